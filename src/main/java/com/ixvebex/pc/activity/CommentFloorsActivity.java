/*
 * Lists floors for the current adviser in pages, with pull-to-refresh and load-more, in one of two
 * modes chosen by the searchType extra (2, the default, or 3). initView sets up the title, toolbar
 * search, list and refresh layout, and ends with autoRefresh, which triggers the first load
 * through the refresh listener. The page and isRefreshing fields are shared by the two listeners
 * and the response callback. A refresh resets page to 1 and marks the next response to replace the
 * list, while load-more appends the next page. A dismissible tip banner shows only in mode 2 until
 * closed, and the closed state persists in PrefStore.
 */
package com.ixvebex.pc.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.ixvebex.pc.R;
import com.ixvebex.pc.adapter.CommentFloorsAdapter;
import com.ixvebex.pc.bean.FloorListData;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import app.base.BaseActivity;
import callback.HttpCallback;
import http.HttpClient;
import app.util.EdgeSpaceDecoration;
import app.util.PrefStore;

import java.util.HashMap;
import java.util.Map;

import androidx.core.content.ContextCompat;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

public class CommentFloorsActivity extends BaseActivity {

    @BindView(R.id.view_list_empty_tips_ll)
    LinearLayout mLLEmptyTips;
    @BindView(R.id.view_list_empty_title_tips_tv)
    TextView mTvEmptyTitleTips;
    @BindView(R.id.comment_floors_tips_rela)
    RelativeLayout mTipsRela;
    @BindView(R.id.comment_floors_recy)
    RecyclerView mRecyclerView;
    @BindView(R.id.comment_floors_refresh)
    SmartRefreshLayout mSmartRefreshLayout;

    /**
     * Next page to request, starting at 1; it advances only after a successful response, so a
     * failed request retries the same page.
     */
    private int page = 1;
    private CommentFloorsAdapter adapter;
    /**
     * If a refresh request fails, this stays true, so the next successful response of either kind
     * clears the list before adding its rows.
     */
    private boolean isRefreshing;
    private int searchType;

    /**
     * The empty container and its title are toggled together from the adapter's item count after
     * each successful load.
     */
    private void updateEmptyTips() {
        if (adapter.getItemCount() == 0) {
            mLLEmptyTips.setVisibility(View.VISIBLE);
            mTvEmptyTitleTips.setVisibility(View.VISIBLE);
        } else {
            mLLEmptyTips.setVisibility(View.GONE);
            mTvEmptyTitleTips.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Values other than 2 or 3 leave the title and tip banner untouched in initView and are
        // passed to the adapter unchanged.
        searchType = getIntent().getIntExtra("searchType", 2);
        initView();
    }

    private void initData() {
        int adviserId = PrefStore.getDefault().getInt("adviserId");
        int cityId = PrefStore.getDefault().getInt("cityId");

        Map<String, Object> params = new HashMap<>();
        params.put("adviserId", adviserId);
        params.put("cityId", cityId);
        params.put("page", page);
        // searchType is not part of the request; the mode only reaches the adapter and the screen.
        params.put("bindFloor", 0);
        HttpClient.post(this, "adviser/ai/issueListAdviser.do", params, new HttpCallback<FloorListData>() {
            @Override
            public void onFailure(String errorMsg) {
                // Both indicators are stopped, as on success, because this one method serves
                // refresh and load-more and either may be running.
                mSmartRefreshLayout.finishLoadMore();
                mSmartRefreshLayout.finishRefresh();

                ToastUtils.showShort(errorMsg);
            }

            @Override
            public void onSuccess(FloorListData data) {
                mSmartRefreshLayout.finishRefresh();
                mSmartRefreshLayout.finishLoadMore();

                if (data != null) {
                    if (isRefreshing) {
                        adapter.clearFloors();
                        isRefreshing = false;
                    }
                    adapter.addFloors(data.getFloorList());
                    updateEmptyTips();

                    // Load-more is disabled once the page just loaded equals the page count: with
                    // pageCount 3, the response for page 3 sets no-more-data and page moves on to
                    // 4.
                    if (data.getPage().getPageCount() == page) {
                        mSmartRefreshLayout.setNoMoreData(true);
                    }
                    page++;
                }
            }
        });
    }

    private void initView() {
        // searchType 2: floor comments, 3: floor promotion
        switch (searchType) {
            case 2:
                setToolbarTitle("楼盘点评");
                if (PrefStore.getDefault().getBoolean("tips_close", false)) {
                    mTipsRela.setVisibility(View.GONE);
                } else {
                    mTipsRela.setVisibility(View.VISIBLE);
                }
                break;
            case 3:
                setToolbarTitle("楼盘推广");
                mTipsRela.setVisibility(View.GONE);
                break;
        }

        // Inflated without a parent and then handed to the toolbar, which decides its placement.
        View actionView = LayoutInflater.from(this).inflate(R.layout.view_comment_floors_toolbar, null);
        ImageView searchIv = actionView.findViewById(R.id.view_comment_floors_search_iv);
        searchIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent searchIntent = new Intent(CommentFloorsActivity.this, SearchOldFloorActivity.class);
                // The search screen gets the same mode; any other value starts it with no
                // searchType extra.
                switch (searchType) {
                    case 2:
                        searchIntent.putExtra("searchType", 2);
                        break;
                    case 3:
                        searchIntent.putExtra("searchType", 3);
                        break;
                }
                startActivity(searchIntent);
            }
        });
        setToolbarActionView(actionView);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new CommentFloorsAdapter(this, searchType, getSupportFragmentManager());
        mRecyclerView.setAdapter(adapter);
        mRecyclerView.addItemDecoration(new EdgeSpaceDecoration());

        mSmartRefreshLayout.setEnableRefresh(true);
        mSmartRefreshLayout.setEnableLoadMore(true);
        mSmartRefreshLayout.setRefreshHeader(new com.scwang.smartrefresh.header.MaterialHeader(this).setColorSchemeColors(ContextCompat.getColor(this, R.color.green)));
        mSmartRefreshLayout.setOnRefreshListener(new com.scwang.smartrefresh.layout.listener.OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                isRefreshing = true;
                page = 1;
                initData();
            }
        });
        mSmartRefreshLayout.setOnLoadMoreListener(new com.scwang.smartrefresh.layout.listener.OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                initData();
            }
        });
        // Starts the first load by invoking the refresh listener, so onCreate makes no separate
        // initial request.
        mSmartRefreshLayout.autoRefresh();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_comment_floors;
    }

    /**
     * Stores the flag asynchronously and hides the banner at once; initView reads the flag the
     * next time the screen opens in mode 2.
     */
    @OnClick(R.id.comment_floors_tips_close)
    public void onClick() {
        PrefStore.getDefault().putBooleanAsync("tips_close", true);
        mTipsRela.setVisibility(View.GONE);
    }
}
