/*
 * Stand-in for Huawei AppGallery's LogAdaptor: a logger under one module tag. It writes to
 * android.util.Log under the module tag as "tag: message"; calls below the given level (android.util.Log
 * priorities, VERBOSE = 2 … ERROR = 6) are dropped.
 */
package com.huawei.appgallery.log;

import android.util.Log;

public class LogAdaptor {
    private final String module;
    private final int level;

    public LogAdaptor(String module, int level) {
        this.module = module;
        this.level = level;
    }

    public void i(String tag, String msg) {
        if (level <= Log.INFO) {
            Log.i(module, tag + ": " + msg);
        }
    }

    public void w(String tag, String msg) {
        if (level <= Log.WARN) {
            Log.w(module, tag + ": " + msg);
        }
    }

    public void e(String tag, String msg) {
        if (level <= Log.ERROR) {
            Log.e(module, tag + ": " + msg);
        }
    }

    public void e(String tag, String msg, Throwable throwable) {
        if (level <= Log.ERROR) {
            Log.e(module, tag + ": " + msg, throwable);
        }
    }
}
