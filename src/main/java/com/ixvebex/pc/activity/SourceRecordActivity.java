/*
 * Shows the source history of one pooled customer and lets the adviser try to claim ("scramble")
 * that customer. onCreate reads the pool entry, balance and list position from the launching
 * Intent. It then loads page 1 through loadSourceInfo, which also fills the header rows. Pull-down
 * restarts from page 1 through resetAndReload. Load-more pages through loadDataLogs. Both loaders
 * share the records list, the page counter and the refresh layout. Tapping the claim button runs a
 * one-hour wait rule, a balance check and a server check before ScrambleCustomerDialogFragment
 * opens.
 */
package com.ixvebex.pc.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import app.base.BaseActivity;

import butterknife.BindView;
import butterknife.OnClick;

import callback.HttpCallback;

import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.ixvebex.pc.R;
import com.ixvebex.pc.adapter.SourceRecordAdapter;
import com.ixvebex.pc.bean.CustomerPoolSource;
import com.ixvebex.pc.bean.CustomerSourceDetail;
import com.ixvebex.pc.bean.FlagData;
import com.ixvebex.pc.bean.ScrambleCustomerPoolDetail;
import com.ixvebex.pc.fragment.ScrambleCustomerDialogFragment;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import dialog.ScrambleWaitDialogFragment;

import http.HttpClient;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import com.scwang.smartrefresh.header.MaterialHeader;

import app.util.PrefStore;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

/**
 * 客户来源记录界面
 */
public class SourceRecordActivity extends BaseActivity {

    @BindView(R.id.view_list_empty_tips_ll)
    LinearLayout mLLEmptyTips;

    @BindView(R.id.view_list_empty_title_tips_tv)
    TextView mTvEmptyTips;

    @BindView(R.id.source_record_follow_up_time_rl)
    RelativeLayout mRLFollowUpTime;

    @BindView(R.id.source_record_follow_up_time_tv)
    TextView mTvFollowUpTime;

    @BindView(R.id.source_record_life_cycle_count_rl)
    RelativeLayout mRLLifeCycle;

    @BindView(R.id.source_record_life_cycle_count_tv)
    TextView mTvLifeCycleCount;

    @BindView(R.id.source_record_followed_rl)
    RelativeLayout mRLFollowNow;

    @BindView(R.id.source_record_phone_tv)
    TextView mTvPhone;

    @BindView(R.id.source_record__smart_refresh_layout)
    SmartRefreshLayout mSmartRefreshLayout;

    @BindView(R.id.source_record_recycler_view)
    RecyclerView mRvSourceRecord;

    @BindView(R.id.source_record_consume_fang_dou_tv)
    TextView mTvConsumeFangDou;

    /**
     * Wraps the same records list instance, so appending to records and calling
     * notifyDataSetChanged is enough to redraw it.
     */
    private SourceRecordAdapter adapter;

    /**
     * Rows shown by the adapter. Both loaders append to it, and a pending reload clears it.
     */
    private List<CustomerSourceDetail> records;

    /**
     * Pool entry taken from the "extra_scramble_data" extra. initData reads from it at once, so
     * the extra is required.
     */
    private ScrambleCustomerPoolDetail poolDetail;

    /**
     * List position from the caller, defaulting to 0. It is only passed on to the two dialogs.
     */
    private int actionPosition;

    /**
     * Balance as a string. checkCustomerRobbed parses it as an int, and skips the balance check
     * when it is null or empty.
     */
    private String fangDouTotal;

    /**
     * Next page to request. It starts at 1, rises by one after each successful load and is reset
     * to 1 by resetAndReload.
     */
    private int page = 1;
    /**
     * Set by resetAndReload so that the next successful loadSourceInfo clears the old rows just
     * before adding the new ones. It is cleared again right after.
     */
    private boolean needReload;

