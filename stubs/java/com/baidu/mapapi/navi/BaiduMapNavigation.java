/*
 * Stand-in for Baidu Map SDK's BaiduMapNavigation. There is no Baidu Map app here: the request is
 * handed to whatever map app takes a standard geo: intent for the end point, and refused with
 * BaiduMapAppNotSupportNaviException when none does or web navigation was not allowed.
 */
package com.baidu.mapapi.navi;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import java.util.Locale;

public class BaiduMapNavigation {
    private static boolean supportWebNavi;

    public static void setSupportWebNavi(boolean support) {
        supportWebNavi = support;
    }

    public static void openBaiduMapNavi(NaviParaOption option, Context context) {
        if (option == null || option.endPoint == null) {
            throw new IllegalArgumentException("navigation needs an end point");
        }
        Uri uri = Uri.parse(String.format(Locale.US, "geo:%f,%f?q=%f,%f(%s)",
                option.endPoint.latitude, option.endPoint.longitude,
                option.endPoint.latitude, option.endPoint.longitude,
                option.endName == null ? "" : Uri.encode(option.endName)));
        Intent intent = new Intent(Intent.ACTION_VIEW, uri).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (!supportWebNavi || intent.resolveActivity(context.getPackageManager()) == null) {
            throw new BaiduMapAppNotSupportNaviException("no map app can navigate to " + uri);
        }
        context.startActivity(intent);
    }
}
