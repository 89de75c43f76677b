/*
 * Lets a signed-in adviser replace their mobile number in two steps: request a verification code
 * for the new number, then submit the number and code together. Both steps read the phone field at
 * click time and validate it locally before any request. The number used to request the code can
 * therefore differ from the one submitted later. The city id and adviser id sent with the requests
 * are read from the default PrefStore.
 */
package com.ixvebex.pc.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.ixvebex.pc.R;
import com.ixvebex.pc.view.VerifyButton;

import app.base.BaseActivity;
import callback.HttpCallback;
import http.HttpClient;
import app.util.PhoneUtils;
import app.util.PrefStore;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class ChangeMobileActivity extends BaseActivity {
    @BindView(R.id.change_mobile_phone)
    EditText mPhoneV;
    @BindView(R.id.change_mobile_code)
    EditText mCodeV;
    @BindView(R.id.change_mobile_num)
    VerifyButton mVerifyButton;

    @Override
    public int getLayoutId() {
        return R.layout.activity_change_mobile;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setToolbarTitle("修改手机");
    }

    /**
     * One handler for both buttons, chosen by view id; the listener itself is attached by the
     * binding class.
     */
    @OnClick({R.id.change_mobile_num, R.id.change_mobile_sure})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.change_mobile_num:
                sendVerifyCode();
                break;

            case R.id.change_mobile_sure:
                submitMobileChange();
                break;
        }
    }

    /**
     * The empty check comes first and gets its own prompt, so PhoneUtils only ever checks a
     * non-empty trimmed string.
     */
    private void sendVerifyCode() {
        String phone = mPhoneV.getText().toString().trim();

        if (TextUtils.isEmpty(phone)) {
            ToastUtils.showShort("请输入手机号");
        } else if (!PhoneUtils.isMobileNumber(phone)) {
            ToastUtils.showShort("请输入正确的手机号");
        } else {
            HashMap<String, Object> requestData = new HashMap<>();
            requestData.put("mobile", phone);
            requestData.put("cityId", PrefStore.getDefault().getInt("cityId"));

            HttpClient.post(this, "adviser/user/code.do", requestData, new HttpCallback<String>() {
                @Override
                public void onFailure(String errorMsg) {
                }

                @Override
                public void onSuccess(String data) {
                    // The countdown starts before parsing, so the button is locked even when the
                    // response lacks a message field and the JSONException is only logged.
                    mVerifyButton.startCountDown();
                    try {
                        JSONObject jo = new JSONObject(data);
                        String msg = jo.getString("message");
                        ToastUtils.showShort(msg);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }

    private void submitMobileChange() {
        String phone = mPhoneV.getText().toString().trim();
        String code = mCodeV.getText().toString().trim();

        if (TextUtils.isEmpty(phone)) {
            ToastUtils.showShort("请输入手机号码");
        } else if (!PhoneUtils.isMobileNumber(phone)) {
            ToastUtils.showShort("请输入正确的手机号码");
        } else if (TextUtils.isEmpty(code)) {
            ToastUtils.showShort("请输入验证码");
        } else {
            HashMap<String, Object> requestData = new HashMap<>();
            requestData.put("mobile", phone);
            requestData.put("code", code);
            // The account is identified by adviserId rather than by the current number, so the old
            // number is never sent.
            requestData.put("adviserId", PrefStore.getDefault().getInt("adviserId"));

            HttpClient.post(this, "adviser/user/modifyMobile.do", requestData, new HttpCallback<String>() {
                @Override
                public void onFailure(String errorMsg) {
                    // The server's error text is not shown; every failure shows the same fixed
                    // message.
                    ToastUtils.showShort("修改失败，请确认验证码");
                }

                @Override
                public void onSuccess(String data) {
                    // Success only shows a toast: the screen stays open and nothing in PrefStore
                    // is updated.
                    ToastUtils.showShort("号码修改成功");
                }
            });
        }
    }
}
