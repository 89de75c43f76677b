/*
 * Entry screen that leads either to IndexActivity or to LoginActivity. onCreate first checks a
 * stored flag for user agreement. If it is unset, the agreement dialog is shown, and agreeing
 * stores the flag and initialises SDKs. After agreement, checkLocalLogin reads cached login data
 * from PrefStore as JSON. It skips login for mobile logins, signs in again with a saved username
 * and password, or otherwise clears preferences and opens the login screen.
 */
package com.ixvebex.pc.activity;

import app.base.BaseActivity;
import callback.HttpCallback;
import dialog.ExitDialog;
import app.agreement.UserAgreementDialog;
import http.HttpClient;
import app.util.PrefStore;
import app.util.UserInfoCache;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;

import com.blankj.utilcode.util.SPUtils;
import com.ixvebex.pc.R;
import com.ixvebex.pc.bean.LocalUserCacheData;
import com.ixvebex.pc.bean.UserInfoData;
import com.ixvebex.pc.config.App;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

public class SplashActivity extends BaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_splash;
    }
    /**退出登录*/
    private void logout() {
        // Clears stored preferences before opening the login screen, so no cached login is reused
        // next launch. This screen is then closed.
        PrefStore.getDefault().clear2();
        startActivity(new Intent(this, LoginActivity.class));
        finish();
    }

    /**使用用户名和密码登录
     * @param account username
     * @param password password*/
    private void loginWithAccount(String account, String password) {
        Map<String, Object> params = new HashMap<>();
        params.put("username", account);
        params.put("password", password);
        params.put("appId", 4);
        params.put("type", 1);
        HttpClient.post(this, "appLogin/login.do", params, new HttpCallback<UserInfoData>(this) {
            @Override
            public void onSuccess(UserInfoData userInfoData) {
                // The returned user info is stored through UserInfoCache before IndexActivity
                // starts.
                UserInfoCache.saveUserInfo(userInfoData);
                Intent intent = new Intent(SplashActivity.this, IndexActivity.class);
                // Any extras this screen was launched with are forwarded to IndexActivity, and the
                // same is done on the mobile-login path.
                Bundle bundle = getIntent().getExtras();
                if (bundle != null) {
                    intent.putExtras(bundle);
                }
                startActivity(intent);
                finish();
            }

            @Override
            public void onFailure(String msg) {
                // Any failed sign-in, whatever the reason, clears preferences and sends the user
                // to the login screen.
                logout();
            }
        });
    }

    /**获取本地登录缓存的账号密码，自动完成登录*/
    private void checkLocalLogin() {
        String localLoginUsers = PrefStore.getDefault().getString("LOCAL_LOGIN_USER");
        // Gson returns null for a missing (null) string, and that case falls through to logout.
        LocalUserCacheData localUserCacheData = new Gson().fromJson(localLoginUsers, LocalUserCacheData.class);
        if (localUserCacheData != null) {
            String userName = localUserCacheData.getUserName();
            String password = localUserCacheData.getPassword();
            boolean isMobileLogin = localUserCacheData.isMobileLogin();
            // Mobile logins go straight to IndexActivity with no request; only account logins are
            // re-sent.
            if (isMobileLogin) {
                Intent intent = new Intent(SplashActivity.this, IndexActivity.class);
                Bundle bundle = getIntent().getExtras();
                if (bundle != null) {
                    intent.putExtras(bundle);
                }
                startActivity(intent);
                finish();
            } else if (!TextUtils.isEmpty(userName) && !TextUtils.isEmpty(password)) {
                loginWithAccount(userName, password);
            } else {
                logout();
            }
        } else {
            logout();
        }
    }

    /**隐藏状态栏、导航栏*/
    protected void hideSystemUi() {
        getWindow().getDecorView().setSystemUiVisibility(
            View.SYSTEM_UI_FLAG_HIDE_NAVIGATION /*隐藏导航条*/
            | View.SYSTEM_UI_FLAG_FULLSCREEN
            | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY /*沉浸模式*/
        );
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The theme is set before super.onCreate so that it applies before any view is inflated.
        setTheme(R.style.AppTheme);
        super.onCreate(savedInstanceState);

        hideSystemUi();
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        enableCutoutMode();

        // Stored in the "sp_app_config" file under "is_agree_user_agreement" and defaults to
        // false, so a first launch always shows the agreement.
        boolean isAgreedAgreement = SPUtils.getInstance("sp_app_config").getBoolean("is_agree_user_agreement", false);
        if (isAgreedAgreement) {
            // Returning users see the splash for 1000 ms before the login check. After a fresh
            // agreement the check runs at once.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    checkLocalLogin();
                }
            }, 1000);
        } else {
            //show user agreement
            final UserAgreementDialog dialog = new UserAgreementDialog();
            Bundle args = new Bundle();
            args.putInt("mode", 1);
            dialog.setArguments(args);
            dialog.show(getSupportFragmentManager(), "dialog");
            dialog.setListener(new UserAgreementDialog.OnAgreementListener() {
                @Override
                public void onExit() {
                    final ExitDialog exitDialog = new ExitDialog();
                    exitDialog.show(getSupportFragmentManager(), "dialog");
                    // Cancel on the exit dialog closes both dialogs and finishes the screen.
                    // Confirm only closes the exit dialog, leaving the agreement open.
                    exitDialog.setListener(new ExitDialog.OnConfirmListener() {
                        @Override
                        public void onCancel() {
                            exitDialog.dismiss();
                            dialog.dismiss();
                            finish();
                        }

                        @Override
                        public void onConfirm() {
                            exitDialog.dismiss();
                        }
                    });
                }

                @Override
                public void onAgree() {
                    // The flag is saved before the SDKs are initialised, so later launches skip
                    // the dialog.
                    SPUtils.getInstance("sp_app_config").put("is_agree_user_agreement", true);
                    dialog.dismiss();
                    App.getInstance().initSdks(true);
                    checkLocalLogin();
                }
            });
        }
    }
}
