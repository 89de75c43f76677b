/*
 * Shows one customer's record, identified by the "userId" intent extra, and lets the adviser act
 * on it: edit, add a follow-up, report, call, extend the claim, return the customer to the pool
 * or, in allocation mode, reassign them to another adviser. Detail is fetched from
 * "adviser/customer/getCustomerDetail.do" and every response goes through bindCustomerDetail,
 * which fills the header, the intention fields and three lists: follow-ups, customer records and
 * lifecycle. Tapping a customer record plays its recording through one shared MediaPlayer. A Timer
 * samples the playback position off the main thread and PlaybackHandler brings it back to refresh
 * the row through DiffUtil. onCreate must read the mode extras before initView, because initView
 * builds the toolbar action and the bottom bar from allocationMode.
 */
package com.ixvebex.pc.activity;

import android.Manifest;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.base.BaseActivity;
import callback.HttpCallback;
import http.HttpClient;
import app.util.BottomSpaceDecoration;
import app.util.CustomerSourceDiffCallback;
import app.util.ExceptFirstTopDecoration;
import app.util.PermissionRequester;
import app.util.PrefStore;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.ixvebex.pc.R;
import com.ixvebex.pc.adapter.CycleAdapter;
import com.ixvebex.pc.adapter.FollowUpHistoryAdapter;
import com.ixvebex.pc.adapter.SourceRecordAdapter;
import com.ixvebex.pc.bean.CustomerDetailBean;
import com.ixvebex.pc.bean.CustomerSourceDetail;
import com.ixvebex.pc.bean.FlagData;
import com.ixvebex.pc.bean.FloorData;
import com.ixvebex.pc.bean.Follow;
import com.ixvebex.pc.bean.PageData;
import com.ixvebex.pc.bean.RefreshCustomerLifeCycle;
import com.ixvebex.pc.bean.ScrambleCustomerSucceed;
import com.ixvebex.pc.fragment.AdviserListDialogFragment;
import com.ixvebex.pc.fragment.CustomConfirmDialogFragment;
import com.ixvebex.pc.widget.AnimatorLinearLayout;
import com.google.android.flexbox.FlexboxLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import androidx.core.content.ContextCompat;
import dialog.DialogAction;
import dialog.MaterialDialog;

/**
 * 客户详情
 */
public class CustomerDetailActivity extends BaseActivity {
    @BindView(R.id.customer_detail_refresh)
    SmartRefreshLayout mSmartRefreshLayout;
    @BindView(R.id.customer_detail_scroll)
    NestedScrollView mScrollView;

    @BindView(R.id.customer_detail_area)
    TextView mAreaV;
    @BindView(R.id.customer_detail_district)
    TextView mDistrictV;
    @BindView(R.id.customer_detail_date)
    TextView mDateV;
    @BindView(R.id.customer_detail_laiyuan)
    TextView mLaiYuanV;
    @BindView(R.id.customer_detail_price)
    TextView mPriceV;
    @BindView(R.id.customer_detail_update)
    TextView mUpdateV;
    @BindView(R.id.customer_detail_phone)
    TextView mPhoneV;
    @BindView(R.id.customer_detail_beiz)
    TextView mBeiZV;
    @BindView(R.id.customer_detail_beiz_linear)
    LinearLayout mBeiZLinear;
    @BindView(R.id.customer_detail_exchange_info)
    TextView mExchangeInfo;
    @BindView(R.id.customer_detail_report)
    TextView mTvReport;

    @BindView(R.id.customer_detail_name_tv)
    TextView mNameV;
    @BindView(R.id.customer_detail_level_tv)
    TextView mLevelV;
    @BindView(R.id.customer_detail_gender)
    TextView mGenderV;

    @BindView(R.id.customer_detail_history_more)
    LinearLayout mMoreV;// 历史跟进更多
    @BindView(R.id.customer_detail_history)
    RecyclerView mHistoryRecy;//历史跟进

    @BindView(R.id.customer_detail_from)
    RecyclerView mCustomerRecordRecy;//客户记录
    @BindView(R.id.customer_detail_from_more)
    LinearLayout mFromMoreV; // 客户记录更多
    @BindView(R.id.customer_detail_cycle)
    RecyclerView mCycleRecy;//生命周期
    @BindView(R.id.customer_detail_follow)
    LinearLayout mFollowLinear;//跟进
    @BindView(R.id.customer_detail_qiang)
    AnimatorLinearLayout mQiangLinear;//拓客
    @BindView(R.id.customer_detail_date_linear)
    LinearLayout mDateLinear;
    @BindView(R.id.customer_detail_acton_ll)
    LinearLayout llAction;

    @BindView(R.id.customer_detail_floors)
    FlexboxLayout mFloorName;

    @BindView(R.id.customer_detail_cycle_title)
    TextView mCycleTitle;
    @BindView(R.id.customer_detail_history_title)
    TextView mHistoryTitle;
    @BindView(R.id.customer_detail_from_title)
    TextView mCustomerRecordTitle;
    @BindView(R.id.customer_detail_date_text)
    TextView mDateText;
    @BindView(R.id.customer_detail_follow_num)
    TextView mFollowNum;
    @BindView(R.id.customer_detail_call)
    LinearLayout mCallLinear;

    @BindView(R.id.customer_detail_call_record_tv)
    TextView mTvCallRecord;
    @BindView(R.id.customer_detail_call_record_ll)
    LinearLayout mLLCallRecord;


