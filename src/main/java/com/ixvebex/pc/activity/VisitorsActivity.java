/*
 * Pages through the visitor list from the server: onCreate shows a loading dialog and asks for
 * page 1, and the scroll listener asks for later pages. The fields loading and noMore are shared
 * by the scroll listener and both request callbacks; together they keep a second request from
 * starting while one is pending, and stop requests after an empty page. The page number moves on
 * only when a page brings visitors, so a failed request is retried with the same page on the next
 * scroll to the end.
 */
package com.ixvebex.pc.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.base.BaseActivity;
import app.util.PrefStore;
import callback.HttpCallback;
import http.HttpClient;

import com.blankj.utilcode.util.ToastUtils;
import com.ixvebex.pc.R;
import com.ixvebex.pc.adapter.VisitorAdapter;
import com.ixvebex.pc.bean.VisitorsBean;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 客户分析: the visitors of the adviser's shared pages, newest first, a page at a time. The next
 * page loads when the list is scrolled to its end; an empty page ends the list.
 */
public class VisitorsActivity extends BaseActivity {

    private RecyclerView mRecyclerView;
    private TextView mEmptyTv;
    private VisitorAdapter adapter;
    /**
     * The next page to request, starting at 1; it advances only after a non-empty page, so after a
     * failure the same page is asked for again.
     */
    private int page = 1;
    /**
     * True from the start of a request until either callback runs, so scrolling to the end
     * meanwhile starts no second request.
     */
    private boolean loading;
    /**
     * Set when a page comes back null or empty; nothing here resets it, so no more pages are
     * requested for the life of this screen.
     */
    private boolean noMore;
    /**
     * Visitors added so far. The empty view shows only while it is 0: an empty first page leaves 0
     * and shows it, while an empty page after 20 rows keeps it hidden.
     */
    private int shownCount;

    @Override
    public int getLayoutId() {
        return R.layout.activity_visitors;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle2("客户分析");
        mRecyclerView = findViewById(R.id.visitors_recycler_view);
        mEmptyTv = findViewById(R.id.visitors_empty_tv);
        adapter = new VisitorAdapter(this);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(adapter);
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            // dy > 0 limits this to downward scrolls, and canScrollVertically(1) is false once the
            // list cannot move further down.
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Scrolled to the end: ask for the next page unless one is on its way or the
                // last one was empty.
                if (dy > 0 && !recyclerView.canScrollVertically(1) && !loading && !noMore) {
                    loadVisitors();
                }
            }
        });
        showLoading();
        loadVisitors();
    }

    private void loadVisitors() {
        loading = true;
        Map<String, Object> params = new HashMap<>();
        // The adviser and city come from stored preferences on every request; only page changes
        // between requests.
        params.put("adviserId", PrefStore.getDefault().getInt("adviserId"));
        params.put("cityId", PrefStore.getDefault().getInt("cityId"));
        params.put("page", page);
        HttpClient.request(this, "adviser/visitor/visitorList.do", params, new HttpCallback<List<VisitorsBean.Visitor>>() {
            @Override
            public void onSuccess(List<VisitorsBean.Visitor> visitors) {
                dismissLoadingDialog();
                loading = false;
                // A null or empty result ends paging instead of advancing page, and the rows
                // already shown stay.
                if (visitors == null || visitors.isEmpty()) {
                    noMore = true;
                } else {
                    adapter.addVisitors(visitors);
                    shownCount += visitors.size();
                    page++;
                }
                mEmptyTv.setVisibility(shownCount == 0 ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onFailure(String msg) {
                // A failure leaves page and noMore unchanged, so scrolling to the end again
                // retries the same page; the empty view shows only if nothing was loaded yet.
                dismissLoadingDialog();
                loading = false;
                mEmptyTv.setVisibility(shownCount == 0 ? View.VISIBLE : View.GONE);
                ToastUtils.showShort(msg);
            }
        });
    }
}
