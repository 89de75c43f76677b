/*
 * Shows a paged, pull-to-refresh list of push notices for the current user and lets the user mark
 * one notice or all of them as read. onCreate reads the forward extra, builds the list and
 * requests page 1. Each successful load appends its page to pushList, which the adapter shares,
 * and then advances page. Pull-to-refresh goes through reloadFirstPage, which resets page and sets
 * refreshing so that the next successful load clears the old rows first; load-more simply calls
 * loadPushList with the current page. Successful read marks post "refresh_sys_message" on the
 * default EventBus.
 */
package com.ixvebex.pc.chat.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.ToastUtils;
import com.ixvebex.pc.R;
import com.ixvebex.pc.bean.FlagData;
import com.ixvebex.pc.chat.adapter.IMNoticeAdapter;
import com.ixvebex.pc.chat.bean.PushListData;
import com.ixvebex.pc.chat.bean.PushMsg;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import dialog.DialogAction;
import dialog.MaterialDialog;

import app.util.PrefStore;

import callback.HttpCallback;

import http.HttpClient;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.base.BaseActivity;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

/**
 * description: 系统通知
 */

public class IMNoticeActivity extends BaseActivity {

    @BindView(R.id.view_list_empty_tips_ll)
    LinearLayout mLLEmptyTips;
    @BindView(R.id.view_list_empty_title_tips_tv)
    TextView mTvEmptyListTitle;
    @BindView(R.id.rc_notice_smart_refresh_layout)
    SmartRefreshLayout mSmartRefreshLayout;
    @BindView(R.id.rc_notice_recycler_view)
    RecyclerView mRVNotice;

    /**
     * Backing list handed to IMNoticeAdapter in setupList; it is changed in place, so the adapter
     * shows new rows after notifyDataSetChanged.
     */
    private List<PushMsg> pushList;
    private IMNoticeAdapter adapter;

    /**
     * Next page to request, starting at 1; it grows only after a successful non-null response, so
     * a failed load-more asks for the same page again.
     */
    private int page = 1;
    /**
     * Read from the intent's forward extra, or 0 if absent, and sent with both the list request
     * and the mark-all-read request.
     */
    private int forward;
    /**
     * When true, the next load shows the loading indicator. It starts true for the first load and
     * reloadFirstPage sets it again, so plain load-more requests run without the indicator.
     */
    private boolean loadingPending = true;
    /**
     * Set by reloadFirstPage and consumed by the next successful load, which clears pushList
     * before appending page 1.
     */
    private boolean refreshing;

    @Override
    public int getLayoutId() {
        return R.layout.rc_activity_notice;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setTitle2("公告");

        initData();
        initToolbar2();
        initView();
        // setupList must run before loadPushList, because the load callback writes into pushList
        // and adapter.
        setupList();

        loadPushList();
    }

    private void initView() {
        mTvEmptyListTitle.setText("当前栏目暂无消息");
    }

