/*
 * Forwards every Xiaomi push callback to two delegate receivers, the JPush Xiaomi plugin receiver
 * and the Rong Mi receiver. Each override passes the same context and message to the JPush one
 * first and the Rong one second. Both delegates are created with this receiver and live as long as
 * it does.
 */
package com.ixvebex.pc.receiver;

import android.content.Context;

import cn.jpush.android.service.PluginXiaomiPlatformsReceiver;

import com.xiaomi.mipush.sdk.MiPushCommandMessage;
import com.xiaomi.mipush.sdk.MiPushMessage;
import com.xiaomi.mipush.sdk.PushMessageReceiver;

import io.rong.push.platform.mi.MiMessageReceiver;

public class MyXMPushReceiver extends PushMessageReceiver {
    /**
     * The calls are sequential and unguarded, so if this delegate throws in any callback,
     * rongMiReceiver is not called for that message.
     */
    final PluginXiaomiPlatformsReceiver pushPluginReceiver = new PluginXiaomiPlatformsReceiver();
    final MiMessageReceiver rongMiReceiver = new MiMessageReceiver();

    @Override
    public void onCommandResult(Context context, MiPushCommandMessage miPushCommandMessage) {
        pushPluginReceiver.onCommandResult(context, miPushCommandMessage);
        rongMiReceiver.onCommandResult(context, miPushCommandMessage);
    }

    @Override
    public void onNotificationMessageArrived(Context context, MiPushMessage miPushMessage) {
        pushPluginReceiver.onNotificationMessageArrived(context, miPushMessage);
        // Both delegates see every arrival, so each SDK can react to the same notification
        // independently.
        rongMiReceiver.onNotificationMessageArrived(context, miPushMessage);
    }

    @Override
    public void onNotificationMessageClicked(Context context, MiPushMessage miPushMessage) {
        pushPluginReceiver.onNotificationMessageClicked(context, miPushMessage);
        rongMiReceiver.onNotificationMessageClicked(context, miPushMessage);
    }

    @Override
    public void onReceivePassThroughMessage(Context context, MiPushMessage miPushMessage) {
        pushPluginReceiver.onReceivePassThroughMessage(context, miPushMessage);
        rongMiReceiver.onReceivePassThroughMessage(context, miPushMessage);
    }

    @Override
    public void onReceiveRegisterResult(Context context, MiPushCommandMessage miPushCommandMessage) {
        pushPluginReceiver.onReceiveRegisterResult(context, miPushCommandMessage);
        // The registration result reaches both SDKs, so each gets the outcome of one registration.
        rongMiReceiver.onReceiveRegisterResult(context, miPushCommandMessage);
    }
}
