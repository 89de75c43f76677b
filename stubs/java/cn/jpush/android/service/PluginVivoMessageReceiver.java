/*
 * Stand-in for JPush's vivo plugin receiver. It takes the vivo callbacks of its base class; with
 * no JPush server there is nothing to forward them to, so each is logged (tag JPushVivo).
 */
package cn.jpush.android.service;

import android.content.Context;
import android.util.Log;

import com.vivo.push.model.UPSNotificationMessage;
import com.vivo.push.sdk.PushMessageReceiver;

public class PluginVivoMessageReceiver extends PushMessageReceiver {
    private static final String TAG = "JPushVivo";

    @Override
    public void onNotificationMessageClicked(Context context, UPSNotificationMessage message) {
        Log.i(TAG, "clicked " + message);
    }

    @Override
    public void onReceiveRegId(Context context, String regId) {
        Log.i(TAG, "register " + regId);
    }
}
