/*
 * Stand-in for RongCloud Push's io.rong.push.platform.meizu.MeiZuReceiver (the SDK is not served): the Meizu
 * push callbacks RongCloud wants handed on. There is no RongCloud push server here, so each is logged.
 */
package io.rong.push.platform.meizu;

import android.content.Context;
import android.util.Log;

import com.meizu.cloud.pushsdk.platform.message.PushSwitchStatus;
import com.meizu.cloud.pushsdk.platform.message.RegisterStatus;
import com.meizu.cloud.pushsdk.platform.message.SubAliasStatus;
import com.meizu.cloud.pushsdk.platform.message.SubTagsStatus;
import com.meizu.cloud.pushsdk.platform.message.UnRegisterStatus;

public class MeiZuReceiver {
    private static final String TAG = "RongMeiZuReceiver";

    public void onRegister(Context context, String pushId) {
        Log.i(TAG, "register " + pushId);
    }

    public void onUnRegister(Context context, boolean success) {
        Log.i(TAG, "unregister " + success);
    }

    public void onPushStatus(Context context, PushSwitchStatus status) {
        Log.i(TAG, "push status " + status);
    }

    public void onRegisterStatus(Context context, RegisterStatus status) {
        Log.i(TAG, "register status " + status);
    }

    public void onUnRegisterStatus(Context context, UnRegisterStatus status) {
        Log.i(TAG, "unregister status " + status);
    }

    public void onSubTagsStatus(Context context, SubTagsStatus status) {
        Log.i(TAG, "tags status " + status);
    }

    public void onSubAliasStatus(Context context, SubAliasStatus status) {
        Log.i(TAG, "alias status " + status);
    }
}
