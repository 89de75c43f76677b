package base;

import android.app.Application;
import android.content.Context;

/**
 * Base of the app's Application: keeps the running instance so code without a Context at hand
 * (the HTTP layer) can reach the application context.
 */
public class BaseApplication extends Application {

    private static BaseApplication instance;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }

    /** The application context, or null before the application was created. */
    public static Context getAppContext() {
        return instance == null ? null : instance.getApplicationContext();
    }
}
