/*
 * Stand-in for RongCloud Push's io.rong.push.platform.vivo.VivoPushMessageReceiver (the SDK is not served):
 * the vivo push callbacks RongCloud wants handed on. There is no RongCloud push server here, so each is
 * logged.
 */
package io.rong.push.platform.vivo;

import android.content.Context;
import android.util.Log;

import com.vivo.push.model.UPSNotificationMessage;

public class VivoPushMessageReceiver {
    private static final String TAG = "RongVivoReceiver";

    public void onNotificationMessageClicked(Context context, UPSNotificationMessage message) {
        Log.i(TAG, "clicked " + message);
    }

    public void onReceiveRegId(Context context, String regId) {
        Log.i(TAG, "register " + regId);
    }
}
