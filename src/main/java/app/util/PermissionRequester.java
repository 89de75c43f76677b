/*
 * Runs a one-time runtime-permission prompt backed by two boolean preference flags per feature:
 * the key string records that the prompt has already run, and the message string records whether
 * it ended in a grant. The first call shows an explanatory snackbar built by SnackbarFactory and
 * asks the system through the utility library. Later calls answer from the stored flags without
 * prompting again. The strict variant differs only in also passing a denial from the prompt to the
 * caller.
 */
package app.util;

import android.Manifest;
import android.app.Activity;
import android.util.Log;

import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.SPUtils;
import com.google.android.material.snackbar.Snackbar;

import java.util.List;

public class PermissionRequester {
    /**
     * Permissions declared in the app manifest, fetched once when the class loads.
     */
    private static final List<String> permissionList = PermissionUtils.getPermissions();

    //摄像头权限
    public static final String[] cameraPermissions = new String[]{Manifest.permission.CAMERA};
    //定位权限
    public static final String[] locationPermissions = new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};
    //麦克风权限
    public static final String[] audioPermissions = new String[]{Manifest.permission.RECORD_AUDIO};
    //电话权限
    public static final String[] phonePermissions = new String[]{Manifest.permission.CALL_PHONE, Manifest.permission.READ_PHONE_STATE};
    //存储权限
    public static final String[] storagePermissions = new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    //权限组
    public static final String[] permissionGroups = new String[]{"MDroidS.permission-group.LOCATION", "MDroidS.permission-group.MICROPHONE", "MDroidS.permission-group.PHONE",
            "MDroidS.permission-group.ALBUM", "MDroidS.permission-group.CAMERA"};

    /**
     * Both flags live in the library's default preference store, so key and message strings must
     * not clash with other features; the permissionGroups parameter hides the static field of the
     * same name, and only the parameter reaches the library.
     */
    public static void requestPermission(Activity activity, String key, String message, PermissionCallback callback, String[] permissionGroups, String... permissions) {

        // A grant made elsewhere, such as in system settings, is recorded here so that the
        // stored-answer branch below reports it.
        if (PermissionUtils.isGranted(permissionGroups)) SPUtils.getInstance().put(message, true);
        // An unset key flag means the prompt has not run yet; after either prompt callback fires,
        // the flag is true and later calls take the else branch.
        if (!SPUtils.getInstance().getBoolean(key, false)) {
            // The snackbar is indefinite, so it stays on screen until one of the callbacks
            // dismisses it.
            final Snackbar snackbar = SnackbarFactory.createSnackbar(activity, key, message);
            if (!snackbar.isShown()) {
                snackbar.show();
            }
            PermissionUtils.permission(permissionGroups).callback(new PermissionUtils.FullCallback() {
                @Override
                public void onGranted(List<String> granted) {
                    Log.i("twt", "onGranted");
                    if (snackbar != null) {
                        snackbar.dismiss();
                    }
                    SPUtils.getInstance().put(key, true);
                    SPUtils.getInstance().put(message, true);
                    callback.onGranted();
                }

                @Override
                public void onDenied(List<String> deniedForever, List<String> denied) {
                    Log.i("twt", "onDenied" + key.replace("使用说明", ""));
                    SPUtils.getInstance().put(key, true);
                    SPUtils.getInstance().put(message, false);
                    if (snackbar != null) {
                        snackbar.dismiss();
                    }
                    // A denial from the prompt only shows this toast; the caller's callback is not
                    // invoked here, unlike in the strict variant.
                    ToastUtils.showShort("请允许" + key);
                }
            }).request();
        } else {
            // Example: after an earlier denial the key flag is true and the message flag false, so
            // this call toasts and reports onDenied without asking the system again.
            if (SPUtils.getInstance().getBoolean(message, false)) {
                callback.onGranted();
            } else {
                ToastUtils.showShort("请允许" + key);
                callback.onDenied();
            }
        }
    }

    /**
     * Same flow as requestPermission, except that a denial in the prompt also calls
     * callback.onDenied, so the caller hears every outcome.
     */
    public static void requestPermissionStrict(Activity activity, String key, String message, PermissionCallback callback, String[] permissionGroups, String... permissions) {
        if (PermissionUtils.isGranted(permissionGroups)) SPUtils.getInstance().put(message, true);
        if (!SPUtils.getInstance().getBoolean(key, false)) {
            final Snackbar snackbar = SnackbarFactory.createSnackbar(activity, key, message);
            if (!snackbar.isShown()) {
                snackbar.show();
            }
            PermissionUtils.permission(permissionGroups).callback(new PermissionUtils.FullCallback() {
                @Override
                public void onGranted(List<String> granted) {
                    Log.i("twt", "onGranted");
                    if (snackbar != null) {
                        snackbar.dismiss();
                    }
                    SPUtils.getInstance().put(key, true);
                    SPUtils.getInstance().put(message, true);
                    callback.onGranted();
                }

                @Override
                public void onDenied(List<String> deniedForever, List<String> denied) {
                    Log.i("twt", "onDenied" + key.replace("使用说明", ""));
                    SPUtils.getInstance().put(key, true);
                    SPUtils.getInstance().put(message, false);
                    if (snackbar != null) {
                        snackbar.dismiss();
                    }
                    ToastUtils.showShort("请允许" + key);
                    callback.onDenied();
                }
            }).request();
        } else {
            if (SPUtils.getInstance().getBoolean(message, false)) {
                callback.onGranted();
            } else {
                ToastUtils.showShort("请允许" + key);
                callback.onDenied();
            }
        }
    }

    /**
     * Receives the outcome; onDenied comes from the stored-answer branch in both methods, and from
     * the prompt only in the strict one.
     */
    public interface PermissionCallback {
        void onGranted();

        void onDenied();
    }
}
