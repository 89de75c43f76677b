/*
 * Stand-in for JCore's JCollectionAuth: whether the SDK may collect device data. The grant is
 * recorded in the JPush stand-in's shared preferences "jpush_stand_in" (key collection_auth).
 */
package cn.jiguang.api.utils;

import android.content.Context;

public class JCollectionAuth {
    public static void setAuth(Context context, boolean auth) {
        context.getApplicationContext().getSharedPreferences("jpush_stand_in", Context.MODE_PRIVATE)
                .edit().putBoolean("collection_auth", auth).apply();
    }
}
