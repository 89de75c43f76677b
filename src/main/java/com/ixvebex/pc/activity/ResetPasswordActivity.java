/*
 * Resets a password. The user requests a verification code for a phone number, enters it with a
 * new password, and the screen submits them to the server, closing on success. onClick sends the
 * three bound controls to requestVerifyCode, to resetPassword, or to an in-place toggle between
 * showing and masking the password. Input checks match those of registration without name and
 * city, and each check stops at the first bad field with a toast.
 */
package com.ixvebex.pc.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.ixvebex.pc.R;
import com.ixvebex.pc.view.VerifyButton;

import app.base.BaseActivity;
import app.util.ActivityHelper;
import app.util.PhoneUtils;

import callback.HttpCallback;
import http.HttpClient;

import java.util.HashMap;
import java.util.Map;

public class ResetPasswordActivity extends BaseActivity {

    @BindView(R.id.reset_password_mobile_et)
    EditText mEtMobile;

    @BindView(R.id.reset_password_verify_code_et)
    EditText mEtVerifyCode;

    @BindView(R.id.reset_password_verify_code_btn)
    VerifyButton mVerifyButton;

    @BindView(R.id.reset_password_et)
    EditText mEtPassword;

    @BindView(R.id.reset_password_visible_state_iv)
    ImageView mIvPasswordVisible;

    @BindView(R.id.reset_password_confirm_btn)
    Button mBtnConfirm;


    @Override
    public int getLayoutId() {
        return R.layout.activity_reset_password;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle2("重置密码");
    }

    @OnClick({R.id.reset_password_verify_code_btn, R.id.reset_password_confirm_btn, R.id.reset_password_visible_state_iv})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.reset_password_verify_code_btn:
                // 请求验证码
                requestVerifyCode();
                break;
            case R.id.reset_password_confirm_btn:
                // 重置密码
                resetPassword();
                break;
            case R.id.reset_password_visible_state_iv:
                // 明密文切换
                if (mEtPassword.getTransformationMethod() == HideReturnsTransformationMethod.getInstance()) {
                    mEtPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    mIvPasswordVisible.setImageDrawable(getResources().getDrawable(R.drawable.ic_password_hide));
                } else {
                    mEtPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    mIvPasswordVisible.setImageDrawable(getResources().getDrawable(R.drawable.ic_password_show));
                }
                // Changing the transformation method moves the cursor, so it is put back at the
                // end using the trimmed length; empty or blank text is left alone.
                String txt = mEtPassword.getText().toString().trim();
                if (!TextUtils.isEmpty(txt)) {
                    mEtPassword.setSelection(txt.length());
                }
                break;
        }
    }

    /**
     * Same phone checks as registration; the countdown starts before the request, and nothing is
     * done with a successful response.
     */
    private void requestVerifyCode() {
        String phone = mEtMobile.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            ToastUtils.showShort("请输入手机号");
            return;
        }
        if (!PhoneUtils.isMobile(phone)) {
            ToastUtils.showShort("请输入正确的手机号");
            return;
        }
        mVerifyButton.startCountDown();
        Map<String, Object> params = new HashMap<>();
        params.put("mobile", phone);
        params.put("appId", 4);
        // type 2 differs from the value 1 sent by the registration request, whose comment pairs 2
        // with password recovery.
        params.put("type", 2);

        HttpClient.request(this, "appReg/getMobileCode.do", params, new HttpCallback<String>() {

            @Override
            public void onSuccess(String response) {
            }

            @Override
            public void onFailure(String error) {
                ToastUtils.showShort(error);
            }
        });
    }

    /**
     * Checks run in order and return at the first failure: phone present and valid, code present,
     * password present, at least 6 characters after trimming, and not reported as all digits by
     * PhoneUtils.isPureNumber.
     */
    private void resetPassword() {
        String phone = mEtMobile.getText().toString().trim();
        String verifyCode = mEtVerifyCode.getText().toString().trim();
        String psw = mEtPassword.getText().toString().trim();

        if (TextUtils.isEmpty(phone)) {
            ToastUtils.showShort("请输入手机号");
            return;
        }
        if (!PhoneUtils.isMobile(phone)) {
            ToastUtils.showShort("请输入正确的手机号");
            return;
        }
        if (TextUtils.isEmpty(verifyCode)) {
            ToastUtils.showShort("请输入验证码");
            return;
        }
        if (TextUtils.isEmpty(psw)) {
            ToastUtils.showShort("请输入密码");
            return;
        }
        if (psw.length() < 6) {
            ToastUtils.showShort("密码长度不少于6位");
            return;
        }
        if (PhoneUtils.isPureNumber(psw)) {
            ToastUtils.showShort("登录密码不能是6位以下纯数字！");
            return;
        }

        Map<String, Object> params = new HashMap<>();
        params.put("mobile", phone);
        params.put("appId", 4);
        params.put("code", verifyCode);
        params.put("password", psw);
        // Unlike the code request, this call shows a loading dialog, which both callbacks dismiss
        // first.
        showLoading();
        HttpClient.request(this, "appReg/findPwd.do", params, new HttpCallback<String>(this) {

            @Override
            public void onSuccess(String response) {
                dismissLoadingDialog();
                ToastUtils.showShort("重置密码成功");
                finish();
            }

            @Override
            public void onFailure(String error) {
                dismissLoadingDialog();
                ToastUtils.showShort(error);
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Called from onDestroy, so it runs once when the screen is torn down rather than on each
        // stop.
        ActivityHelper.release(this);
        super.onDestroy();
    }
}
