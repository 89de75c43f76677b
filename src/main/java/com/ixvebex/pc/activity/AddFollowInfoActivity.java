/*
 * Screen for recording one follow-up on a customer. onCreate reads the customer id and current
 * level from the intent, sets the follow date to today, preselects the level radio and fetches the
 * list of follow types. The user can then pick a date, a type from that list, a next follow-up
 * time and a new level, and type a note. Save checks the required entries and posts them with ids
 * read from shared preferences; on success it broadcasts refresh events, sets result code 101 and
 * finishes. Each picker writes a display string into its text view and an API string into a field
 * that save reads.
 */
package com.ixvebex.pc.activity;

import android.annotation.SuppressLint;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Vibrator;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.SPUtils;
import com.ixvebex.pc.R;
import com.ixvebex.pc.bean.CallType;

import app.base.BaseActivity;
import callback.HttpCallback;
import http.HttpClient;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import org.greenrobot.eventbus.EventBus;
import androidx.core.content.ContextCompat;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AddFollowInfoActivity extends BaseActivity {

    @BindView(R.id.add_follow_time_text)
    TextView mTimeV;
    @BindView(R.id.add_follow_type_text)
    TextView mTypeV;
    @BindView(R.id.add_follow_edit)
    EditText mFollowEdit;
    @BindView(R.id.add_follow_next_followtime_text)
    TextView mNextFollowTime;

    @BindView(R.id.add_follow_info_level_radios)
    RadioGroup mRadioGroup;
    @BindView(R.id.add_follow_info_level_a)
    RadioButton mRadioA;
    @BindView(R.id.add_follow_info_level_b)
    RadioButton mRadioB;
    @BindView(R.id.add_follow_info_level_c)
    RadioButton mRadioC;
    @BindView(R.id.add_follow_info_level_d)
    RadioButton mRadioD;
    @BindView(R.id.add_follow_info_level_e)
    RadioButton mRadioE;

    /**
     * The two display formats feed the text views, and apiDateFormat builds the strings sent to
     * the server, so the same Date is usually formatted once for each use.
     */
    private SimpleDateFormat displayDateFormat;
    private SimpleDateFormat displayDateTimeFormat;
    private SimpleDateFormat apiDateFormat;

    private int userId;
    private List<CallType> callTypes;
    /**
     * -1 means no follow type has been chosen, and saving is blocked while it stays -1. It becomes
     * an index into callTypes only through the type dialog.
     */
    private int callTypeIndex = -1;
    /**
     * followTime starts as the current moment in yyyy-MM-dd HH:mm:ss form. nextFollowTime stays
     * null until the time picker is used, and is sent as null if it never is.
     */
    private String followTime;
    private String nextFollowTime;
    /**
     * Starts as the level passed in and is overwritten by radio changes. Save compares it with the
     * original extra to decide whether the customer list needs a refresh.
     */
    private int customerLevelId;
    private Vibrator vibrator;

    @Override
    public int getLayoutId() {
        return R.layout.activity_add_follow_info;
    }

    @SuppressLint("SimpleDateFormat")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle2("新增跟进");

        Intent intent = getIntent();
        // A missing extra becomes 0. A level of 0 matches no radio, so none is checked.
        userId = intent.getIntExtra("userId", 0);
        customerLevelId = intent.getIntExtra("customerLevelId", 0);
        mFollowEdit.clearFocus();
        displayDateFormat = new SimpleDateFormat("yyyy年MM月dd日");
        displayDateTimeFormat = new SimpleDateFormat("yyyy年MM月dd日 HH时mm分");
        Date now = new Date();
        mTimeV.setText(displayDateFormat.format(now));

        apiDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        followTime = apiDateFormat.format(now);

        // The initial level is checked before the change listener is attached, so opening the
        // screen neither vibrates nor runs the listener. Swapping these two steps would trigger
        // both on open.
        setLevelChecked(customerLevelId);
        vibrator =(Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
        mRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                if(vibrator!=null){
                    // A 30 ms buzz gives feedback on each level change.
                    vibrator.vibrate(30);
                }
                // Radio ids map to levels 1 to 5. Any other id leaves customerLevelId unchanged.
                switch (i) {
                    case R.id.add_follow_info_level_a:
                        customerLevelId = 1;
                        break;
                    case R.id.add_follow_info_level_b:
                        customerLevelId = 2;
                        break;
                    case R.id.add_follow_info_level_c:
                        customerLevelId = 3;
                        break;
                    case R.id.add_follow_info_level_d:
                        customerLevelId = 4;
                        break;
                    case R.id.add_follow_info_level_e:
                        customerLevelId = 5;
                        break;
                }
            }
        });

        // The request sends no parameters. Until it succeeds with a non-null list, callTypes stays
        // null and the type dialog will not open, so saving stays blocked at the type check.
        HttpClient.request(this, "adviser/customer/getCallTypeList.do", null,
                new HttpCallback<List<CallType>>() {
                    @Override
                    public void onSuccess(List<CallType> result) {
                        if (result != null)
                            callTypes = result;
                    }

                    @Override
                    public void onError(String message) {
                        ToastUtils.showShort(message);
                    }
                });

    }

    @OnClick({R.id.add_follow_type_rela, R.id.add_follow_save, R.id.add_follow_next_followtime_rela, R.id.add_follow_time_rela})
    public void onViewClick(View view) {
        // Single handler for the four ids in the @OnClick list.
        switch (view.getId()) {
            case R.id.add_follow_type_rela:
                showCallTypeDialog();
                break;
            case R.id.add_follow_save:
                Editable beiEditable = mFollowEdit.getText();
                // The checks run in the order time, type, note. The first one that fails shows its
                // message and returns before the loading dialog or any request.
                if (followTime == null) {
                    ToastUtils.showShort("请选择跟进时间");
                    return;
                }
                if (callTypeIndex < 0) {
                    ToastUtils.showShort("请选择跟进类型");
                    return;
                }
                if (TextUtils.isEmpty(beiEditable)) {
                    ToastUtils.showShort("请输入跟进说明");
                    return;
                }
                Map<String, Object> saveMap = new HashMap<>();
                saveMap.put("cityId", SPUtils.getInstance().getInt("cityId"));
                saveMap.put("adviserId", SPUtils.getInstance().getInt("adviserId"));
                saveMap.put("userId", userId);
                saveMap.put("followTime", followTime);
                // callTypeIndex can only be non-negative once the dialog has opened, and the
                // dialog needs a loaded list, so this looks up the type the user picked. For
                // example, choosing the third name sends the id of callTypes.get(2).
                saveMap.put("followType", callTypes == null ? 0 : callTypes.get(callTypeIndex).getCallTypeId());
                saveMap.put("nextFollowTime", nextFollowTime);
                saveMap.put("followExplain", beiEditable.toString());
                saveMap.put("customerLevelId", customerLevelId);
                // Both callbacks dismiss the loading dialog, so it closes whatever the outcome.
                showLoading();
                HttpClient.request(this, "adviser/customer/saveFollow.do", saveMap,
                        new HttpCallback<String>(this) {
                            @Override
                            public void onSuccess(String result) {
                                dismissLoadingDialog();
                                ToastUtils.showShort("保存成功");
                                EventBus.getDefault().post("refresh_customer_detail");
                                // The list refresh is posted only when the level changed. A screen
                                // opened with 2 and saved after choosing C (3) posts both events;
                                // saving with B still checked posts only the detail refresh.
                                if(customerLevelId!=getIntent().getIntExtra("customerLevelId",0)){
                                    EventBus.getDefault().post("refresh_customer_list");
                                }
                                setResult(101);
                                finish();
                            }

                            @Override
                            public void onError(String message) {
                                dismissLoadingDialog();
                                ToastUtils.showShort(message);
                            }
                        });

                break;
            case R.id.add_follow_next_followtime_rela:
                // setType shows year, month, day, hour and minute and hides seconds. The chosen
                // Date fills the text view in display form and nextFollowTime in API form.
                new TimePickerBuilder(this, new OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {
                        mNextFollowTime.setText(displayDateTimeFormat.format(date));
                        nextFollowTime = apiDateFormat.format(date);
                    }
                }).setType(new boolean[]{true, true, true, true, true, false}).setTitleText("下次跟进时间")
                        .setTitleColor(ContextCompat.getColor(this, R.color.green))
                        .setSubmitColor(ContextCompat.getColor(this, R.color.green))
                        .setCancelColor(ContextCompat.getColor(this, R.color.green))
                        .build()
                        .show();
                break;
            case R.id.add_follow_time_rela:
                // The dialog opens on today's date each time, not on the date picked earlier.
                Calendar cal = Calendar.getInstance();
                DatePickerDialog dialog = new DatePickerDialog(this,
                        new DatePickerDialog.OnDateSetListener() {
                            @SuppressLint("SetTextI18n")
                            @Override
                            public void onDateSet(DatePicker datePicker, int year, int month, int dayOfMonth) {
                                // DatePicker months are zero-based, so 1 is added: month index 2
                                // with day 5 gives "-3-5" at the end. This string is built by
                                // concatenation, so it holds only year, month and day, without
                                // zero padding.
                                followTime = year + "-" + (month + 1) + "-" + dayOfMonth;
                                mTimeV.setText(year + "年" + (month + 1) + "月" + dayOfMonth + "日");
                            }
                        },
                        cal.get(Calendar.YEAR), cal.get(Calendar.MONTH),
                        cal.get(Calendar.DAY_OF_MONTH));
                dialog.show();
                break;
        }
    }


    /**
     * Checks the radio for levels 1 to 5. Any other value leaves the group as it is.
     */
    private void setLevelChecked(int customerLevelId) {
        switch (customerLevelId) {
            case 1:
                mRadioA.setChecked(true);
                break;
            case 2:
                mRadioB.setChecked(true);
                break;
            case 3:
                mRadioC.setChecked(true);
                break;
            case 4:
                mRadioD.setChecked(true);
                break;
            case 5:
                mRadioE.setChecked(true);
                break;

        }

    }

    /**
     * Names are built in list order, so a position in the dialog is also the index into callTypes.
     * A null list gives an empty array.
     */
    private String[] getCallTypeNames(List<CallType> list) {
        if (list == null) return new String[0];
        String[] names = new String[list.size()];
        for (int i = 0; i < list.size(); i++) {
            names[i] = list.get(i).getCallTypeName();
        }
        return names;
    }

    /**
     * Returns without showing anything while the type list is not loaded. Passing callTypeIndex as
     * the checked item marks the previous choice on reopening, and -1 marks none. Choosing a name
     * stores its position, shows the name and closes the dialog; Cancel closes without changing
     * anything.
     */
    private void showCallTypeDialog() {
        if (callTypes == null) return;
        final String[] names = getCallTypeNames(callTypes);
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setSingleChoiceItems(names, callTypeIndex,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        callTypeIndex = which;
                        mTypeV.setText(names[which]);
                        dialog.dismiss();
                    }
                });
        builder.setNegativeButton("取消", null);
        builder.create().show();

    }
}
