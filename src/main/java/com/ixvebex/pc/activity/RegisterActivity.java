/*
 * Lets a new user register with a phone number, a verification code, a password, a real name and a
 * city. onClick sends each of the three bound controls to its own path: requestVerifyCode, the
 * ChooseCityActivity picker, or register. The city picked in ChooseCityActivity comes back through
 * onActivityResult and is kept in cityInfo. register checks every field on the device and only
 * then posts them to the server, closing the screen on success. Both network calls show server
 * errors as toasts.
 */
package com.ixvebex.pc.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.ixvebex.pc.R;
import com.ixvebex.pc.bean.CityInfo;
import com.ixvebex.pc.view.VerifyButton;

import app.base.BaseActivity;
import app.util.ActivityHelper;
import app.util.PhoneUtils;

import callback.HttpCallback;
import http.HttpClient;

import java.util.HashMap;
import java.util.Map;

public class RegisterActivity extends BaseActivity {

    @BindView(R.id.register_mobile_et)
    EditText mEtRegisterMobile;

    @BindView(R.id.register_verify_code_et)
    EditText mEtVerifyCode;

    @BindView(R.id.register_verify_code_btn)
    VerifyButton mVerifyBtnRegister;

    @BindView(R.id.register_password_et)
    EditText mEtRegisterPassword;

    @BindView(R.id.register_real_name_et)
    EditText mEtRegisterRealName;

    @BindView(R.id.register_city_tv)
    TextView mTvRegisterCity;

    @BindView(R.id.register_choose_city_ll)
    LinearLayout mLLChooseCity;

    @BindView(R.id.register_confirm_btn)
    Button mBtnRegisterConfirm;

    /**
     * City returned by the picker in onActivityResult; it stays null until a pick succeeds, and
     * register refuses to submit while it is null.
     */
    private CityInfo cityInfo;


    @Override
    public int getLayoutId() {
        return R.layout.activity_register;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle2("注册");
    }

    @OnClick({R.id.register_verify_code_btn, R.id.register_choose_city_ll, R.id.register_confirm_btn})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.register_verify_code_btn:
                // 请求验证码
                requestVerifyCode();
                break;
            case R.id.register_choose_city_ll:
                // Request code 101 is the value onActivityResult checks for, so the two must
                // change together.
                startActivityForResult(new Intent(this, ChooseCityActivity.class), 101);
                break;
            case R.id.register_confirm_btn:
                // 注册
                register();
                break;
        }
    }

    /**
     * The phone field must be non-empty and pass PhoneUtils.isMobile; on either failure it toasts
     * and returns without starting the countdown or sending anything.
     */
    private void requestVerifyCode() {
        String phone = mEtRegisterMobile.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            ToastUtils.showShort("请输入手机号");
            return;
        }
        if (!PhoneUtils.isMobile(phone)) {
            ToastUtils.showShort("请输入正确的手机号");
            return;
        }
        // The countdown begins before the request is made, so it runs whether or not the request
        // later succeeds.
        mVerifyBtnRegister.startCountDown();
        Map<String, Object> params = new HashMap<>();
        params.put("mobile", phone);
        params.put("appId", 4);
        params.put("type", 1);//1注册 2找回密码

        HttpClient.request(this, "appReg/getMobileCode.do", params, new HttpCallback<String>() {

            // Nothing is done with the response on success; only failures reach the user.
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
     * Fields are trimmed, then checked in a fixed order that stops at the first failure, so one
     * toast shows at a time: phone, code, password present, at least 6 characters, not all digits,
     * name, then city.
     */
    private void register() {
        String phone = mEtRegisterMobile.getText().toString().trim();
        String verifyCode = mEtVerifyCode.getText().toString().trim();
        String psw = mEtRegisterPassword.getText().toString().trim();
        String realName = mEtRegisterRealName.getText().toString().trim();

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
        // A password that passed the length check is still rejected when PhoneUtils.isPureNumber
        // returns true for it.
        if (PhoneUtils.isPureNumber(psw)) {
            ToastUtils.showShort("登录密码不能是6位以下纯数字！");
            return;
        }
        if (TextUtils.isEmpty(realName)) {
            ToastUtils.showShort("请填写姓名");
            return;
        }
        if (cityInfo == null) {
            ToastUtils.showShort("请选择城市");
            return;
        }

        Map<String, Object> params = new HashMap<>();
        params.put("mobile", phone);
        params.put("appId", 4);
        params.put("code", verifyCode);//验证码
        params.put("name", realName);//真实姓名
        // The server gets cityInfo.getCity(), while onActivityResult displays getCityName(), so
        // the submitted value and the shown label come from different getters.
        params.put("city", cityInfo.getCity()); // 城市
        params.put("password", psw);

        HttpClient.request(this, "appReg/regAdviser.do", params, new HttpCallback<String>() {

            @Override
            public void onSuccess(String response) {
                ToastUtils.showShort("注册成功");
                finish();
            }

            @Override
            public void onFailure(String error) {
                ToastUtils.showShort(error);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result for request 101 with a non-null Intent is used; a cancelled
        // pick leaves any earlier city and label unchanged.
        if (requestCode == 101 && resultCode == RESULT_OK && data != null) {
            CityInfo cityInfo = data.getParcelableExtra("city_info");
            mTvRegisterCity.setText(cityInfo.getCityName());
            this.cityInfo = cityInfo;
        }
    }

    @Override
    protected void onStop() {
        // Runs on every stop, including when ChooseCityActivity opens over this screen.
        ActivityHelper.release(this);
        super.onStop();
    }
}
