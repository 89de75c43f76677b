/*
 * Stand-in for MobSDK (the base of ShareSDK). The user's privacy grant is recorded in the log and
 * the callback, if any, told it was taken.
 */
package com.mob;

import android.util.Log;

public class MobSDK {
    public static void submitPolicyGrantResult(boolean granted, OperationCallback<Void> callback) {
        Log.i("MobSDK", "privacy policy granted: " + granted);
        if (callback != null) {
            callback.onComplete(null);
        }
    }
}
