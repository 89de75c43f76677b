/*
 * Shows the adviser's bean balance and total earned, plus a paged history list that grows with
 * pull-up and resets with pull-down. Each load posts cityId, adviserId and the current page from
 * PrefStore to myMoneyInfo.do. The callback updates both labels, appends rows to the list shared
 * with MyFangDouAdapter, and sets the footer's no-more-data state. It then shows or hides the
 * empty tip and advances the page. The page and needRefresh fields carry paging state between
 * requests, so refreshFromFirstPage is the only way back to page 1.
 */
package com.ixvebex.pc.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import app.base.BaseActivity;
import callback.HttpCallback;
import com.scwang.smartrefresh.header.MaterialHeader;
import http.HttpClient;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import app.util.PrefStore;

import butterknife.BindView;

import com.blankj.utilcode.util.ToastUtils;
import com.ixvebex.pc.R;
import com.ixvebex.pc.adapter.MyFangDouAdapter;
import com.ixvebex.pc.bean.FangDouInfo;
import com.ixvebex.pc.bean.FangDouInfoDetail;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MyFangDouActivity extends BaseActivity {
    @BindView(R.id.view_list_empty_tips_ll)
    LinearLayout mLLEmptyTips;
    @BindView(R.id.view_list_empty_title_tips_tv)
    TextView mTvEmptyTips;
    @BindView(R.id.my_fang_dou_left_tv)
    TextView mTvLeftFangDou;
    @BindView(R.id.my_fang_dou_total_get_tv)
    TextView mTvTotalGetFangDou;
    @BindView(R.id.my_fang_dou_smart_refresh_layout)
    SmartRefreshLayout mSmartRefreshLayout;
    @BindView(R.id.my_fang_dou_recycler_view)
    RecyclerView mRvFangDou;
    /**
     * Next page to request: it starts at 1, is raised only after a successful response and is
     * reset to 1 by refreshFromFirstPage.
     */
    private int page = 1;
    private MyFangDouAdapter adapter;
    private List<FangDouInfoDetail> fangDouList;
    /**
     * Set by a pull-down so the next successful response clears the old rows before appending. A
     * failed refresh leaves it set, so the following success still clears.
     */
    private boolean needRefresh;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle2("我的房豆");
        initView();
        // The request goes out before setupListAndRefresh creates fangDouList and adapter, which
        // the success callback uses, so both must exist by the time the response is delivered.
        loadFangDouInfo();
        setupListAndRefresh();
    }

    private void initView() {
        mTvEmptyTips.setText("还没有房豆，联系站长发放");
    }

    private void loadFangDouInfo() {
        Map<String, Object> params = new HashMap<>();
        params.put("cityId", PrefStore.getDefault().getInt("cityId"));
        params.put("adviserId", PrefStore.getDefault().getInt("adviserId"));
        params.put("page", page);
        showLoading();
        HttpClient.post(this, "adviser/user/myMoneyInfo.do", params, new HttpCallback<FangDouInfo>() {
            @Override
            public void onSuccess(FangDouInfo fangDouInfo) {
                dismissLoadingDialog();
                mSmartRefreshLayout.finishRefresh();
                mSmartRefreshLayout.finishLoadMore();
                if (fangDouInfo != null) {
                    // Clearing here rather than in refreshFromFirstPage keeps the old rows on
                    // screen until page 1 has actually arrived.
                    if (needRefresh) {
                        fangDouList.clear();
                        needRefresh = false;
                    }
                    mTvLeftFangDou.setText(String.valueOf(fangDouInfo.getMoney()));
                    mTvTotalGetFangDou.setText(String.valueOf(fangDouInfo.getTotalMoney()));
                    fangDouList.addAll(fangDouInfo.getMoneyList());
                    // Example: with pageCount 3, loading page 3 turns further loading off. Loading
                    // page 1 or 2 turns it back on, which also undoes the flag after a refresh.
                    if (fangDouInfo.getPage().getPageCount() == page) {
                        mSmartRefreshLayout.setNoMoreData(true);
                    } else {
                        mSmartRefreshLayout.setNoMoreData(false);
                    }
                    if (fangDouList == null || fangDouList.size() == 0) {
                        showEmptyTips(true);
                    } else {
                        showEmptyTips(false);
                    }
                    adapter.notifyDataSetChanged();
                    // Raised only on success, so a failed pull-up asks for the same page again.
                    page++;
                }
            }

            @Override
            public void onFailure(String failedMsg) {
                // Both finish calls stop whichever indicator started the request; page and
                // needRefresh are left unchanged.
                dismissLoadingDialog();
                mSmartRefreshLayout.finishRefresh();
                mSmartRefreshLayout.finishLoadMore();
                ToastUtils.showShort(failedMsg);
            }
        });
    }

    private void setupListAndRefresh() {
        fangDouList = new ArrayList<>();
        adapter = new MyFangDouAdapter(this, fangDouList);
        mRvFangDou.setLayoutManager(new LinearLayoutManager(this));
        mSmartRefreshLayout.setRefreshHeader(new MaterialHeader(this).setColorSchemeResources(R.color.green));
        mRvFangDou.setAdapter(adapter);
        mSmartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshView) {
                refreshFromFirstPage();
            }
        });
        mSmartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshView) {
                loadFangDouInfo();
            }
        });
    }

    /**
     * Resets paging state, then reuses the normal load path; the list itself is cleared later by
     * the success callback.
     */
    private void refreshFromFirstPage() {
        page = 1;
        needRefresh = true;
        mSmartRefreshLayout.setEnableLoadMore(true);
        loadFangDouInfo();
    }

    /**
     * 是否显示内容为空的文案
     */
    private void showEmptyTips(boolean show) {
        if (show) {
            mLLEmptyTips.setVisibility(View.VISIBLE);
        } else {
            mLLEmptyTips.setVisibility(View.GONE);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_fang_dou;
    }
}
