/*
 * Stand-in for JPush's Meizu plugin receiver. It takes the Meizu callbacks of its base class;
 * with no JPush server there is nothing to forward them to, so each is logged (tag JPushMeizu).
 */
package cn.jpush.android.service;

import android.content.Context;
import android.util.Log;

import com.meizu.cloud.pushsdk.MzPushMessageReceiver;
import com.meizu.cloud.pushsdk.platform.message.PushSwitchStatus;
import com.meizu.cloud.pushsdk.platform.message.RegisterStatus;
import com.meizu.cloud.pushsdk.platform.message.SubAliasStatus;
import com.meizu.cloud.pushsdk.platform.message.SubTagsStatus;
import com.meizu.cloud.pushsdk.platform.message.UnRegisterStatus;

public class PluginMeizuPlatformsReceiver extends MzPushMessageReceiver {
    private static final String TAG = "JPushMeizu";

    @Override
    public void onRegister(Context context, String pushId) {
        Log.i(TAG, "register " + pushId);
    }

    @Override
    public void onUnRegister(Context context, boolean success) {
        Log.i(TAG, "unregister " + success);
    }

    @Override
    public void onPushStatus(Context context, PushSwitchStatus status) {
        Log.i(TAG, "push status " + status);
    }

    @Override
    public void onRegisterStatus(Context context, RegisterStatus status) {
        Log.i(TAG, "register status " + status);
    }

    @Override
    public void onUnRegisterStatus(Context context, UnRegisterStatus status) {
        Log.i(TAG, "unregister status " + status);
    }

    @Override
    public void onSubTagsStatus(Context context, SubTagsStatus status) {
        Log.i(TAG, "tags status " + status);
    }

    @Override
    public void onSubAliasStatus(Context context, SubAliasStatus status) {
        Log.i(TAG, "alias status " + status);
    }
}
