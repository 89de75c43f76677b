/*
 * Sends a broadcast with the unread count, this app's package name and the class of its launch
 * activity, so launchers that handle this action can draw the number on the icon. Nothing is sent
 * without a context or a launch activity.
 */
package util;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

/**
 * Launcher icon badge: announces the unread count to launchers that listen for the badge
 * broadcast.
 */
public final class BadgeUtils {

    private static final String ACTION_BADGE = "android.intent.action.BADGE_COUNT_UPDATE";

    private BadgeUtils() {
    }

    public static void setBadgeCount(Context context, Integer count) {
        if (context == null) {
            return;
        }
        // A null or negative count goes out as 0; for example -3 becomes 0 and 5 stays 5.
        int value = count == null || count < 0 ? 0 : count;
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        ComponentName component = launch == null ? null : launch.getComponent();
        if (component == null) {
            return;
        }
        Intent intent = new Intent(ACTION_BADGE);
        intent.putExtra("badge_count", value);
        intent.putExtra("badge_count_package_name", context.getPackageName());
        intent.putExtra("badge_count_class_name", component.getClassName());
        context.sendBroadcast(intent);
    }
}
