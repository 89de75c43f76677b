/*
 * Stand-in for JPush's Xiaomi plugin receiver. It takes the Xiaomi callbacks of its base class;
 * with no JPush server there is nothing to forward them to, so each is logged (tag JPushXiaomi).
 */
package cn.jpush.android.service;

import android.content.Context;
import android.util.Log;

import com.xiaomi.mipush.sdk.MiPushCommandMessage;
import com.xiaomi.mipush.sdk.MiPushMessage;
import com.xiaomi.mipush.sdk.PushMessageReceiver;

public class PluginXiaomiPlatformsReceiver extends PushMessageReceiver {
    private static final String TAG = "JPushXiaomi";

    @Override
    public void onReceivePassThroughMessage(Context context, MiPushMessage message) {
        Log.i(TAG, "pass-through " + message);
    }

    @Override
    public void onNotificationMessageClicked(Context context, MiPushMessage message) {
        Log.i(TAG, "clicked " + message);
    }

    @Override
    public void onNotificationMessageArrived(Context context, MiPushMessage message) {
        Log.i(TAG, "arrived " + message);
    }

    @Override
    public void onCommandResult(Context context, MiPushCommandMessage message) {
        Log.i(TAG, "command result " + message);
    }

    @Override
    public void onReceiveRegisterResult(Context context, MiPushCommandMessage message) {
        Log.i(TAG, "register result " + message);
    }
}
