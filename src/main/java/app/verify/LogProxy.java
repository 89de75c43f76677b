/*
 * Sends tagged info, warning and error lines either to the ServiceVerifyLog adaptor or to
 * android.util.Log. Which one is chosen once, when the single shared instance is created, by
 * checking whether the adaptor class can be loaded.
 */
package app.verify;

import android.util.Log;

import com.huawei.appgallery.log.LogAdaptor;

public class LogProxy {
    public static final LogProxy instance = new LogProxy();

    private boolean logAdaptorAvailable;

    private LogProxy() {
        try {
            // The class lookup runs only here, so each logging call afterwards just reads the flag
            // and does no reflection.
            Class.forName("com.huawei.appgallery.log.LogAdaptor");
            logAdaptorAvailable = true;
        } catch (ClassNotFoundException e) {
            logAdaptorAvailable = false;
        }
    }

    public void info(String tag, String msg) {
        // Each of the four methods branches the same way on the flag, so a change in routing must
        // be made in all four.
        if (logAdaptorAvailable) {
            ((LogAdaptor) ServiceVerifyLog.instance).i(tag, msg);
        } else {
            Log.i(tag, msg);
        }
    }

    public void warn(String tag, String msg) {
        if (logAdaptorAvailable) {
            ((LogAdaptor) ServiceVerifyLog.instance).w(tag, msg);
        } else {
            Log.w(tag, msg);
        }
    }

    public void error(String tag, String msg) {
        if (logAdaptorAvailable) {
            ((LogAdaptor) ServiceVerifyLog.instance).e(tag, msg);
        } else {
            Log.e(tag, msg);
        }
    }

    public void errorWithCause(String tag, String msg, Throwable e) {
        if (logAdaptorAvailable) {
            ((LogAdaptor) ServiceVerifyLog.instance).e(tag, msg, e);
        } else {
            Log.e(tag, msg, e);
        }
    }
}
