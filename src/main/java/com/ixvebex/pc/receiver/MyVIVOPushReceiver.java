/*
 * Receives vivo push SDK callbacks for notification clicks and registration ids and passes each to
 * a RongCloud and then a JPush vivo receiver, both created once per instance.
 */
package com.ixvebex.pc.receiver;

import android.content.Context;

import cn.jpush.android.service.PluginVivoMessageReceiver;

import com.vivo.push.model.UPSNotificationMessage;
import com.vivo.push.sdk.PushMessageReceiver;

import io.rong.push.platform.vivo.VivoPushMessageReceiver;

// Forwards every vivo push callback to both the RongCloud and the JPush receiver.
public class MyVIVOPushReceiver extends PushMessageReceiver {
    private final VivoPushMessageReceiver rongVivoReceiver = new VivoPushMessageReceiver();
    private final PluginVivoMessageReceiver jPushVivoReceiver = new PluginVivoMessageReceiver();

    @Override
    public void onNotificationMessageClicked(Context context, UPSNotificationMessage msg) {
        // RongCloud handles the click first; if it throws, JPush never sees the click.
        rongVivoReceiver.onNotificationMessageClicked(context, msg);
        jPushVivoReceiver.onNotificationMessageClicked(context, msg);
    }

    @Override
    public void onReceiveRegId(Context context, String s) {
        // Both services receive the same registration id string.
        rongVivoReceiver.onReceiveRegId(context, s);
        jPushVivoReceiver.onReceiveRegId(context, s);
    }

}
