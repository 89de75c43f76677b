/*
 * Stand-in for RongCloud Push's io.rong.push.notification.PushMessageReceiver (the SDK is not served): the
 * app's receiver of IM pushes. A broadcast with action "io.rong.push.intent.MESSAGE_ARRIVED" or
 * "io.rong.push.intent.MESSAGE_CLICKED", extra "message" (a PushNotificationMessage) and optional extra
 * "pushType" (a PushType name) reaches onNotificationMessageArrived / onNotificationMessageClicked. A click
 * the app leaves unhandled (false) opens the conversation by its route "rong://<package>/conversation/private".
 * No notification is drawn: there is no push server behind the stand-in.
 */
package io.rong.push.notification;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import io.rong.push.PushType;

public abstract class PushMessageReceiver extends BroadcastReceiver {
    private static final String ACTION_ARRIVED = "io.rong.push.intent.MESSAGE_ARRIVED";
    private static final String ACTION_CLICKED = "io.rong.push.intent.MESSAGE_CLICKED";

    public abstract boolean onNotificationMessageArrived(Context context, PushType pushType, PushNotificationMessage message);

    public abstract boolean onNotificationMessageClicked(Context context, PushType pushType, PushNotificationMessage message);

    @Override
    public void onReceive(Context context, Intent intent) {
        PushNotificationMessage message = intent.getParcelableExtra("message");
        if (message == null) {
            return;
        }
        String typeName = intent.getStringExtra("pushType");
        PushType pushType = TextUtils.isEmpty(typeName) ? PushType.RONG : PushType.valueOf(typeName);
        if (ACTION_ARRIVED.equals(intent.getAction())) {
            onNotificationMessageArrived(context, pushType, message);
        } else if (ACTION_CLICKED.equals(intent.getAction())
                && !onNotificationMessageClicked(context, pushType, message)
                && !TextUtils.isEmpty(message.getTargetId())) {
            Uri uri = Uri.parse("rong://" + context.getPackageName()).buildUpon()
                    .appendPath("conversation").appendPath("private")
                    .appendQueryParameter("targetId", message.getTargetId())
                    .appendQueryParameter("title", message.getTargetUserName()).build();
            Intent open = new Intent(Intent.ACTION_VIEW, uri);
            open.setPackage(context.getPackageName());
            open.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(open);
        }
    }
}