    /**
     * Phone number copied from the current bean when call permission is granted, then read by the
     * confirm dialog's positive button to build the tel: URI.
     */
    private String mobile;
    /**
     * Permission list handed to PermissionRequester before the call dialog can open.
     */
    public static final String[] CALL_PERMISSIONS = new String[]{
            Manifest.permission.CALL_PHONE};
    /**
     * Customer id from the intent. It is 0 when the extra is absent, and loadCustomerDetail then
     * returns without a request.
     */
    private int userId;
    /**
     * Adapter index of the row whose recording is loading or playing. It is reset to -1 in onStop
     * and when switching rows. Before the first playback it holds the int default 0, which the
     * click handler tolerates because its teardown branch also requires a non-null player.
     */
    private int playingPosition; // 正在播放录音的位置

    /**
     * Starts as the bean passed in the intent, if any, and is then replaced by each non-null
     * server response. Every click handler reads name, phone, level, follow list, surplus days and
     * money from it.
     */
    private CustomerDetailBean customerDetailBean;
    private CycleAdapter cycleAdapter;

    private FollowUpHistoryAdapter followUpAdapter;
    private io.reactivex.disposables.CompositeDisposable disposable;

    /**
     * Set in onPrepared and cleared on error, on completion, in onStop and on teardown. It decides
     * whether stop() may be called, since stopping a player that never finished preparing is
     * outside MediaPlayer's valid states.
     */
    private boolean isPrepared;//播放器是否已准备好并在播放
    private List<CustomerSourceDetail> customerDataLogs;
    private SourceRecordAdapter sourceRecordAdapter;
    private List<CustomerSourceDetail> sourceRecords;

    // 媒体播放提供的进度属性和线程
    private MediaPlayer mediaPlayer;   // 录音播放器
    /**
     * Created anew in each onPrepared and cancelled on completion, teardown, onStop and onDestroy.
     */
    private Timer progressTimer;       // 计时器
    private TimerTask progressTask;    // 任务
    /**
     * Both values are in milliseconds. They are written on the Timer thread and read on the main
     * thread by syncSourceRecordProgress and updateSourceRecordProgress.
     */
    private int currentPosition;       // 当前播放位置
    private int duration;              // 总时长
    /**
     * Created in onCreate on the main thread, so its messages are handled on the main looper.
     */
    private PlaybackHandler handler;   // 更新播放进度
    /**
     * Read from the "mode_customer_allocation" extra in onCreate. It picks the toolbar action and
     * hides the bottom action bar, the edit entry and the report entry.
     */
    private boolean allocationMode = false; // 是否是客户分配模式
    /**
     * The adviser who currently owns the customer in allocation mode, from
     * "customer_allocation_adviser_id". It is sent as the source side of a reassignment.
     */
    private int adviserId;

    /**
     * 更改客户所属顾问
     */
    private void changeCustomerAdviser(int bindAdviserId) {
        // The server takes comma-joined id lists. Here each list holds exactly one id, so userId
        // 42 and adviserId 7 become "42" and "7".
        List<Integer> idList = new ArrayList<>();
        List<Integer> adviserIdList = new ArrayList<>();
        idList.add(userId);
        adviserIdList.add(adviserId);
        String userIds = TextUtils.join(",", idList);
        String adviserIds = TextUtils.join(",", adviserIdList);

        Map<String, Object> params = new HashMap<>();
        params.put("userIds", userIds);
        params.put("adviserIds", adviserIds);
        // bindAdviserId is the adviser picked in AdviserListDialogFragment, the new owner.
        params.put("bindAdviserId", bindAdviserId);
        params.put("cityId", PrefStore.getDefault().getInt("cityId"));

        // On success the allocation list screen is told to refresh through a string event. Nothing
        // is reloaded on this screen.
        HttpClient.request(this, "adviser/cppc/changeCustomer.do", params, new HttpCallback<String>() {
            @Override
            public void onSuccess(String bean) {
                ToastUtils.showShort("操作成功");
                EventBus.getDefault().post("refresh_customer_allocation_list");
            }

            @Override
            public void onFailure(String msg) {
                ToastUtils.showShort(msg);
            }
        });
    }

    /**
     * needShowLoadingDialog picks the feedback style. true shows a blocking loading dialog (first
     * load, extend success, refresh events). false relies on the pull-to-refresh header (the swipe
     * listener and onRestart). Both styles bind a non-null bean with isShowExtend true, so the
     * extend button can appear only after a server response.
     */
    private void loadCustomerDetail(boolean needShowLoadingDialog) {
        if (userId == 0) {
            return;
        }
        // The request uses the stored city and adviser together with this customer's id. The same
        // three params are used by release and extend.
        Map<String, Object> params = new HashMap<>();
        params.put("cityId", PrefStore.getDefault().getInt("cityId"));
        params.put("adviserId", PrefStore.getDefault().getInt("adviserId"));
        params.put("userId", userId);
        if (needShowLoadingDialog) {
            showLoading();
            HttpClient.request(this, "adviser/customer/getCustomerDetail.do", params, new HttpCallback<CustomerDetailBean>(this) {
                @Override
                public void onSuccess(CustomerDetailBean bean) {
                    dismissLoadingDialog();
                    // The stored bean is replaced by every non-empty response. Click handlers read
                    // names, phone and levels from whichever response arrived last.
                    if (bean != null) {
                        customerDetailBean = bean;
                        bindCustomerDetail(bean, true);
                    }
                }

                @Override
                public void onFailure(String msg) {
                    dismissLoadingDialog();
                    ToastUtils.showShort(msg);
                }
            });
        } else {
            // The quiet path calls finishRefresh on both success and failure, so the
            // pull-to-refresh header never stays spinning. When it comes from onRestart, no
            // refresh is in progress and the call has nothing to stop.
            HttpClient.request(this, "adviser/customer/getCustomerDetail.do", params, new HttpCallback<CustomerDetailBean>() {
                @Override
                public void onSuccess(CustomerDetailBean bean) {
                    mSmartRefreshLayout.finishRefresh();
                    if (bean != null) {
                        customerDetailBean = bean;
                        bindCustomerDetail(bean, true);
                    }
                }

                @Override
                public void onFailure(String msg) {
                    mSmartRefreshLayout.finishRefresh();
                    ToastUtils.showShort(msg);
                }
            });
        }
    }

