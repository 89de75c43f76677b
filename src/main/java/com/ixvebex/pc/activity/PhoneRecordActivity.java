/*
 * Lists phone call records page by page, with two drop-down filters (call result and call
 * resource) and totals for all, connected and unconnected calls. initData posts the current page
 * and both filter ids to two endpoints. Records are appended to the adapter and the statistics
 * fill three TextViews. Load-more raises page and fetches again. Picking a filter resets page to 1
 * and sets filterChanged, so the next successful response clears the old rows before adding new
 * ones. The filter option lists arrive with each records response, so the headers do nothing until
 * a records load has succeeded.
 */
package com.ixvebex.pc.activity;

import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.base.BaseActivity;
import app.util.BottomSpaceDecoration;
import app.util.PrefStore;

import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixvebex.pc.R;
import com.ixvebex.pc.adapter.FilterAdapter;
import com.ixvebex.pc.adapter.PhoneRecordAdapter;
import com.ixvebex.pc.bean.FilterOption;
import com.ixvebex.pc.bean.PageData;
import com.ixvebex.pc.bean.PhoneRecordsOutput;
import com.ixvebex.pc.bean.RecordStatisticsBean;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import callback.HttpCallback;

import http.HttpClient;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

public class PhoneRecordActivity extends BaseActivity {

    @BindView(R.id.phone_record_recy)
    RecyclerView mRecordRecy;
    @BindView(R.id.phone_record_refresh)
    SmartRefreshLayout mSmartRefreshLayout;
    @BindView(R.id.phone_record_all)
    TextView mRecordAll;
    @BindView(R.id.phone_record_connected)
    TextView mRecordConnected;
    @BindView(R.id.phone_record_unconnection)
    TextView mRecordUnconnection;
    @BindView(R.id.phone_record_filter_ll)
    LinearLayout mFilterLinear;
    @BindView(R.id.phone_record_filter_call_result_title_tv)
    TextView mCallResultV;
    @BindView(R.id.phone_record_filter_call_resource_title_tv)
    TextView mCallResourceV;

    private PhoneRecordAdapter recordAdapter;
    /**
     * One-based page number sent to the server; load-more raises it, a failed request lowers it
     * again, and a filter change resets it to 1.
     */
    private int page = 1;

    private PopupWindow resultPopup;
    private FilterAdapter resultFilterAdapter;
    private PopupWindow resourcePopup;
    private FilterAdapter resourceFilterAdapter;
    /**
     * Both option lists are replaced on every successful records response; they stay null until
     * the first one arrives.
     */
    private List<FilterOption> resultFilters;
    private List<FilterOption> resourceFilters;
    /**
     * Set by a filter pick and consumed by the next successful records response, which clears the
     * list before appending.
     */
    private boolean filterChanged;
    /**
     * Both ids start at 0 and are sent as callState and callResource on every request.
     */
    private int callResultFilterId;
    private int callResourceFilterId;

    @OnClick({R.id.phone_record_filter_call_result_rl, R.id.phone_record_filter_call_resource_rl})
    public void onClick(View view) {
        // Each header opens its popup only once the server has sent a non-empty option list; until
        // then taps are ignored.
        switch (view.getId()) {
            case R.id.phone_record_filter_call_result_rl:
                if (resultFilters != null && resultFilters.size() != 0) {
                    showResultPopup();
                }
                break;
            case R.id.phone_record_filter_call_resource_rl:
                if (resourceFilters != null && resourceFilters.size() != 0) {
                    showResourcePopup();
                }
                break;
        }
    }

