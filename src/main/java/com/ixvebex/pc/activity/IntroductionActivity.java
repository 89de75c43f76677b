/*
 * Edits the adviser's introduction text. initView fills the editor from the "adviserDetail" extra,
 * shows a live "length/100" counter, and adds a toolbar text that saves. Saving posts the new text
 * together with stored profile values and the detail's work-area fields. On success it returns the
 * server's detail with result code 2 and closes. Empty text is never sent.
 */
package com.ixvebex.pc.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.blankj.utilcode.util.ToastUtils;
import com.ixvebex.pc.R;
import com.ixvebex.pc.bean.AdviserDetail;

import app.base.BaseActivity;
import app.util.ActivityHelper;
import app.util.PrefStore;

import http.HttpClient;
import callback.HttpCallback;

import androidx.core.content.ContextCompat;

import java.util.HashMap;

/**
 * 功能描述：个人介绍编辑页面.
 */
public class IntroductionActivity extends BaseActivity {
    @BindView(R.id.introduction_content)
    EditText mContentV;
    @BindView(R.id.introduction_content_num)
    TextView mContentNum;
    /**
     * Never null after initView, because a missing extra is replaced by an empty AdviserDetail
     * whose work-area values are then posted as they are.
     */
    private AdviserDetail adviserDetail;

    @Override
    public int getLayoutId() {
        return R.layout.activity_introduction;
    }

    private void saveIntroduction(String introduction) {
        HashMap<String, Object> params = new HashMap<>();
        // Ids, name, company and mobile come from stored preferences rather than from the passed
        // detail.
        params.put("adviserId", PrefStore.getDefault().getInt("adviserId"));
        params.put("cityId", PrefStore.getDefault().getInt("cityId"));
        params.put("trueName", PrefStore.getDefault().getString("TRUE_NAME"));
        params.put("companyName", PrefStore.getDefault().getString("companyName"));
        params.put("mobile", PrefStore.getDefault().getString("mobile"));
        params.put("introduction", introduction);
        // The work-area fields and years are taken from the detail received at launch, so the save
        // resubmits them unchanged.
        params.put("workAreaids", adviserDetail.getWorkAreaids());
        params.put("workAreaidsStr", adviserDetail.getWorkAreaidsStr());
        params.put("workYears", adviserDetail.getWorkYears());
        showLoading();
        HttpClient.post(this, "adviser/user/adviserDetailSave.do", params, new HttpCallback<AdviserDetail>(this) {

            @Override
            public void onSuccess(AdviserDetail data) {
                dismissLoadingDialog();
                ToastUtils.showShort("保存成功");
                Intent intent = new Intent();
                intent.putExtra("adviserDetail", data);
                // Result code 2 carries the detail as the server returned it, not the local copy.
                setResult(2, intent);
                finish();
            }

            @Override
            public void onFailure(String message) {
                dismissLoadingDialog();
                // On failure the screen stays open with the typed text intact.
                ToastUtils.showShort("连接服务器失败");
            }
        });
    }

    @SuppressLint("SetTextI18n")
    private void initView() {
        adviserDetail = (AdviserDetail) getIntent().getSerializableExtra("adviserDetail");
        if (adviserDetail == null) {
            adviserDetail = new AdviserDetail();
        }
        String introductionStr = adviserDetail.getIntroduction();
        // With no existing text, the counter keeps the layout's own text until the first edit.
        if (!TextUtils.isEmpty(introductionStr)) {
            mContentV.setText(introductionStr);
            // Set by hand because the watcher is added later and does not see this setText.
            // Example: an 8-character introduction shows 8/100.
            mContentNum.setText(introductionStr.length() + "/100");
        }
        TextView saveTextView = new TextView(this);
        saveTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        saveTextView.setText("完成");
        saveTextView.setTextColor(ContextCompat.getColor(this, R.color.white));
        saveTextView.setBackgroundResource(R.drawable.save_btn_bg);
        saveTextView.setPadding((int) ActivityHelper.dp2px(this,11), (int) ActivityHelper.dp2px(this,5), (int) ActivityHelper.dp2px(this,11), (int) ActivityHelper.dp2px(this,5));
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        params.rightMargin = (int) ActivityHelper.dp2px(this,15);
        saveTextView.setLayoutParams(params);
        saveTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //保存个人介绍
                String content = mContentV.getText().toString();
                // TextUtils.isEmpty blocks only the empty string, so text made only of spaces is
                // still sent.
                if (!TextUtils.isEmpty(content)) {
                    saveIntroduction(content);
                } else {
                    ToastUtils.showShort("请输入个人介绍");
                }
            }
        });

        setToolbarActionView(saveTextView);
        mContentV.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String str = s.toString();
                // The counter only reports the length against 100; this watcher does not limit
                // input.
                if (TextUtils.isEmpty(str)) {
                    mContentNum.setText("0/100");
                } else {
                    mContentNum.setText(str.length() + "/100");
                }
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle2("个人介绍");
        initView();
    }
}