    /**
     * Call count from the latest bind. It only drives the call-record row's visibility and label.
     */
    private int callRecordCount;

    /**
     * Rebinds every section from scratch on each call, clearing chips and adapters first, so
     * repeated responses do not pile up. isShowExtend is false for the bean carried in the intent,
     * which keeps the extend button hidden until the server confirms eligibility.
     */
    @SuppressLint("SetTextI18n")
    private void bindCustomerDetail(CustomerDetailBean bean, boolean isShowExtend) {
        callRecordCount = bean.getCallRecordCount();
        // With no recorded calls the whole call-record row is hidden, not shown as "0次".
        if (callRecordCount == 0) {
            mLLCallRecord.setVisibility(View.GONE);
        } else {
            mLLCallRecord.setVisibility(View.VISIBLE);
            mTvCallRecord.setText(callRecordCount + "次");
        }
        mFollowNum.setText(bean.getFollowCount() + "次");
        // Days left on the claim pick both label and value. A value of 0 or less shows the expired
        // label and "0天", 1 shows the due-today label and "1天", and 7 shows the validity label and
        // "7天".
        int day = bean.getSurplusDay();
        if (day < 1) {
            mDateText.setText("抢客已到期");
            mDateV.setText("0天");
        } else if (day == 1) {
            mDateText.setText("抢客今日到期");
            mDateV.setText("1天");
        } else {
            mDateText.setText("抢客有效期");
            mDateV.setText(day + "天");
        }

        // ObjectAnimator drives the "weight" property through AnimatorLinearLayout.setWeight. The
        // weight is set to 0 first so the button grows from nothing to full weight over 500 ms
        // while the follow button shrinks to share the row.
        if (bean.getExtend() == 1 && isShowExtend) {//更新抢客
            mQiangLinear.setVisibility(View.VISIBLE);
            mFollowLinear.setBackgroundColor(ContextCompat.getColor(this, R.color.blue));
            mDateLinear.setBackgroundResource(R.drawable.solid_rect_orange_radius3);
            mQiangLinear.setWeight(0f);
            ObjectAnimator animator = ObjectAnimator.ofFloat(mQiangLinear, "weight", 0f, 1f);
            animator.setDuration(500);
            animator.start();
        } else {//隐藏抢客
            mQiangLinear.setVisibility(View.GONE);
            mDateLinear.setBackgroundResource(R.drawable.solid_rect_green_radius3);
            mFollowLinear.setBackgroundResource(R.drawable.customer_detail_bottom_follow_left_bg);
        }
        //客户等级
        int level = bean.getCustomerLevelId();
        // Levels outside 1 to 5 hide the badge, see bindLevel.
        bindLevel(level);
        if (TextUtils.isEmpty(bean.getName())) {
            mNameV.setText("姓名  暂无");
            mNameV.setTextColor(ContextCompat.getColor(this, R.color.app_grey));
        } else {
            mNameV.setText(bean.getName());
            mNameV.setTextColor(ContextCompat.getColor(this, R.color.text_content));
        }
        // 意向楼盘
        List<String> floorNames = bean.getFloorInfoList();
        // removeAllViews keeps chips from earlier binds from stacking up.
        mFloorName.setVisibility(View.VISIBLE);
        mFloorName.removeAllViews();
        LayoutInflater layoutInflater = LayoutInflater.from(this);
        // A null or empty list still shows a single "其他意向" chip, so the section is never blank.
        if (floorNames == null || floorNames.size() == 0) {
            LinearLayout linearLayout = (LinearLayout) layoutInflater.inflate(R.layout.item_customer_detail_floor, null);
            TextView tv = linearLayout.findViewById(R.id.customer_detail_floor);
            tv.setText("其他意向");
            mFloorName.addView(linearLayout);
        } else {
            for (int i = 0; i < floorNames.size(); i++) {
                LinearLayout linearLayout = (LinearLayout) layoutInflater.inflate(R.layout.item_customer_detail_floor, null);
                TextView tv = linearLayout.findViewById(R.id.customer_detail_floor);
                tv.setText(floorNames.get(i));
                mFloorName.addView(linearLayout);
            }
        }

        // 电话
        mPhoneV.setText(TextUtils.isEmpty(bean.getMobile()) ? "暂无" : bean.getMobile());
        // 来源渠道
        mLaiYuanV.setText(TextUtils.isEmpty(bean.getSource()) ? "暂无" : bean.getSource());
        // 意向区域
        mDistrictV.setText(TextUtils.isEmpty(bean.getIntentionRegion()) ? "暂无" : bean.getIntentionRegion());
        // 意向价格
        mPriceV.setText(TextUtils.isEmpty(bean.getIntentionPrice()) ? "暂无" : bean.getIntentionPrice());
        // 意向面积
        mAreaV.setText(TextUtils.isEmpty(bean.getIntentionArea()) ? "暂无" : bean.getIntentionArea());
        // 更新时间
        mUpdateV.setText(!TextUtils.isEmpty(bean.getUpdateTime()) ? bean.getUpdateTime() : "暂无");
        // 性别
        if (TextUtils.isEmpty(bean.getGender())) {
            // The gender value is wrapped into a suffix after the name, so "女" is shown as "/ 女士".
            mGenderV.setVisibility(View.GONE);
        } else {
            mGenderV.setVisibility(View.VISIBLE);
            mGenderV.setText("/" + ' ' + bean.getGender() + "士");
        }
        // 备注
        if (TextUtils.isEmpty(bean.getRemark())) {
            mBeiZLinear.setVisibility(View.GONE);
        } else {
            mBeiZLinear.setVisibility(View.VISIBLE);
            mBeiZV.setText(bean.getRemark());
        }

        // 历史跟进
        List<Follow> followList = bean.getFollowList();
        // The preview shows at most two follow-ups. Five follow-ups show the first two plus the
        // "more" link, two or fewer show all with the link hidden, and null adds nothing.
        followUpAdapter.clearFollows();
        if (followList != null && followList.size() > 2) {
            mMoreV.setVisibility(View.VISIBLE);
            followUpAdapter.addFollows(followList.subList(0, 2));
        } else if (followList == null) {
            mMoreV.setVisibility(View.GONE);
        } else {
            mMoreV.setVisibility(View.GONE);
            followUpAdapter.addFollows(followList);
        }
        // This block only switches the title and list to visible. It contains no branch that hides
        // them again.
        if (followList != null && followList.size() != 0) {
            mHistoryTitle.setVisibility(View.VISIBLE);
            mHistoryRecy.setVisibility(View.VISIBLE);
        }

        // 客户记录
        customerDataLogs = bean.getCustomerDataLogList();
        // The adapter is cleared before each bind, and the whole section is hidden when the
        // response has no records.
        sourceRecordAdapter.clearItems();
        if (customerDataLogs != null && customerDataLogs.size() > 0) {
            mCustomerRecordTitle.setVisibility(View.VISIBLE);
            mCustomerRecordRecy.setVisibility(View.VISIBLE);
            sourceRecordAdapter.addItems(customerDataLogs);
        } else {
            mCustomerRecordTitle.setVisibility(View.GONE);
            mCustomerRecordRecy.setVisibility(View.GONE);
        }
        PageData page = bean.getCustomerDataLogPage();
        // The "more" link appears when the server's total row count exceeds 5, e.g. 12 rows,
        // independent of how many records came in this response. This block only makes it visible.
        if (page != null && page.getRowCount() > 5) {
            mFromMoreV.setVisibility(View.VISIBLE);
        }

        // 生命周期
        List<CustomerDetailBean.LifeCycle> lifeCycleList = bean.getLifeCycleList();
        // The lifecycle data also feeds the report screen's floor list in onViewClick, so it must
        // reflect the latest response.
        cycleAdapter.clearData();
        if (lifeCycleList != null && lifeCycleList.size() > 0) {
            cycleAdapter.addData(lifeCycleList);
            mCycleRecy.setVisibility(View.VISIBLE);
            mCycleTitle.setVisibility(View.VISIBLE);
        } else {
            mCycleRecy.setVisibility(View.GONE);
            mCycleTitle.setVisibility(View.GONE);
        }
    }

