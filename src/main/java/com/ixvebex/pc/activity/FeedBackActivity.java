/*
 * Collects feedback text and a phone number, checks them, then posts them with app and user
 * details to system/feedback/submit.do. Validation stops at the first failure with a toast,
 * checking for empty feedback, then an empty phone, then a phone that PhoneUtils.isPhoneNumber
 * rejects. A loading dialog covers the request and is dismissed in both callbacks. On success the
 * user is thanked and the page closes.
 */
package com.ixvebex.pc.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import app.base.BaseActivity;

import com.blankj.utilcode.util.ToastUtils;
import com.ixvebex.pc.R;

import app.util.PhoneUtils;
import app.util.PhoneUtils2;
import app.util.PrefStore;

import callback.HttpCallback;
import http.HttpClient;

import java.util.HashMap;

public class FeedBackActivity extends BaseActivity {
    @BindView(R.id.feedback_content)
    EditText mContentV;

    @BindView(R.id.feedback_phone)
    EditText mPhoneV;

    @Override
    public int getLayoutId() {
        return R.layout.activity_feedback;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle2("意见反馈");
    }

    @OnClick(R.id.feedback_submit)
    public void onViewClick(View view) {
        Editable content = mContentV.getText();
        Editable phone = mPhoneV.getText();
        if (TextUtils.isEmpty(content)) {
            ToastUtils.showShort("请写下您的宝贵意见或建议");
            return;
        }
        if (TextUtils.isEmpty(phone)) {
            ToastUtils.showShort("请输入您的手机号");
            return;
        }
        if (!PhoneUtils.isPhoneNumber(phone.toString())) {
            ToastUtils.showShort("请输入正确的手机号！");
            return;
        }
        HashMap<String, Object> map = new HashMap<>();
        map.put("appId", 4);
        // version is the app's version name as returned by PhoneUtils2.
        map.put("version", PhoneUtils2.getVersionName(this));
        map.put("feedback", content.toString());
        map.put("contact", phone.toString());
        // userId and siteId come from the values stored under "adviserId" and "cityId" in
        // PrefStore.
        map.put("userId", PrefStore.getDefault().getInt("adviserId"));
        map.put("source", 1);
        map.put("siteId", PrefStore.getDefault().getInt("cityId"));
        showLoading();
        HttpClient.post(this, "system/feedback/submit.do", map, new HttpCallback<String>() {
            @Override
            public void onError(String msg) {
                dismissLoadingDialog();
                ToastUtils.showShort("服务器连接失败");
            }

            @Override
            public void onSuccess(String response) {
                dismissLoadingDialog();
                ToastUtils.showShort("谢谢您的建议,我们会做得更好！");
                finish();
            }
        });
    }
}
