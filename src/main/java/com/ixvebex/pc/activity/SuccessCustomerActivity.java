/*
 * Records a completed deal for one customer. The screen collects a date (today by default, never
 * later than today), a price, an area and a free-text note, then posts them with the customer ids
 * and optional floor ids to the save endpoint. onCreate reads the list position, state, user and
 * optional issue/floor from the launching intent and sets the starting date fields. onViewClick
 * either opens the date picker, which rewrites those date fields, or checks the inputs and submits
 * them. A successful save posts a RefreshCustomerLifeCycle event and a string event on the default
 * EventBus, then closes the screen; a failed save only shows the error.
 */
package com.ixvebex.pc.activity;

import android.annotation.SuppressLint;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TextView;

import app.base.BaseActivity;
import callback.HttpCallback;
import http.HttpClient;
import org.greenrobot.eventbus.EventBus;
import app.util.ActivityHelper;
import app.util.PrefStore;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.ixvebex.pc.R;
import com.ixvebex.pc.bean.FlagData;
import com.ixvebex.pc.bean.FloorData;
import com.ixvebex.pc.bean.RefreshCustomerLifeCycle;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/**
 * 成交客户页面
 */

public class SuccessCustomerActivity extends BaseActivity {
    @BindView(R.id.success_time_text)
    TextView mTimeV;
    @BindView(R.id.success_price_ed)
    EditText mPriceEd;
    @BindView(R.id.success_area_ed)
    EditText mAreaEd;
    @BindView(R.id.success_desc_edit)
    EditText mDescEd;

    /**
     * Position of the customer in the calling list. It is only passed back unchanged in the
     * refresh event, and is -1 when the intent has no such extra.
     */
    private int currPosi;
    /**
     * Life-cycle state from the intent, 0 when absent. It is sent as "state" and also copied into
     * the refresh event.
     */
    private int currState;
    /**
     * The chosen day in two forms: the dashed one is sent to the server as actionTime, and the
     * dotted one goes only into the refresh event. onCreate sets both and the picker always
     * overwrites both, so they name the same day.
     */
    private String actionDate, actionDateDotted;
    private int userId;
    /**
     * Created only when the intent carries a non-zero issueId; while it is null, issueId and floor
     * are left out of the request.
     */
    private FloorData floorData;

    @OnClick({R.id.success_time_rela, R.id.success_price_save})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.success_time_rela:
                // A fresh Calendar is read each time, so the picker always opens on today rather
                // than on the last picked date.
                Calendar c = Calendar.getInstance();
                int year = c.get(Calendar.YEAR); // 获取当前年份
                int month = c.get(Calendar.MONTH);// 获取当前月份
                int day = c.get(Calendar.DAY_OF_MONTH);// 获取当前月份的日期号码

