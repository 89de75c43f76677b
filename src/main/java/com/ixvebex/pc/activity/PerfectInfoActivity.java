/*
 * Collects the missing profile data after login: real name, city and, for unverified users, a
 * mobile number with an SMS code. onCreate reads the logged-in user from the login_user_info extra
 * and decides whether the mobile rows are shown. The city can be replaced via ChooseCityActivity,
 * whose result comes back through onActivityResult with request code 102. submitInfo validates the
 * fields, posts them to perfectAdviser.do and, on success, caches the returned user and restarts
 * at IndexActivity in a fresh task. The onClick handler routes the three clickable views to these
 * steps.
 */
package com.ixvebex.pc.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.base.BaseActivity;
import callback.HttpCallback;
import http.HttpClient;
import app.util.ActivityHelper;
import app.util.PhoneUtils;
import app.util.UserInfoCache;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.ixvebex.pc.R;
import com.ixvebex.pc.bean.CityInfo;
import com.ixvebex.pc.bean.UserInfoData;
import com.ixvebex.pc.view.VerifyButton;

import java.util.HashMap;
import java.util.Map;

public class PerfectInfoActivity extends BaseActivity {
    @BindView(R.id.perfect_info_mobile_rl)
    RelativeLayout mRLMobile;
    @BindView(R.id.perfect_info_verify_code_rl)
    RelativeLayout mRLVerifyCode;
    @BindView(R.id.perfect_info_mobile_et)
    EditText mEtMobile;
    @BindView(R.id.perfect_info_verify_code_et)
    EditText mEtVerifyCode;
    @BindView(R.id.perfect_info_verify_code_btn)
    VerifyButton mVerifyBtn;
    @BindView(R.id.perfect_info_real_name_et)
    EditText mEtRealName;
    @BindView(R.id.perfect_info_city_tv)
    TextView mTvCity;
    @BindView(R.id.perfect_info_city_arrow_iv)
    ImageView mIvCityArrow;
    @BindView(R.id.perfect_info_choose_city_ll)
    LinearLayout mLLChooseCity;
    @BindView(R.id.perfect_info_confirm_btn)
    Button mBtnConfirm;
    /**
     * True when the incoming user's mobileVerify is 1; it drives both row visibility and which
     * checks submitInfo applies.
     */
    private boolean isMobileVerified;
    /**
     * City sent on submit: taken from the incoming user, and overridden by selectedCity at submit
     * time.
     */
    private int cityId;
    private UserInfoData userInfo;
    /**
     * Set only by a successful city pick; null means the original city is kept.
     */
    private CityInfo selectedCity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle2("完善信息");
        UserInfoData userInfoData = getIntent().getParcelableExtra("login_user_info");
        userInfo = userInfoData;
        if (userInfo != null) {
            // Only a value of 1 counts as verified; any other value shows the mobile and code rows
            // and makes them required.
            if (userInfo.getMobileVerify() == 1) {
                isMobileVerified = true;
                mRLMobile.setVisibility(View.GONE);
                mRLVerifyCode.setVisibility(View.GONE);
            } else {
                isMobileVerified = false;
                mRLMobile.setVisibility(View.VISIBLE);
                mRLVerifyCode.setVisibility(View.VISIBLE);
            }
            mTvCity.setText(userInfo.getCityName());
            cityId = userInfo.getCity();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_perfect_info;
    }

    /**
     * 发送短信验证码
     */
    private void sendVerifyCode() {
        String mobile = mEtMobile.getText().toString().trim();
        if (TextUtils.isEmpty(mobile)) {
            ToastUtils.showShort("请输入手机号");
        } else if (!PhoneUtils.isValidMobile(mobile)) {
            ToastUtils.showShort("请输入正确的手机号");
        } else {
            // The countdown starts before the request is sent and keeps running even if the
            // request fails.
            mVerifyBtn.startCountDown();
            Map<String, Object> params = new HashMap<>();
            params.put("mobile", mobile);
            params.put("appId", 4);
            params.put("type", 1);
            HttpClient.post(this, "appReg/getMobileCode.do", params, new HttpCallback<String>() {
                @Override
                public void onSuccess(String s) {
                }

                @Override
                public void onFailure(String failedMsg) {
                    ToastUtils.showShort(failedMsg);
                }
            });
        }
    }

    /**
     * 提交信息
     */
    private void submitInfo() {
        String mobileStr = mEtMobile.getText().toString().trim();
        String verifyCodeStr = mEtVerifyCode.getText().toString().trim();
        String realNameStr = mEtRealName.getText().toString().trim();
        // A picked city is applied only here, so the label can change on pick while cityId changes
        // only when the user submits.
        if (selectedCity != null) {
            cityId = selectedCity.getCity();
        }
        // The checks run in order and stop at the first failure. Verified users skip the three
        // mobile and code checks and only need a name.
        if (!isMobileVerified && TextUtils.isEmpty(mobileStr)) {
            ToastUtils.showShort("请输入手机号");
        } else if (!isMobileVerified && !PhoneUtils.isValidMobile(mobileStr)) {
            ToastUtils.showShort("请输入正确的手机号");
        } else if (!isMobileVerified && TextUtils.isEmpty(verifyCodeStr)) {
            ToastUtils.showShort("请输入验证码");
        } else if (TextUtils.isEmpty(realNameStr)) {
            ToastUtils.showShort("请填写姓名");
        } else {
            Map<String, Object> params = new HashMap<>();
            params.put("userId", userInfo.getUserId());
            params.put("appId", 4);
            // Mobile and code are sent only when typed in. For a verified user their rows are
            // hidden, so normally neither is sent.
            if (!TextUtils.isEmpty(mobileStr)) {
                params.put("mobile", mobileStr);
            }
            if (!TextUtils.isEmpty(verifyCodeStr)) {
                params.put("code", verifyCodeStr);
            }
            params.put("name", realNameStr);
            params.put("city", cityId);
            // The flag is sent back unchanged from the incoming user, not recomputed from what was
            // entered.
            params.put("mobileVerify", userInfo.getMobileVerify());
            HttpClient.post(this, "appReg/perfectAdviser.do", params, new HttpCallback<UserInfoData>() {
                @Override
                public void onSuccess(UserInfoData userInfoData) {
                    if (userInfoData != null) {
                        UserInfoCache.saveUserInfo(userInfoData);
                    }
                    Intent intent = new Intent(PerfectInfoActivity.this, IndexActivity.class);
                    // NEW_TASK with CLEAR_TASK drops this screen and the login flow beneath it, so
                    // Back cannot return here.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(intent);
                    finish();
                }

                @Override
                public void onFailure(String failedMsg) {
                    ToastUtils.showShort(failedMsg);
                }
            });
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 102 matches the request code used when ChooseCityActivity is launched in onClick; the
        // data null check guards against a missing result intent.
        if (requestCode == 102 && resultCode == RESULT_OK && data != null) {
            CityInfo cityInfo = data.getParcelableExtra("city_info");
            mTvCity.setText(cityInfo.getCityName());
            selectedCity = cityInfo;
        }
    }

    @OnClick({R.id.perfect_info_verify_code_btn, R.id.perfect_info_choose_city_ll, R.id.perfect_info_confirm_btn})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.perfect_info_verify_code_btn:
                ActivityHelper.hideSoftInput(this);
                sendVerifyCode();
                break;
            case R.id.perfect_info_choose_city_ll:
                Intent intent = new Intent(this, ChooseCityActivity.class);
                startActivityForResult(intent, 102);
                break;
            case R.id.perfect_info_confirm_btn:
                submitInfo();
                break;
        }
    }
}
