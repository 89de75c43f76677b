/*
 * Stand-in for the vivo push SDK's receiver base class. No vivo push service exists here, so no
 * broadcast of it arrives; the callbacks do nothing unless a subclass overrides them.
 */
package com.vivo.push.sdk;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.vivo.push.model.UPSNotificationMessage;

public abstract class PushMessageReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        Log.i("VivoPushMessageReceiver", "ignored " + intent);
    }

    public void onNotificationMessageClicked(Context context, UPSNotificationMessage message) {
    }

    public void onReceiveRegId(Context context, String regId) {
    }
}
