/*
 * Writes debug messages to Android's log under one fixed tag, printing "null" for a null message.
 */
package log;

import android.util.Log;

/**
 * Debug log of the app.
 */
public final class LogUtils {

    private static final String TAG = "ixvebex";

    private LogUtils() {
    }

    public static void log(String message) {
        Log.d(TAG, message == null ? "null" : message);
    }
}