    @OnClick(R.id.source_record_scramble_customer_ll)
    public void onClick(View view) {
        // When rob is 1 the wait rule is skipped. Otherwise a new claim is allowed only once more
        // than an hour has passed since scrambleCountTime.
        if (view.getId() == R.id.source_record_scramble_customer_ll) {
            //check scramble customer
            if (poolDetail.getRob() == 1) {
                //check verify
                checkCustomerRobbed();
            } else {
                // Parses times like "2000-01-01 10:00:00" in the device's default time zone.
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
                long lastScrambleTime = TimeUtils.string2Millis(poolDetail.getScrambleCountTime(), simpleDateFormat);
                long timeMillis = System.currentTimeMillis();
                long timeMillisDiff = timeMillis - lastScrambleTime;
                // 60 * 60 * 1000 is 3,600,000 ms. A last claim at 10:00:00 checked at 10:30:00
                // gives a diff of 1,800,000, which is not greater, so the wait dialog shows. A
                // check at 11:00:01 goes on to checkCustomerRobbed.
                if (timeMillisDiff > 60 * 60 * 1000) {
                    //check verify
                    checkCustomerRobbed();
                } else {
                    //show scramble wait dialog
                    showScrambleWaitDialog();
                }
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setTitle2("客户来源记录");

        // initData must run before loadSourceInfo, which reads poolDetail. initRecyclerAndRefresh
        // must run before it too, because its callback uses records and adapter.
        initView();

        initData();

        initRecyclerAndRefresh();

        loadSourceInfo();
    }

    private void initView() {
        mTvEmptyTips.setText("当前记录为空");
    }

    @SuppressLint("SetTextI18n")
    private void initData() {
        Intent intent = getIntent();
        poolDetail = intent.getParcelableExtra("extra_scramble_data");
        fangDouTotal = intent.getStringExtra("extra_fang_dou_total");
        actionPosition = intent.getIntExtra("extra_scramble_action_position", 0);

        mTvPhone.setText(poolDetail.getMobile());
        // A money value of 20 renders as "（20房豆）".
        String consumeStr = "（" + poolDetail.getMoney() + "房豆）";
        mTvConsumeFangDou.setText(consumeStr);
    }

    private void showScrambleWaitDialog() {
        // The wait dialog gets the pool entry and position but not the balance.
        ScrambleWaitDialogFragment scrambleWaitDialogFragment = new ScrambleWaitDialogFragment();
        Bundle args = new Bundle();
        args.putParcelable("extra_scramble_data", poolDetail);
        args.putInt("extra_scramble_action_position", actionPosition);
        scrambleWaitDialogFragment.setArguments(args);
        scrambleWaitDialogFragment.show(getSupportFragmentManager(), "ScrambleWaitDialogFragment");
    }

    /**
     * flag is the value the server returned in checkCustomerRobbed, forwarded to the dialog
     * unchanged. The listener drives this screen's loading indicator while the dialog's request
     * runs.
     */
    private void showScrambleDialog(int flag) {
        ScrambleCustomerDialogFragment fragment = new ScrambleCustomerDialogFragment();
        Bundle args = new Bundle();
        args.putParcelable("extra_scramble_data", poolDetail);
        args.putString("extra_fang_dou_total", fangDouTotal);
        args.putInt("extra_scramble_action_position", actionPosition);
        args.putInt("flag", flag);
        fragment.setArguments(args);
        fragment.show(getSupportFragmentManager(), "scrambleCustomerDialogFragment");
        fragment.setListener(new ScrambleCustomerDialogFragment.ScrambleListener() {
            @Override
            public void onRequestStart() {
                showLoading();
            }

            @Override
            public void onRequestFinished() {
                dismissLoadingDialog();
            }

            /**Scramble操作完成
             * */
            @Override
            public void onScrambleSucceeded(int userId) {
                // On a successful claim, opens the customer's detail screen by userId and closes
                // this one, so Back does not return here.
                Intent intent = new Intent(SourceRecordActivity.this, CustomerDetailActivity.class);
                intent.putExtra("userId", userId);
                startActivity(intent);
                finish();
            }

        });

    }

    private void checkCustomerRobbed() {
        // The balance check runs locally before any request. With a balance of "10" and money 20
        // the toast shows and nothing is sent.
        if (!TextUtils.isEmpty(fangDouTotal) && poolDetail != null && Integer.parseInt(fangDouTotal) < poolDetail.getMoney()) {
            ToastUtils.showShort("当前房豆余额不足");
        } else {
            Map<String, Object> params = new HashMap<>();
            params.put("userId", poolDetail.getUserId());
            params.put("cityId", PrefStore.getDefault().getInt("cityId"));
            // The server decides whether the claim may go ahead. A flag of 0 or above opens the
            // claim dialog with that flag, and a negative flag shows the server's msg.
            HttpClient.post(this, "adviser/customer/hasCustomerRobed.do", params, new HttpCallback<FlagData>() {
                @Override
                public void onSuccess(FlagData flagData) {
                    int flag = flagData.getFlag();
                    if (flag == 0) {
                        showScrambleDialog(flag);
                    } else {
                        if (flag > 0) {
                            showScrambleDialog(flag);
                        } else {
                            ToastUtils.showShort(flagData.getMsg());
                        }
                    }
                }

                @Override
                public void onFailure(String s) {
                    ToastUtils.showShort(s);
                }
            });
        }

    }

    /**请求列表接口
     * */
    private void loadSourceInfo() {
        // Loads one page of rows plus the header data. The loading dialog shown here is dismissed
        // in both callbacks.
        showLoading();
        Map<String, Object> map = new HashMap<>();
        map.put("cityId", PrefStore.getDefault().getInt("cityId"));
        map.put("adviserId", PrefStore.getDefault().getInt("adviserId"));
        map.put("userId", poolDetail.getUserId());
        map.put("page", page);

        HttpClient.post(this, "adviser/customer/customerPoolSource.do", map, new HttpCallback<CustomerPoolSource>() {
            @Override
            public void onSuccess(CustomerPoolSource customerPoolSource) {
                dismissLoadingDialog();
                // Both indicators are finished whichever gesture started the request, since
                // pull-down also ends up here.
                mSmartRefreshLayout.finishRefresh();
                mSmartRefreshLayout.finishLoadMore();
                if (customerPoolSource != null) {
                    // Clearing here, not in resetAndReload, keeps the old rows on screen while the
                    // reload request is in flight.
                    if (needReload) {
                        records.clear();
                        needReload = false;
                    }

                    // Each header row is hidden when its count is 0 or less, so stale values from
                    // an earlier load do not stay visible.
                    if (customerPoolSource.getIsFollowed() > 0) {
                        mRLFollowNow.setVisibility(View.VISIBLE);
                    } else {
                        mRLFollowNow.setVisibility(View.GONE);
                    }
                    int lifeCycleCount = customerPoolSource.getLifeCycleCount();
                    if (lifeCycleCount > 0) {
                        mRLLifeCycle.setVisibility(View.VISIBLE);
                        mTvLifeCycleCount.setText(lifeCycleCount + "次");
                    } else {
                        mRLLifeCycle.setVisibility(View.GONE);
                    }

                    if (customerPoolSource.getFollowCount() > 0) {
                        mRLFollowUpTime.setVisibility(View.VISIBLE);
                        // A follow count of 3 renders as "3人".
                        mTvFollowUpTime.setText(String.valueOf(customerPoolSource.getFollowCount()) + "人");
                    } else {
                        mRLFollowUpTime.setVisibility(View.GONE);
                    }

                    adapter.setPlayable(false);
                    List<CustomerSourceDetail> details = customerPoolSource.getCustomerDataLogList();
                    records.addAll(details);
                    adapter.notifyDataSetChanged();
                    refreshEmptyTips();
                    // The page just loaded is the last one, for example pageCount 3 with page 3.
                    // setEnableLoadMore(false) here is undone by setEnableLoadMore(true) in
                    // resetAndReload.
                    if (customerPoolSource.getPage().getPageCount() == page) {
                        mSmartRefreshLayout.setEnableRefresh(true);
                        mSmartRefreshLayout.setEnableLoadMore(false);
                    }
                    // Runs even on the last page. After loading page 3 of 3, page becomes 4, but
                    // load-more is already off, so 4 is never requested until a reset.
                    page++;
                }
            }

            @Override
            public void onFailure(String s) {
                // page is not advanced on failure, so the next pull or load-more asks for the same
                // page again.
                dismissLoadingDialog();
                mSmartRefreshLayout.finishRefresh();
                mSmartRefreshLayout.finishLoadMore();
                refreshEmptyTips();
                ToastUtils.showShort(s);
            }
        });
    }

    private void initRecyclerAndRefresh() {
        records = new ArrayList<>();
        adapter = new SourceRecordAdapter(this, records);
        mRvSourceRecord.setLayoutManager(new LinearLayoutManager(this));
        mRvSourceRecord.setAdapter(adapter);

        //刷新控件
        mSmartRefreshLayout.setRefreshHeader(new MaterialHeader(this).setColorSchemeResources(R.color.green));
        mSmartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                //refresh
                resetAndReload();
            }
        });
        mSmartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                //load more
                loadDataLogs();
            }
        });
    }

    /**加载更多记录
     * */
    private void loadDataLogs() {
        // Uses its own endpoint and sends no adviserId. It shows no loading dialog and leaves the
        // header rows and needReload alone.
        Map<String, Object> params = new HashMap<>();
        params.put("userId", poolDetail.getUserId());
        params.put("page", page);
        params.put("cityId", PrefStore.getDefault().getInt("cityId"));
        HttpClient.post(this, "adviser/customer/customerDataLogList.do", params, new HttpCallback<CustomerPoolSource>() {
            @Override
            public void onSuccess(CustomerPoolSource customerPoolSource) {
                mSmartRefreshLayout.finishRefresh();
                mSmartRefreshLayout.finishLoadMore();
                if (customerPoolSource != null) {
                    List<CustomerSourceDetail> sourceDetails = customerPoolSource.getCustomerDataLogList();
                    records.addAll(sourceDetails);
                    refreshEmptyTips();
                    adapter.notifyDataSetChanged();
                    // Same last-page rule as loadSourceInfo. With pageCount 2, loading page 2
                    // turns load-more off.
                    if (customerPoolSource.getPage().getPageCount() == page) {
                        mSmartRefreshLayout.setEnableRefresh(true);
                        mSmartRefreshLayout.setEnableLoadMore(false);
                    }
                    page++;
                }
            }

            @Override
            public void onFailure(String s) {
                mSmartRefreshLayout.finishRefresh();
                mSmartRefreshLayout.finishLoadMore();
                refreshEmptyTips();
                ToastUtils.showShort(s);
            }
        });
    }

    /**
     * Load-more is switched back on because reaching the last page had turned it off.
     */
    private void resetAndReload() {
        page = 1;
        needReload = true;
        mSmartRefreshLayout.setEnableLoadMore(true);
        loadSourceInfo();
    }

    /**
     * The empty tip is shown exactly when records holds no rows, after success or failure alike.
     */
    private void refreshEmptyTips() {
        if (records == null || records.size() == 0) {
            setEmptyTipsVisible(true);
        } else {
            setEmptyTipsVisible(false);
        }
    }

    private void setEmptyTipsVisible(boolean isVisible) {
        if (isVisible) {
            mLLEmptyTips.setVisibility(View.VISIBLE);
        } else {
            mLLEmptyTips.setVisibility(View.GONE);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_source_record;
    }
}
