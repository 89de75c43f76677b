/*
 * Shows whether the adviser's account is followed and bound, and lets the user either unbind it
 * or, when not bound, view and save a QR code and open the external chat app. Each loadDeployInfo
 * call, from onCreate and again from every onResume, fetches the follow flag and openId, stores
 * them in PrefStore and calls updateBindState. updateBindState picks the bound or unbound layout
 * and loads either the account nickname or the QR image. The QR bitmap from Glide is kept in
 * qrCodeBitmap, so the save button can write it to the gallery on an IO thread after asking for
 * storage permission when needed.
 */
package com.ixvebex.pc.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.base.BaseActivity;
import app.util.ImageFileUtils;
import app.util.PermissionRequester;
import app.util.PrefStore;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ThreadUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.ixvebex.pc.R;
import com.ixvebex.pc.bean.DeployInfo;
import com.ixvebex.pc.bean.WxUserInfo;
import com.ixvebex.pc.bean.base.BaseResp;

import api.ApiCallback;
import api.ApiClient;
import api.ApiService;

import okhttp3.ResponseBody;

import http.HttpClient;
import callback.HttpCallback;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public class BindWeChatAccountActivity extends BaseActivity {
    /**
     * Read and write storage are requested together through PermissionRequester, although only
     * READ_EXTERNAL_STORAGE is checked when deciding whether to ask.
     */
    public static final String[] storagePermissions = {"android.permission.READ_EXTERNAL_STORAGE",
            "android.permission.WRITE_EXTERNAL_STORAGE"};

    @BindView(R.id.bind_we_chat_account_bind_rl)
    RelativeLayout rlBind;
    @BindView(R.id.bind_we_chat_account_un_bind_ll)
    LinearLayout llUnBind;

    @BindView(R.id.bind_we_chat_account_name_tv)
    TextView tvName;
    @BindView(R.id.bind_we_chat_account_qr_code_iv)
    ImageView ivQrCode;
    /**
     * Recomputed from the stored WX_FOLLOW value on every updateBindState call.
     */
    private boolean isBound;
    /**
     * Copied from PrefStore only in the bound branch of updateBindState; unbindWeChat and
     * loadBoundAccountName send this value, so it stays null until a bound state has been seen.
     */
    private String openId;
    /**
     * Set by the Glide target in loadQrCode. It is null until that image arrives, and the save
     * click does nothing while it is null.
     */
    private Bitmap qrCodeBitmap;


    @OnClick({R.id.bind_we_chat_account_save_qr_code_tv, R.id.bind_we_chat_account_open_app_tv, R.id.bind_we_chat_account_cancel_bind_tv})
    public void onViewClick(View view) {
        // All three clickable views are routed here by the generated binding, which passes the
        // clicked view so its id selects the action.
        switch (view.getId()) {
            case R.id.bind_we_chat_account_cancel_bind_tv:
                showUnbindConfirm();
                break;
            case R.id.bind_we_chat_account_open_app_tv:
                // open wx chat
                try {
                    // Any exception while resolving or starting the launch intent is logged and
                    // swallowed, so the tap then simply does nothing.
                    Intent intent = getPackageManager().getLaunchIntentForPackage("com.tencent.mm");
                    startActivity(intent);
                } catch (Exception e) {
                    Log.i("twt", "open wxchat error:" + e.getMessage());
                    e.printStackTrace();
                }

                break;
            case R.id.bind_we_chat_account_save_qr_code_tv:
                if (qrCodeBitmap == null) {
                    return;
                }
                // Only the read permission decides the branch. When it is already granted the
                // bitmap is saved at once; otherwise PermissionRequester shows an explanation
                // first and saving happens only in onGranted, while denial does nothing.
                int result = androidx.core.content.ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE);
                if (result != PackageManager.PERMISSION_GRANTED) {
                    try {
                        PermissionRequester.requestPermission(this, "相册使用权限说明", "用于上传视频或照片以便发发送聊天信息、上传头像、上传名片、上传身份证、发布动态、保存二维码等",
                                new PermissionRequester.PermissionCallback() {
                                    @Override
                                    public void onGranted() {
                                        // saveBitmap runs on an IO thread through ThreadUtils, and
                                        // its boolean result comes back to onSuccess, where a
                                        // toast reports either success or failure.
                                        ThreadUtils.executeByIo(new ThreadUtils.SimpleTask<Boolean>() {
                                            @Override
                                            public Boolean doInBackground() throws Throwable {
                                                return ImageFileUtils.saveBitmap(BindWeChatAccountActivity.this, qrCodeBitmap, "/DCIM/Camera/");
                                            }

                                            @Override
                                            public void onSuccess(Boolean result) {
                                                if (result) {
                                                    ToastUtils.showShort("已保存至手机相册");
                                                } else {
                                                    ToastUtils.showShort("二维码保存失败");
                                                }
                                            }
                                        });
                                    }

                                    @Override
                                    public void onDenied() {
                                    }
                                }, storagePermissions);
                    } catch (Exception e) {
                        // An exception thrown while requesting the permission is only printed, and
                        // no save is attempted.
                        e.printStackTrace();
                    }
                } else {
                    ThreadUtils.executeByIo(new ThreadUtils.SimpleTask<Boolean>() {
                        @Override
                        public Boolean doInBackground() throws Throwable {
                            return ImageFileUtils.saveBitmap(BindWeChatAccountActivity.this, qrCodeBitmap, "/DCIM/Camera/");
                        }

                        @Override
                        public void onSuccess(Boolean result) {
                            if (result) {
                                ToastUtils.showShort("已保存至手机相册");
                            } else {
                                ToastUtils.showShort("二维码保存失败");
                            }
                        }
                    });
                }
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle2("绑定微信公众号");
        loadDeployInfo();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on every resume means a follow or unbind done elsewhere while this screen was
        // paused shows when the user returns.
        loadDeployInfo();
    }

    /**
     * Any WX_FOLLOW value above 0 counts as bound; 0, which is also the default for a missing key,
     * shows the unbound layout. The bound branch loads the nickname for the stored openId, and the
     * unbound branch requests a fresh QR code on every call.
     */
    private void updateBindState() {
        if (PrefStore.getDefault().getIntOrDefault("WX_FOLLOW", 0) > 0) {
            isBound = true;
        } else {
            isBound = false;
        }
        if (isBound) {
            rlBind.setVisibility(View.VISIBLE);
            llUnBind.setVisibility(View.GONE);
            openId = PrefStore.getDefault().getString("wx_open_id");
            loadBoundAccountName();
        } else {
            rlBind.setVisibility(View.GONE);
            llUnBind.setVisibility(View.VISIBLE);
            loadQrCode();
        }
    }

    /**
     * Only the positive button calls unbindWeChat; the negative one just closes the dialog.
     */
    private void showUnbindConfirm() {
        new AlertDialog.Builder(this)
                .setTitle("提示")
                .setMessage("解绑后，可能错过消息通知，是否解绑？")
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        unbindWeChat();
                    }
                })
                .setNegativeButton("以后再说", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .create()
                .show();
    }

    /**
     * Failures and null bodies are ignored, leaving the layout as it was. On success the follow
     * flag and openId go to PrefStore, and updateBindState then reads WX_FOLLOW and wx_open_id
     * back from there rather than from entity.
     */
    private void loadDeployInfo() {
        Map<String, Object> params = new HashMap<>();
        params.put("cityId", PrefStore.getDefault().getInt("cityId"));
        params.put("adviserId", PrefStore.getDefault().getInt("adviserId"));
        HttpClient.post(this, "adviser/deploy/getDeploy.do", params, new HttpCallback<DeployInfo>() {
            @Override
            public void onFailure(String msg) {

            }

            @Override
            public void onSuccess(DeployInfo entity) {
                if (entity != null) {
                    PrefStore.getDefault().putIntAsync("WX_FOLLOW", entity.getWeiXinFollow());
                    PrefStore.getDefault().putStringAsync("wx_open_id", entity.getOpenId());
                    updateBindState();
                }
            }
        });
    }


    /**
     * Sends the stored openId; the request runs on the RxJava IO scheduler and results arrive on
     * the Android main thread. Code 0 means success: the unbound layout is shown at once, then the
     * deploy info and QR code are reloaded. The server message is toasted whatever the code, while
     * a null response or a transport failure shows nothing.
     */
    private void unbindWeChat() {
        ApiClient.create(ApiService.class)
                .unbindWeChat(openId)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new ApiCallback<BaseResp<String>>() {
                    @Override
                    public void onSuccess(BaseResp<String> stringBaseResp) {
                        if (stringBaseResp == null) {
                            return;
                        }
                        if (stringBaseResp.getCode() == 0) {
                            rlBind.setVisibility(View.GONE);
                            llUnBind.setVisibility(View.VISIBLE);
                            loadDeployInfo();
                            loadQrCode();
                        }
                        ToastUtils.showShort(stringBaseResp.getMessage());
                    }

                    @Override
                    public void onFailure(String msg, int code) {

                    }

                    @Override
                    public void onFinish() {

                    }
                });
    }

    /**
     * Returns without a request when openId is null or empty, leaving tvName unchanged. On success
     * the nickname is appended to the fixed label; a null body changes nothing.
     */
    private void loadBoundAccountName() {
        if (TextUtils.isEmpty(openId)) {
            return;
        }
        ApiClient.create(ApiService.class)
                .getWxUserInfo(openId)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new ApiCallback<WxUserInfo>() {
                    @SuppressLint("SetTextI18n")
                    @Override
                    public void onSuccess(WxUserInfo wxUserInfo) {
                        if (wxUserInfo == null) {
                            return;
                        }
                        String name = wxUserInfo.getNickname();
                        tvName.setText("当前绑定的账号：" + name);
                    }

                    @Override
                    public void onFailure(String msg, int code) {

                    }

                    @Override
                    public void onFinish() {

                    }
                });
    }

    /**
     * Asks for the adviserId's QR code and treats the whole response body as the image URL. Glide
     * decodes it into a CustomTarget rather than straight into the ImageView, so the same bitmap
     * can be both displayed and kept for saving.
     */
    private void loadQrCode() {
        ApiClient.create(ApiService.class)
                .getQrCodeUrl(PrefStore.getDefault().getInt("adviserId"))
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new ApiCallback<ResponseBody>() {

                    @Override
                    public void onSuccess(ResponseBody responseBody) {
                        try {
                            // string() reads the full body; an IOException here is printed and no
                            // image is loaded.
                            String url = responseBody.string();
                            Glide.with(BindWeChatAccountActivity.this)
                                    .asBitmap()
                                    .load(url)
                                    .into(new CustomTarget<Bitmap>() {
                                        @Override
                                        public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                                            qrCodeBitmap = resource;
                                            ivQrCode.setImageBitmap(resource);
                                        }

                                        @Override
                                        public void onLoadCleared(Drawable placeholder) {

                                        }
                                    });
                        } catch (IOException e1) {
                            e1.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(String msg, int code) {

                    }

                    @Override
                    public void onFinish() {

                    }
                });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_bind_we_chat_account;
    }
}
