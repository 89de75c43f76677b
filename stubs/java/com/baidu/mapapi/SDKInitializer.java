/*
 * Stand-in for Baidu Map SDK's SDKInitializer (com.baidu.mapapi). There is no map engine to start:
 * the consent is remembered and the initialisation logged.
 */
package com.baidu.mapapi;

import android.content.Context;
import android.util.Log;

public class SDKInitializer {
    private static boolean agreePrivacy;

    /** Records the user's consent; initialize() refuses to run without it, as the real SDK does. */
    public static void setAgreePrivacy(Context context, boolean agree) {
        agreePrivacy = agree;
    }

    public static void initialize(Context context) {
        if (!agreePrivacy) {
            throw new IllegalStateException("Baidu map SDK: setAgreePrivacy(context, true) must come first");
        }
        Log.i("SDKInitializer", "map SDK stand-in initialised");
    }
}