    /**
     * 释放客户
     */
    private void releaseCustomer() {
        // On success the result message is shown, the customer list is asked to refresh and this
        // screen closes, because the customer no longer belongs to this adviser.
        Map<String, Object> params = new HashMap<>();
        params.put("cityId", PrefStore.getDefault().getInt("cityId"));
        params.put("adviserId", PrefStore.getDefault().getInt("adviserId"));
        params.put("userId", userId);
        showLoading();
        HttpClient.request(this, "adviser/customer/releaseCustomer.do", params, new HttpCallback<FlagData>(this) {
            @Override
            public void onSuccess(FlagData bean) {
                dismissLoadingDialog();
                ToastUtils.showShort(bean.getMsg());
                EventBus.getDefault().post("refresh_customer_list");
                finish();
            }

            @Override
            public void onFailure(String msg) {
                dismissLoadingDialog();
                ToastUtils.showShort(msg);
            }
        });
    }

    /**
     * 设置客户等级
     *
     * @param level 客户等级
     */
    private void bindLevel(int level) {
        // Maps level ids 1 to 5 onto the A to E labels and their backgrounds. Any other value,
        // e.g. 0 for an unrated customer, hides the badge.
        mLevelV.setVisibility(View.VISIBLE);
        switch (level) {
            case 1:
                mLevelV.setText("A类");
                mLevelV.setBackgroundResource(R.drawable.level_a_bg);
                break;
            case 2:
                mLevelV.setText("B类");
                mLevelV.setBackgroundResource(R.drawable.level_b_bg);
                break;
            case 3:
                mLevelV.setText("C类");
                mLevelV.setBackgroundResource(R.drawable.level_c_bg);
                break;
            case 4:
                mLevelV.setText("D类");
                mLevelV.setBackgroundResource(R.drawable.level_d_bg);
                break;
            case 5:
                mLevelV.setText("E类");
                mLevelV.setBackgroundResource(R.drawable.level_e_bg);
                break;
            default:
                mLevelV.setVisibility(View.GONE);
                break;
        }
    }


