/*
 * Stand-in for JPush's JPushInterface. There is no push server: init, the alias, the tags and
 * notification-open reports are recorded in the shared preferences "jpush_stand_in" (keys inited,
 * alias, alias_sequence, tags, tags_sequence, opened_msg_id, opened_rom_type) and logged.
 */
package cn.jpush.android.api;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Log;

import java.util.Set;
import java.util.TreeSet;

public class JPushInterface {
    private static final String PREFS = "jpush_stand_in";
    private static final String TAG = "JPushInterface";

    public static void init(Context context) {
        prefs(context).edit().putBoolean("inited", true).apply();
        Log.i(TAG, "init");
    }

    public static void setAlias(Context context, int sequence, String alias) {
        prefs(context).edit().putString("alias", alias).putInt("alias_sequence", sequence).apply();
        Log.i(TAG, "setAlias " + sequence + ": " + alias);
    }

    public static void setTags(Context context, int sequence, Set<String> tags) {
        Set<String> kept = new TreeSet<>();
        if (tags != null) {
            for (String tag : tags) {
                // The real SDK drops empty tags.
                if (!TextUtils.isEmpty(tag)) {
                    kept.add(tag);
                }
            }
        }
        prefs(context).edit().putStringSet("tags", kept).putInt("tags_sequence", sequence).apply();
        Log.i(TAG, "setTags " + sequence + ": " + kept);
    }

    public static void reportNotificationOpened(Context context, String msgId, byte romType) {
        prefs(context).edit().putString("opened_msg_id", msgId).putInt("opened_rom_type", romType).apply();
        Log.i(TAG, "notification opened: " + msgId + " (rom " + romType + ")");
    }

    private static SharedPreferences prefs(Context context) {
        return context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }
}
