/*
 * Records one customer lifecycle event on the server for the state passed in the currState extra,
 * together with a property and a date. onCreate reads the extras and either fixes the property,
 * when an issueId is supplied, or lets the user pick one from SearchHouseActivity. It also sets
 * the date to today, which the date picker can later change. Saving posts everything and, on
 * success, broadcasts a RefreshCustomerLifeCycle event over EventBus so listeners can update the
 * row at currPosi, then closes the screen.
 */
package com.ixvebex.pc.activity;

import android.annotation.SuppressLint;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.ixvebex.pc.R;
import com.ixvebex.pc.bean.FlagData;
import com.ixvebex.pc.bean.FloorData;
import com.ixvebex.pc.bean.RefreshCustomerLifeCycle;

import app.base.BaseActivity;
import app.util.PrefStore;

import callback.HttpCallback;
import http.HttpClient;
import org.greenrobot.eventbus.EventBus;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class ReportCustomerActivity extends BaseActivity {
    @BindView(R.id.report_time_labal)
    TextView mTimeLabal;
    @BindView(R.id.report_time_text)
    TextView mTimeV;
    @BindView(R.id.report_floor_labal)
    TextView mFloorLabal;
    @BindView(R.id.report_floor_text)
    TextView mFloorV;
    @BindView(R.id.report_type_right)
    ImageView mFloorRight;

    /**
     * Selected property, set in onCreate from the extras or by onActivityResult; saving requires
     * it to be non-null with a non-zero issueId.
     */
    private FloorData floorData;
    /**
     * False when the caller fixed the property, in which case tapping the property row does
     * nothing.
     */
    private boolean canSelectFloor;
    private int state;//当前状态1:报备客户；2:带看客户；3:认筹客户；9:退房客户
    private String actionDate;// 发生日期(yyyy-mm-dd)
    private String actionDateDotted;// 发生日期(yyyy.MM.dd)
    private int userId;//用户id

    /**
     * List position passed back unchanged in the refresh event; -1 when the caller gave none.
     */
    private int currPosi;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        currPosi = intent.getIntExtra("currPosi", -1);
        state = intent.getIntExtra("currState", 0);
        userId = intent.getIntExtra("userId", 0);
        int issueId = intent.getIntExtra("issueId", 0);
        String floor = intent.getStringExtra("floor");
        // An issueId of 0, including when the extra is absent, means no fixed property; INVISIBLE
        // hides the arrow but keeps its layout space.
        if (issueId != 0) {
            floorData = new FloorData();
            floorData.setIssueId(issueId);
            floorData.setFloor(floor);
            mFloorV.setText(floor);
            canSelectFloor = false;
            mFloorRight.setVisibility(View.INVISIBLE);
        } else {
            canSelectFloor = true;
            mFloorRight.setVisibility(View.VISIBLE);
        }

        // Any other state value leaves the title and labels as the layout sets them, though that
        // value is still sent to the server on save.
        switch (state) {
            case 1://报备客户
                setTitle2("报备客户");
                mTimeLabal.setText("报备时间");
                mFloorLabal.setText("报备楼盘");
                break;
            case 2://带看客户
                setTitle2("带看客户");
                mTimeLabal.setText("带看时间");
                mFloorLabal.setText("带看楼盘");
                break;
            case 3://认筹
                setTitle2("认筹客户");
                mTimeLabal.setText("认筹时间");
                mFloorLabal.setText("认筹楼盘");
                break;
            case 9://退房
                setTitle2("退房");
                mTimeLabal.setText("退房时间");
                mFloorLabal.setText("退房楼盘");
                break;
        }

        // The same instant is formatted three ways: the display text, the yyyy-MM-dd value sent as
        // actionTime, and the dotted form carried in the refresh event. The date picker later
        // replaces all three.
        SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy年MM月dd日");
        Date date = new Date();
        String formatTime = sdf1.format(date);
        mTimeV.setText(formatTime);

        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        actionDate = dateFormat.format(date);
        SimpleDateFormat newDateFormat = new SimpleDateFormat("yyyy.MM.dd");
        actionDateDotted = newDateFormat.format(date);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Accepts only request 100 with result code 101, a custom code rather than RESULT_OK, so
        // the search screen must return exactly that code along with a floorData extra.
        if (100 == requestCode && resultCode == 101) {
            floorData = data.getParcelableExtra("floorData");
            mFloorV.setText(floorData.getFloor());
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_report_customer;
    }


    @OnClick({R.id.report_type_rela, R.id.report_save, R.id.report_time_rela})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.report_type_rela:
                if (canSelectFloor) {
                    Intent intent = new Intent(ReportCustomerActivity.this, SearchHouseActivity.class);
                    // The candidate property list received from this screen's own caller is
                    // forwarded unchanged to the search screen.
                    intent.putParcelableArrayListExtra("floorDatas", getIntent().getParcelableArrayListExtra("floorDatas"));
                    intent.putExtra("searchType", 1);
                    startActivityForResult(intent, 100);
                }

                break;
            case R.id.report_save:

                // A property counts as unselected when it is null or has issueId 0, so a search
                // result without an issue id also blocks saving.
                if (floorData == null || floorData.getIssueId() == 0) {
                    ToastUtils.showShort("请选择报备楼盘");
                } else {
                    Map<String, Object> param = new HashMap<String, Object>();
                    param.put("issueId", floorData.getIssueId());
                    param.put("floor", floorData.getFloor());
                    // cityId and adviserId come from the default PrefStore, not from this screen's
                    // extras.
                    param.put("cityId", PrefStore.getDefault().getInt("cityId"));
                    param.put("adviserId", PrefStore.getDefault().getInt("adviserId"));
                    param.put("userId", userId);
                    param.put("state", state); //当前状态1:报备客户；2:带看客户；3:认筹客户；9:退房客户
                    param.put("actionTime", actionDate);// 发生日期(yyyy-mm-dd)
                    // The loading dialog opened here is dismissed first in both callbacks.
                    showLoading();
                    HttpClient.request(this, "adviser/customer/saveCustomerLifeCycle.do", param, new HttpCallback<FlagData>(this) {
                        @Override
                        public void onFailure(String msg) {
                            dismissLoadingDialog();
                            ToastUtils.showShort(msg);
                        }

                        @Override
                        public void onSuccess(FlagData response) {
                            dismissLoadingDialog();
                            ToastUtils.showShort(response.getMsg());

                            // The event carries the list position, the state and the dotted date,
                            // so subscribers can find and update the affected row.
                            RefreshCustomerLifeCycle refreshCustomerLifeCycle = new RefreshCustomerLifeCycle();
                            refreshCustomerLifeCycle.setCurrPosi(currPosi);
                            refreshCustomerLifeCycle.setCurrState(state);
                            refreshCustomerLifeCycle.setActionTime(actionDateDotted);
                            EventBus.getDefault().post(refreshCustomerLifeCycle);

                            // Only state 2 also posts this string event on the default bus.
                            if (2 == state) {
                                EventBus.getDefault().post("refresh_fang_dou_count_by_net");
                            }

                            finish();
                        }
                    });
                }

                break;
            case R.id.report_time_rela:
                // The picker always opens on today rather than on a date chosen earlier, and
                // setMaxDate below blocks future dates.
                Calendar c = Calendar.getInstance();
                int year = c.get(Calendar.YEAR);
                int month = c.get(Calendar.MONTH);
                int day = c.get(Calendar.DAY_OF_MONTH);
                DatePickerDialog dialog = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
                    @SuppressLint("SetTextI18n")
                    @Override
                    public void onDateSet(DatePicker datePicker, int year, int month, int day) {
                        // DatePicker months are 0-based, hence the +1. These strings are
                        // zero-padded like the initial format: month index 2 and day 5 give "-03-05".
                        actionDate = String.format("%d-%02d-%02d", year, month + 1, day);// 发生日期(yyyy-mm-dd)
                        actionDateDotted = String.format("%d.%02d.%02d", year, month + 1, day);// 发生日期(yyyy.MM.dd)
                        // Unlike the two strings above, the display text is not zero-padded, so
                        // month index 2 and day 5 show as 3月5日.
                        mTimeV.setText(year + "年" + (month + 1) + "月" + day + "日");
                    }
                }, year, month, day);
                DatePicker datePicker = dialog.getDatePicker();
                Date date = new Date();
                datePicker.setMaxDate(date.getTime());
                dialog.show();
                break;
        }
    }
}
