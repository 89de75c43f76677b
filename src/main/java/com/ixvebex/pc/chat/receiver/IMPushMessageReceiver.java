/*
 * Handles clicks on push notifications from the Rong push library. If a task whose root activity
 * belongs to this package is already running, the click is not handled here (returns false).
 * Otherwise the app's launch intent is started in a new task, carrying the notification's target
 * id and user name as extras. Arriving notifications are never intercepted.
 */
package com.ixvebex.pc.chat.receiver;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import io.rong.push.PushType;
import io.rong.push.notification.PushMessageReceiver;
import io.rong.push.notification.PushNotificationMessage;

import java.util.List;

/**
 *融云推送消息监听
 */
public class IMPushMessageReceiver extends PushMessageReceiver {

    /**
     * 检测应用是否在栈中
     * @return true:在栈中
     */
    private boolean isAppRunning(Context context, String packageName) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // Looks at up to 100 running tasks. On newer Android versions this call only reports the
        // caller's own tasks, which is all this check needs.
        List<ActivityManager.RunningTaskInfo> lists = am.getRunningTasks(100);
        // No tasks reported means the app is treated as not running, so the launch path below is
        // taken.
        if (lists.size() <= 0) {
            return false;
        }

        for (ActivityManager.RunningTaskInfo info : lists) {
            // Matches on the root activity of each task, so one task of this package anywhere in
            // the list is enough.
            if (info.baseActivity.getPackageName().equals(packageName)) {
                return true;
            }
        }
        return false;
    }

    /**
     * 通知被点击
     */
    @Override
    public boolean onNotificationMessageClicked(Context context, PushType pushType, PushNotificationMessage pushNotificationMessage) {
        //检测当前App是否被唤醒
        if (isAppRunning(context, context.getPackageName())) {//当前程序在栈中
            return false;
        }

        //重新启动App，并打开指定界面
        Intent intent = context.getPackageManager().getLaunchIntentForPackage("com.ixvebex.pc");
        // Without a launch intent nothing is started, but the click is still reported as handled.
        if (intent == null) {
            return true;
        }

        // NEW_TASK is required because the context here is not an activity. RESET_TASK_IF_NEEDED
        // makes an existing task restart from its root.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
        Bundle bundle = new Bundle();
        // Whatever the launch activity reads from these extras must use the same two keys,
        // "targetId" and "title".
        bundle.putString("targetId", pushNotificationMessage.getTargetId());
        bundle.putString("title", pushNotificationMessage.getTargetUserName());
        intent.putExtras(bundle);

        context.startActivity(intent);
        return true;
    }

    @Override
    public boolean onNotificationMessageArrived(Context context, PushType pushType, PushNotificationMessage pushNotificationMessage) {
        //没有被拦截 App会收到通知
        return false;
    }
}
