/*
 * Receives Meizu push SDK callbacks and hands each one on, unchanged, to a JPush and a RongCloud
 * Meizu receiver, so both push services learn of registration, unregistration, switch, tag and
 * alias results. The two delegate receivers are created once with this receiver and reused for all
 * seven overridden callbacks. In each callback JPush is called before RongCloud, so an exception
 * from the JPush side would stop the RongCloud call for that event.
 */
package com.ixvebex.pc.receiver;

import android.content.Context;

import cn.jpush.android.service.PluginMeizuPlatformsReceiver;

import com.meizu.cloud.pushsdk.MzPushMessageReceiver;
import com.meizu.cloud.pushsdk.platform.message.PushSwitchStatus;
import com.meizu.cloud.pushsdk.platform.message.RegisterStatus;
import com.meizu.cloud.pushsdk.platform.message.SubAliasStatus;
import com.meizu.cloud.pushsdk.platform.message.SubTagsStatus;
import com.meizu.cloud.pushsdk.platform.message.UnRegisterStatus;

import io.rong.push.platform.meizu.MeiZuReceiver;

// Forwards every Meizu push callback to both the JPush and the RongCloud receiver.
public class MyMZPushReceiver extends MzPushMessageReceiver {
    /**
     * Held for the receiver's lifetime; each callback below passes its context and result object
     * straight through to both.
     */
    final PluginMeizuPlatformsReceiver jPushMeizuReceiver = new PluginMeizuPlatformsReceiver();
    final MeiZuReceiver rongMeizuReceiver = new MeiZuReceiver();

    @Override
    public void onRegister(Context context, String pushId) {
        // Both services receive the same Meizu push id.
        jPushMeizuReceiver.onRegister(context, pushId);
        rongMeizuReceiver.onRegister(context, pushId);
    }

    @Override
    public void onUnRegister(Context context, boolean success) {
        jPushMeizuReceiver.onUnRegister(context, success);
        rongMeizuReceiver.onUnRegister(context, success);
    }

    @Override
    public void onPushStatus(Context context, PushSwitchStatus pushSwitchStatus) {
        // Both calls get the same status object reference.
        jPushMeizuReceiver.onPushStatus(context, pushSwitchStatus);
        rongMeizuReceiver.onPushStatus(context, pushSwitchStatus);
    }

    @Override
    public void onRegisterStatus(Context context, RegisterStatus registerStatus) {
        jPushMeizuReceiver.onRegisterStatus(context, registerStatus);
        rongMeizuReceiver.onRegisterStatus(context, registerStatus);
    }

    @Override
    public void onUnRegisterStatus(Context context, UnRegisterStatus unRegisterStatus) {
        jPushMeizuReceiver.onUnRegisterStatus(context, unRegisterStatus);
        rongMeizuReceiver.onUnRegisterStatus(context, unRegisterStatus);
    }

    @Override
    public void onSubTagsStatus(Context context, SubTagsStatus subTagsStatus) {
        jPushMeizuReceiver.onSubTagsStatus(context, subTagsStatus);
        rongMeizuReceiver.onSubTagsStatus(context, subTagsStatus);
    }

    @Override
    public void onSubAliasStatus(Context context, SubAliasStatus subAliasStatus) {
        jPushMeizuReceiver.onSubAliasStatus(context, subAliasStatus);
        rongMeizuReceiver.onSubAliasStatus(context, subAliasStatus);
    }
}