                DatePickerDialog dialog = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
                    @Override
                    @SuppressLint("SetTextI18n")
                    public void onDateSet(DatePicker datePicker, int year, int month, int day) {
                        // DatePicker months are zero-based, hence +1. A picked date is zero-padded
                        // (month index 2, day 5 gives "-03-05"), like the default set in onCreate.
                        actionDate = String.format("%d-%02d-%02d", year, month + 1, day);
                        actionDateDotted = String.format("%d.%02d.%02d", year, month + 1, day);
                        mTimeV.setText(year + "年" + (month + 1) + "月" + day + "日");
                    }
                }, year, month, day);
                dialog.getDatePicker().setMaxDate(new Date().getTime());//在日期选择器中禁用后面的日期,只能选择当前日期和它之前的日期
                dialog.show();
                break;
            case R.id.success_price_save:
                Editable pText = mPriceEd.getText();
                Editable aText = mAreaEd.getText();
                Editable dText = mDescEd.getText();

                // The empty checks run in order and stop at the first empty field, so price is
                // reported before area. The cursor is placed at the end of the field that failed.
                if (TextUtils.isEmpty(pText)) {
                    ToastUtils.showShort("请输入成交价格");
                    ActivityHelper.onInputError(this);
                    mPriceEd.requestFocus();
                    mPriceEd.setSelection(pText.toString().length());
                    return;
                }
                if (TextUtils.isEmpty(aText)) {
                    ToastUtils.showShort("请输入成交面积");
                    ActivityHelper.onInputError(this);
                    mAreaEd.requestFocus();
                    mAreaEd.setSelection(aText.toString().length());
                    return;
                }

                // cityId and adviserId are read from PrefStore when Save is pressed; the customer
                // and state values come from the intent.
                Map<String, Object> params = new HashMap<>();
                if (floorData != null) {
                    params.put("issueId", floorData.getIssueId());
                    params.put("floor", floorData.getFloor());
                }
                params.put("cityId", PrefStore.getInstance().getInt("cityId"));
                params.put("adviserId", PrefStore.getInstance().getInt("adviserId"));
                params.put("userId", userId);
                params.put("state", currState);
                params.put("actionTime", actionDate);
                // Text that is not empty but is not a number (e.g. "12a") makes parseDouble throw,
                // which stops the save with a toast before any request. Input such as "1e3" parses
                // as 1000.0.
                try {
                    params.put("cjPrice", Double.parseDouble(pText.toString()));
                } catch (Exception e) {
                    ToastUtils.showShort("请输入正确的成交价格");
                    mPriceEd.requestFocus();
                    mPriceEd.setSelection(pText.toString().length());
                    return;
                }

                try {
                    params.put("cjArea", Double.parseDouble(aText.toString()));
                } catch (Exception e) {
                    ToastUtils.showShort("请输入正确的成交面积");
                    mAreaEd.requestFocus();
                    mAreaEd.setSelection(aText.toString().length());
                    return;
                }

                // The note is optional; an empty note is sent as an empty string.
                params.put("cjbk", dText.toString());
                // The loading dialog shown here is dismissed in both the success and the failure
                // callback.
                showLoading();
                HttpClient.post(this, "adviser/customer/saveCustomerLifeCycle.do"
                        , params, new
                                HttpCallback<FlagData>(this) {
                                    @Override
                                    public void onSuccess(FlagData flagData) {
                                        SuccessCustomerActivity.this.dismissLoadingDialog();
                                        ToastUtils.showShort(flagData.getMsg());

                                        //发生列表生命周期改变的event
                                        RefreshCustomerLifeCycle refreshCustomerLC = new RefreshCustomerLifeCycle();
                                        // The event repeats the values just saved. Price and area
                                        // are parsed again from the fields, and the date uses the
                                        // dotted form.
                                        refreshCustomerLC.setCurrPosi(currPosi);
                                        refreshCustomerLC.setCurrState(currState);
                                        refreshCustomerLC.setActionTime(actionDateDotted);
                                        refreshCustomerLC.setCjArea(Double.parseDouble(mAreaEd.getText().toString()));
                                        refreshCustomerLC.setCjPrice(Double.parseDouble(mPriceEd.getText().toString()));
                                        refreshCustomerLC.setCjbk(mDescEd.getText().toString());
                                        EventBus.getDefault().post(refreshCustomerLC);
                                        // A plain string event on the same bus, posted after the
                                        // life-cycle event.
                                        EventBus.getDefault().post("refresh_fang_dou_count_by_net");

                                        // The screen closes only after a successful save; after a
                                        // failure the inputs stay in place for another try.
                                        SuccessCustomerActivity.this.finish();
                                    }

                                    @Override
                                    public void onFailure(String error) {
                                        SuccessCustomerActivity.this.dismissLoadingDialog();
                                        ToastUtils.showShort(error);
                                    }
                                });
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //初始化titleBar
        setTitle2("成交客户");
        Intent i = getIntent();
        // Defaults when extras are missing: position -1, state 0 and user 0.
        currPosi = i.getIntExtra("currPosi", -1);
        currState = i.getIntExtra("currState", 0);
        userId = i.getIntExtra("userId", 0);
        int issueId = i.getIntExtra("issueId", 0);
        String floor = i.getStringExtra("floor");
        // An issueId of 0 means no floor data. floor can still be null when issueId is set,
        // because getStringExtra returns null for a missing extra.
        if (issueId != 0) {
            floorData = new FloorData();
            floorData.setIssueId(issueId);
            floorData.setFloor(floor);
        }

        //设置默认的当前时间
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月dd日");
        // The label, the dashed request date and the dotted event date are all formatted from this
        // one Date, so they agree even around midnight.
        Date d = new Date();
        String timeStr = sdf.format(d);
        mTimeV.setText(timeStr);
        SimpleDateFormat sdf2 = new SimpleDateFormat("yyyy-MM-dd");
        actionDate = sdf2.format(d);
        SimpleDateFormat sdf3 = new SimpleDateFormat("yyyy.MM.dd");
        actionDateDotted = sdf3.format(d);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_success_customer;
    }
}