    /**
     * Builds the popup on the first call; after that, each call toggles it, closing it if shown
     * and reopening it otherwise.
     */
    private void showResourcePopup() {
        if (resourcePopup == null) {
            View contentView = LayoutInflater.from(this).inflate(R.layout.view_pop_filter_floors, null);
            RecyclerView filterRecycleV = contentView.findViewById(R.id.view_pop_filter_floors_recycle_view);

            // The adapter gets the resource option list as it stands when the popup is first
            // built.
            resourceFilterAdapter = new FilterAdapter(this, resourceFilters);

            filterRecycleV.setLayoutManager(new LinearLayoutManager(this));
            filterRecycleV.setAdapter(resourceFilterAdapter);

            // Highlights the currently active resource filter before the popup first appears.
            resourceFilterAdapter.setSelectedPosition(callResourceFilterId);
            resourceFilterAdapter.setListener(new FilterAdapter.OnFilterSelectListener() {
                @Override
                public void onFilterSelected(int position) {
                    // The stored id and the header label come from the option at the tapped
                    // position in the current resourceFilters.
                    FilterOption filterOption = resourceFilters.get(position);
                    mCallResourceV.setText(filterOption.getOptionName());
                    callResourceFilterId = filterOption.getOptionId();
                    // 隐藏
                    resourcePopup.dismiss();
                    filterChanged = true;
                    // Clears any earlier "no more data" state so load-more works again under the
                    // new filter.
                    mSmartRefreshLayout.setNoMoreData(false);
                    // A new filter must start from the first page; for example, after two
                    // load-mores page is 3, and this request sends page 1.
                    page = 1;
                    // The old rows stay on screen until this request succeeds, because the clear
                    // waits for filterChanged in onSuccess.
                    initData();
                }
            });

            // The popup spans the full width and is as tall as its list; it opens just below the
            // filter bar.
            resourcePopup = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, false);
            resourcePopup.setTouchable(true);
            resourcePopup.setFocusable(true);
            resourcePopup.setBackgroundDrawable(new BitmapDrawable());
            resourcePopup.setAnimationStyle(R.style.AnimDown);
            resourcePopup.setOutsideTouchable(false);
            resourcePopup.showAsDropDown(mFilterLinear);
        } else {
            // Tapping the same header while its popup is open just closes it.
            if (resourcePopup.isShowing()) {
                resourcePopup.dismiss();
            } else {
                // Re-syncs the highlighted row with the stored filter id before showing the popup
                // again.
                resourceFilterAdapter.setSelectedPosition(callResourceFilterId);
                resourcePopup.showAsDropDown(mFilterLinear);
            }
        }
    }

    /**
     * Works like showResourcePopup, but for the call-result filter, its own popup and adapter, and
     * mCallResultV.
     */
    private void showResultPopup() {

        if (resultPopup == null) {
            View contentView = LayoutInflater.from(this).inflate(R.layout.view_pop_filter_floors, null);
            RecyclerView filterRecycleV = contentView.findViewById(R.id.view_pop_filter_floors_recycle_view);

            resultFilterAdapter = new FilterAdapter(this, resultFilters);

            filterRecycleV.setLayoutManager(new LinearLayoutManager(this));
            filterRecycleV.setAdapter(resultFilterAdapter);

            resultFilterAdapter.setSelectedPosition(callResultFilterId);
            // Applies a picked result filter: it updates the label and id, closes the popup and
            // reloads from page 1.
            resultFilterAdapter.setListener(new FilterAdapter.OnFilterSelectListener() {
                @Override
                public void onFilterSelected(int position) {
                    FilterOption filterOption = resultFilters.get(position);
                    mCallResultV.setText(filterOption.getOptionName());
                    callResultFilterId = filterOption.getOptionId();
                    // 隐藏
                    resultPopup.dismiss();
                    filterChanged = true;
                    mSmartRefreshLayout.setNoMoreData(false);
                    page = 1;
                    initData();
                }
            });

            resultPopup = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, false);
            resultPopup.setTouchable(true);
            resultPopup.setFocusable(true);
            resultPopup.setBackgroundDrawable(new BitmapDrawable());
            resultPopup.setAnimationStyle(R.style.AnimDown);
            resultPopup.setOutsideTouchable(false);
            resultPopup.showAsDropDown(mFilterLinear);
        } else {
            if (resultPopup.isShowing()) {
                resultPopup.dismiss();
            } else {
                resultFilterAdapter.setSelectedPosition(callResultFilterId);
                resultPopup.showAsDropDown(mFilterLinear);
            }
        }
    }

    /**
     * Both requests share one params map, built from the stored mobile and phone400 values plus
     * the page and both filter ids.
     */
    private void initData() {
        Map<String, Object> params = new HashMap<>();
        params.put("mobile", PrefStore.getInstance().getString("mobile"));
        params.put("phone400", PrefStore.getInstance().getString("phone400"));
        params.put("page", page);
        params.put("callState", callResultFilterId);
        params.put("callResource", callResourceFilterId);
        HttpClient.post(this, "adviser/customer/getPhoneRecords.do", params, new HttpCallback<PhoneRecordsOutput>() {
            @Override
            public void onSuccess(PhoneRecordsOutput entity) {
                // The load-more footer is finished on success and on failure alike, so its spinner
                // never stays running.
                mSmartRefreshLayout.finishLoadMore();
                // Rows are cleared only after a filter change; a plain load-more appends to what
                // is already shown.
                if (filterChanged){
                    filterChanged = false;
                    recordAdapter.clearRecords();
                }
                List<PhoneRecordsOutput.ItemsBean> records = entity.getRecords();
                recordAdapter.addRecords(records);
                PageData pageData = entity.getPage();
                // Once the returned page equals the page count, load-more is switched off; for
                // example, on page 3 of 3 the footer shows no more data.
                if (pageData.getPageCount() == pageData.getPage()) {
                    mSmartRefreshLayout.setNoMoreData(true);
                }

                // 过滤
                resultFilters = entity.getResultFilters();
                resourceFilters = entity.getResourceFilters();
            }

            @Override
            public void onFailure(String e) {
                // Undoes the increment from load-more so the next attempt asks for the same page
                // again; page 1 never drops below 1.
                if (page > 1) {
                    page--;
                }
                mSmartRefreshLayout.finishLoadMore();
            }
        });

        // The statistics request runs alongside the records request with the same params; only its
        // callbacks hide the loading overlay.
        HttpClient.post(this, "adviser/customer/recordStatistics.do", params, new HttpCallback<RecordStatisticsBean>() {
            @Override
            public void onSuccess(RecordStatisticsBean entity) {
                mRecordAll.setText(String.valueOf(entity.getAll()));
                mRecordConnected.setText(String.valueOf(entity.getConnected()));
                mRecordUnconnection.setText(String.valueOf(entity.getUnConnection()));
                setLoadingVisible(false);
            }

            @Override
            public void onFailure(String e) {
                setLoadingVisible(false);
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The overlay shown here is hidden by the statistics callback, whether that request
        // succeeds or fails.
        setLoadingVisible(true);
        // initView must run before initData because the response callbacks use recordAdapter.
        initView();
        initData();
    }

    private void initView() {
        setTitle2("400通话记录");
        recordAdapter = new PhoneRecordAdapter(this);
        mRecordRecy.setLayoutManager(new LinearLayoutManager(this));
        mRecordRecy.addItemDecoration(new BottomSpaceDecoration());
        mRecordRecy.setAdapter(recordAdapter);

        // Pull-to-refresh is off, so new data arrives only through load-more or a filter change.
        mSmartRefreshLayout.setEnableRefresh(false);
        mSmartRefreshLayout.setEnableLoadMore(true);
        mSmartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Moves to the next page before fetching; onFailure moves it back if the request
                // fails.
                page++;
                initData();
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_phone_record;
    }
}
