/*
 * Asks the update server whether a newer build exists, shows a dialog when it does, downloads the
 * package with a progress dialog and hands it to the system installer. Control runs from
 * checkUpdate through showUpdateDialog and downloadUpdate to installApk. An upgradeType of 1 marks
 * a forced update: the dialogs lose their cancel options, and the activity finishes if the
 * download fails. The context must be an Activity, because the callbacks cast it to post work to
 * the UI thread and to finish it.
 */
package app.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.view.KeyEvent;

import androidx.core.content.FileProvider;

import com.blankj.utilcode.util.ToastUtils;
import com.ixvebex.base.bean.BaseParser;
import com.ixvebex.pc.bean.AppUpdate;

import okhttp3.Response;
import okhttp3.Call;
import okhttp3.Callback;
import json.JsonUtils;
import http.DownloadListener;
import http.HttpClient;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;

public class UpdateChecker {

    /**
     * 获取版本信息
     *
     * @param context      上下文环境
     * @param fromSettings 已是最新版本时是否提示
     */
    public static void checkUpdate(final Context context, final boolean fromSettings) {
        // The request carries fixed app and client identifiers plus this build's version name,
        // version code, channel meta-data and SDK level.
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("appId", 4);
        params.put("clientTypeId", 1);
        params.put("version", PhoneUtils2.getVersionName(context));
        params.put("versionCode", PhoneUtils2.getVersionCode(context));
        params.put("channel", PhoneUtils2.getMetaData(context, "channel"));
        params.put("sdk", Build.VERSION.SDK_INT);
        HttpClient.requestUpdate(params, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // Network failures are reported only for a manual check from settings; automatic
                // checks stay silent.
                if (fromSettings) {
                    ((Activity) context).runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtils.showShort("请求失败");
                        }
                    });
                }
            }

            @Override
            public void onResponse(Call call, final Response response) throws IOException {
                // The body is read to a string on the callback thread before the switch to the UI
                // thread, where it is parsed.
                final String body = response.body().string();
                ((Activity) context).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            if (response.isSuccessful()) {
                                BaseParser baseParser = JsonUtils.toBaseParser(JsonUtils.parse(body));
                                if (baseParser != null) {
                                    // A ret of 1 means an update exists and data holds the
                                    // AppUpdate; any other ret is treated as already up to date.
                                    if (baseParser.getRet() == 1) {
                                        AppUpdate update = JsonUtils.parseObject(baseParser.getData(), AppUpdate.class);
                                        if (update != null) {
                                            showUpdateDialog(context, update);
                                        }
                                    } else {
                                        if (fromSettings) {
                                            ToastUtils.showShort("当前已是最新版本！");
                                        }
                                    }
                                } else {
                                    // An unparsable body is reported even on automatic checks,
                                    // while a response outside the 2xx range shows nothing.
                                    ToastUtils.showShort("请求失败");
                                }
                            }
                        } catch (Exception e) {
                        }
                    }
                });
            }
        });
    }


    private static void showUpdateDialog(final Context context, final AppUpdate update) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle("发现新版本 v" + update.getVersion());
        if (TextUtils.isEmpty(update.getMessage())) {
            builder.setMessage("发现新版本，请更新！");
        } else {
            builder.setMessage(update.getMessage());
        }
        // Example: an upgradeType of 1 gives needFinish true, so the dialog cannot be cancelled
        // and has no cancel button; any other value adds a cancel button and allows cancelling
        // with the back key.
        final boolean needFinish = update.getUpgradeType() == 1;
        // The negative slot carries the confirm label and starts the download; the positive slot,
        // added only for optional updates, carries the cancel label.
        builder.setNegativeButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                downloadUpdate(context, update);
            }
        });
        if (needFinish) {
            builder.setCancelable(false);
        } else {
            builder.setCancelable(true);
            builder.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {

                }
            });
            builder.setPositiveButton("取消", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.cancel();
                }
            });
            builder.setOnKeyListener(new DialogInterface.OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                    // Returning false leaves key handling to the dialog, so the back key still
                    // cancels it.
                    return false;
                }
            });
        }
        AlertDialog dialog = builder.create();
        dialog.show();
    }

    private static void downloadUpdate(final Context context, AppUpdate update) {
        // Uses the same forced-update test as the dialog: a forced download cannot be cancelled,
        // and it ends the activity on failure.
        final boolean finishWhenNetError = update.getUpgradeType() == 1;
        final ProgressDialog progressDialog = new ProgressDialog(context);
        progressDialog.setTitle("正在连接");
        progressDialog.setMessage("请稍候...");
        progressDialog.setIndeterminate(false);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        String path = update.getDownloadAddress();
        // With no download address, the progress dialog is never shown and nothing is reported.
        if (TextUtils.isEmpty(path)) {
            progressDialog.cancel();
            return;
        } else {
            progressDialog.setCancelable(!finishWhenNetError);
            HttpClient.download(context, path, new DownloadListener() {
                @Override
                public void onFailure(String filePath) {
                    progressDialog.dismiss();
                    ToastUtils.showShort("下载失败");
                    if (finishWhenNetError) {
                        ((Activity) context).finish();
                    }
                }

                @Override
                public void onProgress(long current, long total) {
                    // The percentage uses long arithmetic: current 512 and total 2048 give 51200 /
                    // 2048 = 25; a total of 0 would throw ArithmeticException.
                    int progress = (int) (current * 100 / total);
                    progressDialog.setProgress(progress);
                }

                @Override
                public void onFinish(String path) {
                    progressDialog.dismiss();
                    installApk(context, path);
                }

                @Override
                public void onStart() {
                }
            });
        }
        // Cancelling only shows a toast; nothing here stops the download.
        progressDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                ToastUtils.showShort("取消");
            }
        });
        progressDialog.show();
    }


    private static void installApk(Context context, String apkName) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        Uri data;
        if (Build.VERSION.SDK_INT >= 24) {
            data = FileProvider.getUriForFile(context, "com.ixvebex.pc.fileprovider", new File(apkName));
        } else {
            data = Uri.fromFile(new File(apkName));
        }
        setIntentData(context, intent, "application/vnd.android.package-archive", data, true);
        // NEW_TASK lets the installer start from a non-Activity context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setAction(Intent.ACTION_VIEW);
        intent.putExtra("return-data", false);
        context.startActivity(intent);
    }

    /**
     * Read access is granted only on API 24 and up, where the data is a content URI; permission
     * true also grants write access. Older versions only set the data and type.
     */
    private static void setIntentData(Context context, Intent intent, String type, Uri data, boolean permission) {
        if (Build.VERSION.SDK_INT >= 24) {
            intent.setDataAndType(data, type);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            if (permission) {
                intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            }
        } else {
            intent.setDataAndType(data, type);
        }
    }
}