    /**
     * 设置recyclerview
     */
    private void setupList() {
        pushList = new ArrayList<PushMsg>();
        adapter = new IMNoticeAdapter(this, pushList);
        mRVNotice.setLayoutManager(new LinearLayoutManager(this));
        mRVNotice.setAdapter(adapter);
        mSmartRefreshLayout.setRefreshHeader(new com.scwang.smartrefresh.header.MaterialHeader(this).setColorSchemeResources(R.color.green));
        mSmartRefreshLayout.setOnRefreshListener(new com.scwang.smartrefresh.layout.listener.OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                reloadFirstPage();
            }
        });
        mSmartRefreshLayout.setOnLoadMoreListener(new com.scwang.smartrefresh.layout.listener.OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                loadPushList();
            }
        });

        adapter.setOnNoticeClickListener(new IMNoticeAdapter.NoticeClickListener() {
            @Override
            public void onItemClick(int position) {
                // The position indexes pushList directly, which is the same list the adapter
                // renders.
                PushMsg item = pushList.get(position);
                // 记录点击状态
                Map<String, Object> params = new HashMap<>();
                // The click only reports the read state to the server and does not reload this
                // list; other screens are told to refresh through the event posted on success.
                params.put("pushToId", PrefStore.getInstance().getInt("adviserId"));
                params.put("appId", 4);
                params.put("msgId", item.getMsgId());
                HttpClient.request(IMNoticeActivity.this, "push/setAppPushRead.do", params, new HttpCallback<String>() {
                    @Override
                    public void onFailure(String errMsg) {
                    }

                    @Override
                    public void onSuccess(String entry) {
                        // 通知刷新系统消息
                        org.greenrobot.eventbus.EventBus.getDefault().post("refresh_sys_message");
                    }
                });
            }
        });
    }

    /**
     * 初始化数据
     */
    private void initData() {
        Intent intent = getIntent();
        forward = intent.getIntExtra("forward", 0);
    }

    /**
     * 加载通知列表
     */
    private void loadPushList() {
        // The flag is cleared at once, so a load-more that follows uses no indicator until a
        // refresh sets it again.
        if (loadingPending) {
            showLoading();
            loadingPending = false;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("pushToId", PrefStore.getInstance().getInt("adviserId"));
        params.put("appId", 4);
        params.put("forward", forward);
        params.put("page", page);
        HttpClient.request(this, "push/getAppPushList.do", params, new HttpCallback<PushListData>() {
            @Override
            public void onFailure(String errMsg) {
                dismissLoadingDialog();
                ToastUtils.showShort(errMsg);
                mSmartRefreshLayout.finishRefresh();
                mSmartRefreshLayout.finishLoadMore();
                updateEmptyState();
            }

            @Override
            public void onSuccess(PushListData data) {
                dismissLoadingDialog();
                mSmartRefreshLayout.finishRefresh();
                mSmartRefreshLayout.finishLoadMore();

                // A null body leaves the list, page and empty view unchanged.
                if (data != null) {
                    if (refreshing) { // 刷新清空之前数据
                        pushList.clear();
                        refreshing = false;
                    }
                    pushList.addAll(data.getAppPushList());
                    adapter.notifyDataSetChanged();
                    // Marks the end of paging. For example, with a pageCount of 3, loading page 3
                    // turns on no-more-data and page then becomes 4; any other page turns it back
                    // off.
                    if (data.getPage().getPageCount() == page) {
                        mSmartRefreshLayout.setNoMoreData(true);
                    } else {
                        mSmartRefreshLayout.setNoMoreData(false);
                    }
                    updateEmptyState();
                    // Advanced only after the list and paging flags are updated, so the next
                    // load-more asks for the following page.
                    page++;
                }
            }
        });
    }

    /**
     * 加载第一页
     */
    private void reloadFirstPage() {
        // All three fields are reset before the request, because loadPushList reads page and its
        // success callback reads refreshing.
        loadingPending = true;
        page = 1;
        refreshing = true;
        loadPushList();
    }

    /**
     * 更新空视图状态
     */
    private void updateEmptyState() {
        // An empty list shows the empty-tips view; it is also shown after a failed first load.
        if (pushList == null || pushList.size() == 0) {
            setEmptyTipsVisible(true);
        } else {
            setEmptyTipsVisible(false);
        }
    }

    private void initToolbar2() {
        View actionView = LayoutInflater.from(this).inflate(R.layout.view_toolbar_notice_sys_msg, null);
        setToolbarActionView(actionView);
        TextView btnAllRead = actionView.findViewById(R.id.toolbar_all_read_tv);
        btnAllRead.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new MaterialDialog.Builder(IMNoticeActivity.this)
                        .title(R.string.tip)
                        .content("是否全部标记为已读")
                        .positiveText(R.string.ok)
                        .negativeText(R.string.cancel)
                        .onPositive(new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(MaterialDialog dialog, DialogAction which) {
                                // Only the positive button sends the request; cancel just closes
                                // the dialog.
                                markAllRead();
                            }
                        })
                        .show();
            }
        });
    }

    /**
     * 全部标记为已读
     */
    private void markAllRead() {
        showLoading();
        Map<String, Object> params = new HashMap<>();
        params.put("pushToId", PrefStore.getInstance().getInt("adviserId"));
        params.put("appId", 4);
        params.put("forward", forward);
        HttpClient.request(this, "push/setAppPushReadAll.do", params, new HttpCallback<FlagData>() {
            @Override
            public void onFailure(String errMsg) {
                dismissLoadingDialog();
                ToastUtils.showShort(errMsg);
            }

            @Override
            public void onSuccess(FlagData data) {
                dismissLoadingDialog();
                if (data != null) {
                    // Only a flag of 1 counts as success; any other value leaves the list as it is
                    // and shows no message.
                    if (data.getFlag() == 1) { // 全部已读
                        // Reloads from page 1 so that the read states shown match the server.
                        reloadFirstPage();
                        // 通知刷新系统消息
                        org.greenrobot.eventbus.EventBus.getDefault().post("refresh_sys_message");
                    }
                }
            }
        });
    }

    public void setEmptyTipsVisible(boolean visible) {
        if (visible) {
            mLLEmptyTips.setVisibility(View.VISIBLE);
        } else {
            mLLEmptyTips.setVisibility(View.GONE);
        }
    }

}
