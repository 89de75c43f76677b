/*
 * Handles push broadcasts. When a notification is tapped, it reads the JSON extra and opens the
 * app with an intent extra chosen by the "forward" field. When a notification arrives, it only
 * posts an event. handleNotificationExtra calls isAppRunning for every tap. If the app's package
 * already has a task, it starts IndexActivity directly; otherwise it falls back to the package's
 * launch intent carrying the same extra.
 */
package com.ixvebex.pc.receiver;

import android.app.ActivityManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.ixvebex.pc.activity.IndexActivity;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class JPushReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        Bundle extras = intent.getExtras();

        // The extra defaults to "" when it is absent, and handleNotificationExtra treats "" as
        // nothing to do, so a tap without a payload starts nothing.
        if ("cn.jpush.android.intent.NOTIFICATION_OPENED".equals(action)) {
            if (extras != null) {
                handleNotificationExtra(context, extras.getString("cn.jpush.android.EXTRA", ""));
            }
        } else if ("cn.jpush.android.intent.NOTIFICATION_RECEIVED".equals(action)) {
            // Only the EventBus call with "refresh_sys_message" happens on arrival; nothing is opened
            // until the user taps the notification.
            EventBus.getDefault().post("refresh_sys_message");
        }
    }

    /**
     * 检查app是否运行
     */
    private boolean isAppRunning(Context context, String packageName) {
        // Scans up to 100 running tasks and returns true as soon as any task's base activity
        // belongs to the given package. An empty list returns false. On current Android versions
        // this call lists only the caller's own tasks.
        List<ActivityManager.RunningTaskInfo> list = ((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE)).getRunningTasks(100);
        if (list.size() <= 0) {
            return false;
        }
        for (ActivityManager.RunningTaskInfo info : list) {
            if (info.baseActivity.getPackageName().equals(packageName)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns without starting anything when the string is empty or parses to null. For example,
     * {"forward":2} with the app running starts IndexActivity with extra_switch_customer_tab set
     * to true.
     */
    public void handleNotificationExtra(Context context, String mJSON) {
        if (TextUtils.isEmpty(mJSON)) {
            return;
        }
        JSONObject obj = JSON.parseObject(mJSON);
        if (obj == null) {
            return;
        }
        Intent intent = new Intent();
        // A receiver's context has no task to start the index screen in.
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        // getIntValue gives 0 when "forward" is missing, and 0 matches no case, so such a payload
        // takes the default branch.
        int forward = obj.getIntValue("forward");

        // Every branch makes the same choice. If the app is running, the prepared intent is aimed
        // at IndexActivity. If not, the package launch intent gets the same extra. When the
        // package manager returns no launch intent, nothing is started.
        switch (forward) {
            default:
                // any other forward value: just bring the app up
                if(isAppRunning(context, context.getPackageName())) {
                    intent.setClass(context, IndexActivity.class);
                    context.startActivity(intent);
                } else {
                    Intent launchIntent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
                    if (launchIntent != null) {
                        context.startActivity(launchIntent);
                    }
                }
                break;
            case 5:
                // open the customer detail
                JSONObject json = JSON.parseObject(obj.getString("content"));
                // When content parses to null, or has no userId, the id sent is 0.
                int uid = json == null ? 0 : json.getIntValue("userId");
                if(isAppRunning(context, context.getPackageName())) {
                    intent.setClass(context, IndexActivity.class);
                    // With FLAG_ACTIVITY_CLEAR_TOP, any activities above an existing IndexActivity
                    // in its task are finished, so that instance comes to the front.
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.putExtra("extra_customer_detail", uid);
                    context.startActivity(intent);
                } else {
                    Intent launchIntent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
                    if (launchIntent != null) {
                        launchIntent.putExtra("extra_customer_detail", uid);
                        context.startActivity(launchIntent);
                    }
                }
                break;
            case 2:
                // switch to the customer tab
                if(isAppRunning(context, context.getPackageName())) {
                    intent.setClass(context, IndexActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.putExtra("extra_switch_customer_tab", true);
                    context.startActivity(intent);
                } else {
                    Intent launchIntent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
                    if (launchIntent != null) {
                        launchIntent.putExtra("extra_switch_customer_tab", true);
                        context.startActivity(launchIntent);
                    }
                }
                break;
            case 1:
                // switch to the scramble tab
                if(isAppRunning(context, context.getPackageName())) {
                    intent.setClass(context, IndexActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.putExtra("extra_switch_scramble_tab", true);
                    context.startActivity(intent);
                } else {
                    Intent launchIntent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
                    if (launchIntent != null) {
                        launchIntent.putExtra("extra_switch_scramble_tab", true);
                        context.startActivity(launchIntent);
                    }
                }
                break;
        }
    }
}
