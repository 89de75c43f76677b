package base;

import android.app.Application;

import com.blankj.utilcode.util.Utils;

/**
 * First step of the application's start: sets up the helpers every later step relies on (the
 * blankj utilities behind ToastUtils, SPUtils, KeyboardUtils…).
 */
public final class AppInitializer {

    private AppInitializer() {
    }

    public static void init(Application application) {
        Utils.init(application);
    }
}