    /**
     * 控件初始化
     */
    private void initView() {
        // userId must be read first because CycleAdapter receives it in its constructor.
        userId = getIntent().getIntExtra("userId", 0);
        // 生命周期
        mCycleRecy.setLayoutManager(new LinearLayoutManager(this));
        // Nested scrolling is off on all three lists so the surrounding NestedScrollView scrolls
        // the page as one piece.
        mCycleRecy.setNestedScrollingEnabled(false);
        cycleAdapter = new CycleAdapter(this, userId);
        mCycleRecy.addItemDecoration(new ExceptFirstTopDecoration());
        mCycleRecy.setAdapter(cycleAdapter);
        // 历史跟进
        mHistoryRecy.setLayoutManager(new LinearLayoutManager(this));
        mHistoryRecy.setNestedScrollingEnabled(false);
        followUpAdapter = new FollowUpHistoryAdapter(this);
        mHistoryRecy.setAdapter(followUpAdapter);
        mHistoryRecy.addItemDecoration(new BottomSpaceDecoration());
        // Posting the scroll to the top until after layout keeps the page from opening partway
        // down once the lists are populated.
        mHistoryRecy.post(new Runnable() {
            @Override
            public void run() {
                mScrollView.fullScroll(View.FOCUS_UP);
            }
        });
        // 客户录音
        sourceRecords = new ArrayList<>();
        mCustomerRecordRecy.setLayoutManager(new LinearLayoutManager(this));
        mCustomerRecordRecy.setNestedScrollingEnabled(false);
        // The adapter starts on an empty list and is filled only by bindCustomerDetail.
        sourceRecordAdapter = new SourceRecordAdapter(this, sourceRecords);
        sourceRecordAdapter.setPlayable(true);
        mCustomerRecordRecy.setAdapter(sourceRecordAdapter);
        mCustomerRecordRecy.addItemDecoration(new BottomSpaceDecoration());
        // A bean passed by the caller is shown at once, before the network load in onCreate
        // replaces it.
        CustomerDetailBean customerDetail = (CustomerDetailBean) getIntent().getSerializableExtra("customerDetail");
        if (customerDetail != null) {
            customerDetailBean = customerDetail;
            bindCustomerDetail(customerDetail, false);
        }

        // The reassign action is added only when the stored "manageUserFlag" is non-zero.
        // Otherwise allocation mode has no toolbar action.
        if (allocationMode) { // 客户分配
            if (PrefStore.getDefault().getInt("manageUserFlag") != 0) {
                TextView actionTv = new TextView(this);
                actionTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                actionTv.setTextColor(ContextCompat.getColor(this, R.color.app_grey));
                actionTv.setPadding(0, 0, com.blankj.utilcode.util.SizeUtils.dp2px(16.0F), 0);
                Intent intent = getIntent();
                if (intent != null) {
                    actionTv.setText(intent.getStringExtra("allocation_action_text"));
                }
                actionTv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Picking an adviser in the dialog sends the reassignment straight away,
                        // with no further confirmation.
                        AdviserListDialogFragment fragment = new AdviserListDialogFragment();
                        fragment.show(getSupportFragmentManager(), "AdviserListDialogFragment");
                        fragment.setOnAdviserSelectListener(new AdviserListDialogFragment.AdviserSelectListener() {
                            @Override
                            public void onAdviserSelected(int adviserId) {
                                changeCustomerAdviser(adviserId);
                            }
                        });
                    }
                });
                setToolbarActionView(actionTv);
            }
        } else { // 普通模式
            // In normal mode the toolbar action asks for confirmation, showing the customer's
            // name, before releaseCustomer returns the customer to the pool.
            View backView = LayoutInflater.from(this).inflate(R.layout.customer_back_action, null);
            backView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CustomConfirmDialogFragment dialogFragment = new CustomConfirmDialogFragment();
                    Bundle bundle = new Bundle();
                    bundle.putString("extra_custom_dialog_title", "确定要将客户退回抢客池中？");
                    bundle.putString("extra_custom_dialog_content", customerDetailBean.getName());
                    dialogFragment.setArguments(bundle);
                    dialogFragment.setConfirmListener(new CustomConfirmDialogFragment.ConfirmListener() {
                        @Override
                        public void onConfirm() {
                            releaseCustomer();
                        }
                    });

                    dialogFragment.show(getSupportFragmentManager(), "dialogFragment");
                }
            });
            setToolbarActionView(backView);
        }
        // Load-more is disabled because the page is one detail object. A swipe runs only the quiet
        // reload.
        mSmartRefreshLayout.setRefreshHeader(new com.scwang.smartrefresh.header.MaterialHeader(this).setColorSchemeResources(R.color.green));
        mSmartRefreshLayout.setEnableLoadMore(false);
        mSmartRefreshLayout.setOnRefreshListener(new com.scwang.smartrefresh.layout.listener.OnRefreshListener() {
            @Override
            public void onRefresh(com.scwang.smartrefresh.layout.api.RefreshLayout refreshLayout) {
                loadCustomerDetail(false);
            }
        });


        //录音播放、暂停
        sourceRecordAdapter.setClickListener(new SourceRecordAdapter.OnSoundClickListener() {
            @Override
            public void onSoundClick(CustomerSourceDetail sourceDetail, final int position) {
                // Teardown toggle. When a row is playing or the tapped row is the current one, the
                // player is stopped, released and that row's loading state cleared. Tapping the
                // same row again ends there, acting as pause. Tapping another row falls through:
                // with row 2 playing, tapping row 4 stops row 2 and then starts row 4.
                if (isPrepared || playingPosition == position) {//正在播放
                    if (mediaPlayer != null) {
                        if (progressTimer != null)
                            progressTimer.cancel();
                        if (isPrepared) {
                            mediaPlayer.stop();
                        }
                        isPrepared = false;
                        mediaPlayer.release();
                        mediaPlayer = null;
                        sourceRecordAdapter.stopLoading(playingPosition);
                        if (playingPosition == position) {
                            return;
                        } else {
                            playingPosition = -1;
                        }
                    }
                }
                // 开始播放
                String mediaUrl = sourceDetail.getRecord();
                // A record with no recording URL does nothing, and the row set up by teardown
                // stays idle.
                if (TextUtils.isEmpty(mediaUrl)) {
                    return;
                }
                // playingPosition is set before loading starts so the progress messages target the
                // tapped row.
                playingPosition = position;
                sourceRecordAdapter.startLoading(position);
                try {
                    // After teardown the player is null and a fresh one is built. reset() covers a
                    // player left in place by the error or completion listeners.
                    if (mediaPlayer == null) {
                        mediaPlayer = new MediaPlayer();
                    } else {
                        mediaPlayer.reset();
                    }
                    mediaPlayer.setDataSource(mediaUrl);
                    // prepareAsync does not block. Playback starts only in onPrepared, and until
                    // then isPrepared stays false.
                    mediaPlayer.prepareAsync();
                    mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                        @Override
                        public void onPrepared(MediaPlayer mp) {
                            // 准备播放
                            isPrepared = true;
                            mediaPlayer.start();
                            // 设置播放进度
                            progressTimer = new Timer();
                            // Runs on the Timer's own thread every 100 ms. It only samples the
                            // player and posts message 0, leaving all view work to PlaybackHandler
                            // on the main thread.
                            progressTask = new TimerTask() {
                                @Override
                                public void run() {
                                    if (mediaPlayer == null) {
                                        return;
                                    }
                                    // Exceptions from querying the player are swallowed, so a
                                    // sample taken while the player is being released on another
                                    // thread simply skips that tick.
                                    try {
                                        if (mediaPlayer.isPlaying()) {
                                            duration = mediaPlayer.getDuration();
                                            currentPosition = mediaPlayer.getCurrentPosition();
                                            handler.sendMessage(handler.obtainMessage(0));
                                        }
                                    } catch (Exception e) {
                                    }
                                }
                            };
                            progressTimer.schedule(progressTask, 0, 100);
                        }
                    });
                    // Returning false tells MediaPlayer the error was not handled, so it goes on
                    // to call the completion listener, which sends the final progress message and
                    // cancels the timer.
                    mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                        @Override
                        public boolean onError(MediaPlayer mp, int what, int extra) {
                            if (mediaPlayer.isPlaying()) {
                                mediaPlayer.stop();
                            }
                            mediaPlayer.reset();
                            isPrepared = false;
                            sourceRecordAdapter.stopLoading(position);
                            return false;
                        }
                    });
                    // Message 1 makes updateSourceRecordProgress reset the finished row. The timer
                    // is cancelled so no further samples arrive.
                    mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                        @Override
                        public void onCompletion(MediaPlayer mp) {
                            if (mediaPlayer.isPlaying()) {
                                mediaPlayer.stop();
                            }
                            mediaPlayer.reset();
                            isPrepared = false;
                            handler.sendMessage(handler.obtainMessage(1));
                            if (progressTimer != null)
                                progressTimer.cancel();
                        }
                    });
                } catch (IOException e) {
                    // setDataSource threw. The row's loading state is left as set above.
                    ToastUtils.showShort("播放失败");
                    e.printStackTrace();
                }
            }
        });

        // Allocation mode is view-only for the adviser's own actions, so the follow/extend bar,
        // the edit entry and the report entry are hidden.
        if (allocationMode) {
            llAction.setVisibility(View.GONE);
            mExchangeInfo.setVisibility(View.GONE);
            mTvReport.setVisibility(View.GONE);
        } else {
            llAction.setVisibility(View.VISIBLE);
            mExchangeInfo.setVisibility(View.VISIBLE);
            mTvReport.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 更新播放进度条
     */
    public void updateSourceRecordProgress() {
        // Called after playback finishes. It returns when no valid row is playing, e.g.
        // playingPosition -1 after onStop. Otherwise the row is updated with progress 0 and the
        // last sampled duration.
        if (sourceRecordAdapter != null) {
            if (playingPosition < 0 || playingPosition >= sourceRecordAdapter.getItems().size()) {
                return;
            }
            sourceRecordAdapter.updateProgress(false, playingPosition, 0, duration);
        }
    }

    /**
     * 专用于录音播放界面的进度同步
     */
    public void syncSourceRecordProgress() {
        // Copies every item so the old list keeps its previous values and DiffUtil can see that
        // the playing row changed. Only that row's copy gets the new progress, so the diff touches
        // a single row.
        if (sourceRecordAdapter != null) {
            List<CustomerSourceDetail> oldList = sourceRecordAdapter.getItems();
            if (playingPosition < 0 || playingPosition >= oldList.size()) {
                return;
            }
            List<CustomerSourceDetail> newList = new ArrayList<>();
            for (int i = 0; i < oldList.size(); i++) {
                CustomerSourceDetail sourceDetail = oldList.get(i);
                newList.add(sourceDetail.clone());
            }
            CustomerSourceDetail sourceDetail = newList.get(playingPosition);
            sourceDetail.setCurrentProgress(currentPosition);
            sourceDetail.setAllProgress(duration);
            // Remaining time is in whole seconds, rounded down. With a 65000 ms duration at 20000
            // ms it gives 45.
            sourceDetail.setLeftTime((duration - currentPosition) / 1000);
            CustomerSourceDiffCallback diffCallback = new CustomerSourceDiffCallback(oldList, newList);
            DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(diffCallback);
            diffResult.dispatchUpdatesTo(sourceRecordAdapter);
            // The adapter keeps the copied list, so the next tick compares against these values.
            sourceRecordAdapter.setItems(newList);
        }
    }

    /**
     * The handler must exist before any playback can start. The mode extras must be read before
     * initView. EventBus registration comes before the first load so events posted meanwhile are
     * received.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        handler = new PlaybackHandler(this);
        setTitle2("客户详情");
        Intent intent = getIntent();
        allocationMode = intent.getBooleanExtra("mode_customer_allocation", false);
        if (allocationMode) {
            adviserId = intent.getIntExtra("customer_allocation_adviser_id", 0);
        }
        initView();
        EventBus.getDefault().register(this);
        loadCustomerDetail(true);//第一次加载
    }

    /**
     * Unregisters from EventBus first so no event can start a reload while the player and timer
     * are being torn down.
     */
    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
        }
        if (progressTimer != null) {
            progressTimer.cancel();
            progressTimer = null;
        }
        if (progressTask != null) {
            progressTask.cancel();
            progressTask = null;
        }
        if (handler != null) {
            handler = null;
        }
        if (disposable != null) {
            disposable.dispose();
        }
        super.onDestroy();
    }

    /**
     * A lifecycle change elsewhere triggers a full reload here and asks the customer list to
     * refresh as well.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(RefreshCustomerLifeCycle bean) {
        loadCustomerDetail(true);
        EventBus.getDefault().post("refresh_customer_list");
    }

    /**
     * Reloads quietly when the user comes back from a screen started here, such as edit or
     * follow-up, so their changes show.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        loadCustomerDetail(false);
    }

    /**
     * Playback ends whenever the screen is hidden. stop() is called only when prepared, the player
     * is released, and playingPosition is reset so the next tap starts a fresh player.
     */
    @Override
    protected void onStop() {
        if (mediaPlayer != null) {
            if (isPrepared) {
                mediaPlayer.stop();
            }
            mediaPlayer.release();
            mediaPlayer = null;
        }
        if (progressTimer != null) {
            progressTimer.cancel();
            progressTimer = null;
        }
        if (progressTask != null) {
            progressTask.cancel();
            progressTask = null;
        }
        isPrepared = false;
        playingPosition = -1;
        super.onStop();
    }

    /**
     * One handler dispatches every bound click by view id. All branches except the call branch
     * read customerDetailBean directly.
     */
    @OnClick({R.id.customer_detail_qiang, R.id.customer_detail_history_more, R.id.customer_detail_from_more, R.id.customer_detail_follow, R.id.customer_detail_exchange_info, R.id.customer_detail_call, R.id.customer_detail_report})
    public void onViewClick(View view) {
        switch (view.getId()) {
            // The edit screen receives the whole current bean plus the id, and the quiet reload in
            // onRestart shows its changes.
            case R.id.customer_detail_exchange_info:
                Intent addCustomerIntent = new Intent(this, AddCustomerActivity.class);
                addCustomerIntent.putExtra("customerDetailBean", customerDetailBean);
                addCustomerIntent.putExtra("userId", userId);
                startActivity(addCustomerIntent);
                break;
            case R.id.customer_detail_follow:
                Intent followIntent = new Intent(this, AddFollowInfoActivity.class);
                followIntent.putExtra("userId", userId);
                followIntent.putExtra("customerLevelId", customerDetailBean.getCustomerLevelId());
                startActivity(followIntent);
                break;
            // Reporting needs more than one follow-up. Two or more open the report screen, while
            // one or none shows the long toast.
            case R.id.customer_detail_report: // 客户上报
                List<Follow> followList = customerDetailBean.getFollowList();
                if (followList != null && followList.size() > 1) {
                    Intent intent = new Intent(this, ReportCustomerActivity.class);
                    intent.putExtra("userId", userId);
                    intent.putExtra("currState", 1);
                    // Each lifecycle entry becomes a FloorData carrying its floor and issue id.
                    // The list extra is added only when there is at least one entry.
                    List<CustomerDetailBean.LifeCycle> cycles = cycleAdapter.getData();
                    if (!cycles.isEmpty()) {
                        ArrayList<FloorData> floorDatas = new ArrayList<>();
                        for (int i = 0; i < cycles.size(); i++) {
                            CustomerDetailBean.LifeCycle cycle = cycles.get(i);
                            FloorData floorData = new FloorData();
                            floorData.setFloor(cycle.getFloor());
                            floorData.setIssueId(cycle.getIssueId());
                            floorDatas.add(floorData);
                        }
                        intent.putParcelableArrayListExtra("floorDatas", floorDatas);
                    }
                    startActivity(intent);
                } else {
                    Toast.makeText(this, "亲，请先联系客户并填写跟进记录，再进行报备", Toast.LENGTH_LONG).show();
                }
                break;
            // type 0 opens the follow-up history view of FollowUpHistoryActivity.
            case R.id.customer_detail_history_more:
                //历史查看更多
                Intent intent = new Intent(this, FollowUpHistoryActivity.class);
                intent.putExtra("userId", userId);
                intent.putExtra("type", 0);
                intent.putExtra("mode_customer_allocation", true);
                intent.putExtra("customerLevelId", customerDetailBean.getCustomerLevelId());
                startActivity(intent);
                break;
            // type 1 opens the customer record view and also passes the phone number.
            case R.id.customer_detail_from_more:
                //客户记录查看更多
                Intent intent1 = new Intent(this, FollowUpHistoryActivity.class);
                intent1.putExtra("userId", userId);
                intent1.putExtra("type", 1);
                intent1.putExtra("mobile", customerDetailBean.getMobile());
                intent1.putExtra("mode_customer_allocation", true);
                intent1.putExtra("customerLevelId", customerDetailBean.getCustomerLevelId());
                startActivity(intent1);
                break;
            // The permission check wraps a confirm dialog. Only a granted permission and a tap on
            // the positive button start ACTION_CALL with a tel: URI. A denial and the negative
            // button do nothing.
            case R.id.customer_detail_call:
                try {
                    PermissionRequester.requestPermissionStrict(this, "拨打电话权限使用说明", "用于置业顾问向客户拨打电话，以便提供咨询服务", new PermissionRequester.PermissionCallback() {
                        @Override
                        public void onGranted() {
                            mobile = customerDetailBean.getMobile();
                            new MaterialDialog.Builder(CustomerDetailActivity.this)
                                    .content("拨打电话 " + mobile)
                                    .positiveText("确定")
                                    .negativeText("取消")
                                    .onPositive(new MaterialDialog.SingleButtonCallback() {
                                        @Override
                                        public void onClick(MaterialDialog dialog, DialogAction which) {
                                            Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + mobile));
                                            startActivity(intent);
                                        }
                                    })
                                    .onNegative(new MaterialDialog.SingleButtonCallback() {
                                        @Override
                                        public void onClick(MaterialDialog dialog, DialogAction which) {

                                        }
                                    })
                                    .build().show();
                        }

                        @Override
                        public void onDenied() {

                        }
                    }, CustomerDetailActivity.CALL_PERMISSIONS);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            // The dialog shows days left and the bean cost of extending.
            case R.id.customer_detail_qiang://拓客弹框
                AlertDialog.Builder dialog = new AlertDialog.Builder(this);
                dialog.setMessage("还有" + customerDetailBean.getSurplusDay() + "天过期\n续客需消耗" + customerDetailBean.getMoney() + "房豆");
                dialog.setNegativeButton("取消", null);
                dialog.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The extension request also sends the bean's cType.
                        Map<String, Object> params = new HashMap<>();
                        params.put("cityId", PrefStore.getDefault().getInt("cityId"));
                        params.put("adviserId", PrefStore.getDefault().getInt("adviserId"));
                        params.put("userId", userId);
                        params.put("cType", customerDetailBean.getcType());
                        showLoading();
                        HttpClient.request(CustomerDetailActivity.this, "adviser/customer/extendCustomer.do", params, new HttpCallback<ScrambleCustomerSucceed>(CustomerDetailActivity.this) {
                            @Override
                            public void onSuccess(ScrambleCustomerSucceed bean) {
                                dismissLoadingDialog();
                                //成功重新加载
                                loadCustomerDetail(true);
                                ToastUtils.showShort(bean.getMsg());

                                // 刷新房豆
                                PrefStore.getDefault().putStringAsync("fang_dou", bean.getMoney() + "");
                                EventBus.getDefault().post("refresh_fang_dou_count");
                                EventBus.getDefault().post("refresh_customer_list");
                            }

                            @Override
                            public void onFailure(String msg) {
                                dismissLoadingDialog();
                                ToastUtils.showShort(msg);
                            }
                        });
                        // The dialog closes as soon as the request is sent. Feedback then comes
                        // from the loading dialog and toast.
                        dialog.dismiss();
                    }
                });
                dialog.create().show();
                break;
            default:
                break;
        }
    }

    /**
     * Only "refresh_customer_detail" triggers a reload here. Any other string event is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(String message) {
        if ("refresh_customer_detail".equals(message)) {
            loadCustomerDetail(true);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_customer_detail;
    }


    /**
     * Moves progress updates from the Timer thread to the main thread. The activity is held
     * through a WeakReference so queued messages do not keep it from being collected. what 0 is a
     * progress sample and what 1 is playback completion.
     */
    private static class PlaybackHandler extends Handler {

        WeakReference<CustomerDetailActivity> activityRef;

        private PlaybackHandler(CustomerDetailActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            CustomerDetailActivity activity = activityRef.get();
            switch (msg.what) {
                case 0: // 播放进度
                    activity.syncSourceRecordProgress();
                    break;
                case 1: // 播放完成
                    activity.updateSourceRecordProgress();
                    break;
            }
        }
    }
}
