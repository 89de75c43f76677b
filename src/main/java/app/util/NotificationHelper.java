/*
 * Each public method builds a settings Intent for this app's package and hands it to start. If no
 * activity handles that Intent, start opens the general settings screen instead. Both methods need
 * a live Activity, because they use its package name and its startActivity.
 */
package app.util;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

/**
 * Opens the system settings pages of this app.
 */
public final class NotificationHelper {

    private NotificationHelper() {
    }

    /** The app's notification settings (its details page before Android 8). */
    public static void openNotificationSettings(Activity activity) {
        Intent intent;
        // ACTION_APP_NOTIFICATION_SETTINGS and EXTRA_APP_PACKAGE exist only from API 26, so older
        // devices get the app details page instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            intent = new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
            intent.putExtra(Settings.EXTRA_APP_PACKAGE, activity.getPackageName());
        } else {
            intent = detailsIntent(activity);
        }
        start(activity, intent);
    }

    /** The app's details page, where its permissions are granted or revoked. */
    public static void openPermissionSettings(Activity activity) {
        start(activity, detailsIntent(activity));
    }

    private static Intent detailsIntent(Activity activity) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // The package: URI tells the details screen which app to show.
        intent.setData(Uri.fromParts("package", activity.getPackageName(), null));
        return intent;
    }

    private static void start(Activity activity, Intent intent) {
        // Only ActivityNotFoundException leads to the fallback; any other exception from
        // startActivity reaches the caller.
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            activity.startActivity(new Intent(Settings.ACTION_SETTINGS));
        }
    }
}
