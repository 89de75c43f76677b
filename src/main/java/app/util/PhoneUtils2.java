package app.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Device and app helpers: dialling, version and manifest meta-data, the signing certificate's MD5.
 */
public final class PhoneUtils2 {

    private PhoneUtils2() {
    }

    /** Opens the dialler with the number filled in. */
    public static void callPhone(Context context, String phone) {
        if (context == null || TextUtils.isEmpty(phone)) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone.trim()));
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    private static PackageInfo packageInfo(Context context, int flags) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), flags);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    /** versionName of the app, "" when unknown. */
    public static String getVersionName(Context context) {
        PackageInfo info = packageInfo(context, 0);
        return info == null || info.versionName == null ? "" : info.versionName;
    }

    /** versionCode of the app, 0 when unknown. */
    @SuppressWarnings("deprecation")
    public static int getVersionCode(Context context) {
        PackageInfo info = packageInfo(context, 0);
        return info == null ? 0 : info.versionCode;
    }

    /** The application's meta-data value under key as text, or null. */
    public static String getMetaData(Context context, String key) {
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Bundle metaData = info.metaData;
            if (metaData == null) {
                return null;
            }
            Object value = metaData.get(key);
            return value == null ? null : String.valueOf(value);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    /** MD5 of the first signing certificate, upper-case hex with ':' between bytes; "" if none. */
    @SuppressWarnings("deprecation")
    public static String getAppSignMd5(Context context) {
        PackageInfo info = packageInfo(context, PackageManager.GET_SIGNATURES);
        Signature[] signatures = info == null ? null : info.signatures;
        if (signatures == null || signatures.length == 0) {
            return "";
        }
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(signatures[0].toByteArray());
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < digest.length; i++) {
                if (i > 0) {
                    sb.append(':');
                }
                sb.append(String.format("%02X", digest[i] & 0xff));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            return "";
        }
    }

    /** Whether the given package is installed. */
    public static boolean isPackageInstalled(Context context, String packageName) {
        if (context == null || TextUtils.isEmpty(packageName)) {
            return false;
        }
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /** Whether this install was never updated (first install time equals last update time). */
    public static boolean isNotUpdated(Context context) {
        PackageInfo info = packageInfo(context, 0);
        return info != null && info.firstInstallTime == info.lastUpdateTime;
    }

    /** The text as a float (surrounding blanks and thousands commas ignored); 0 when not a number. */
    public static float toFloat(String text) {
        if (text == null) {
            return 0f;
        }
        try {
            return Float.parseFloat(text.replace(",", "").trim());
        } catch (NumberFormatException e) {
            return 0f;
        }
    }
}
