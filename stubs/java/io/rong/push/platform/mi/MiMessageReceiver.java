/*
 * Stand-in for RongCloud Push's io.rong.push.platform.mi.MiMessageReceiver (the SDK is not served): the
 * Xiaomi push callbacks RongCloud wants handed on. There is no RongCloud push server here, so each is logged.
 */
package io.rong.push.platform.mi;

import android.content.Context;
import android.util.Log;

import com.xiaomi.mipush.sdk.MiPushCommandMessage;
import com.xiaomi.mipush.sdk.MiPushMessage;

public class MiMessageReceiver {
    private static final String TAG = "RongMiMessageReceiver";

    public void onCommandResult(Context context, MiPushCommandMessage message) {
        Log.i(TAG, "command result " + message);
    }

    public void onNotificationMessageArrived(Context context, MiPushMessage message) {
        Log.i(TAG, "arrived " + message);
    }

    public void onNotificationMessageClicked(Context context, MiPushMessage message) {
        Log.i(TAG, "clicked " + message);
    }

    public void onReceivePassThroughMessage(Context context, MiPushMessage message) {
        Log.i(TAG, "pass-through " + message);
    }

    public void onReceiveRegisterResult(Context context, MiPushCommandMessage message) {
        Log.i(TAG, "register result " + message);
    }
}
