/*
 * Lists the adviser's houses awaiting publication page by page, and lets the user publish or
 * delete the checked ones. A request built from the stored city and adviser ids plus the optional
 * issueId fills houseList, which the adapter displays. Pull-to-refresh resets paging and replaces
 * the list on the next response, while load-more appends the next page. Batch actions post
 * comma-joined house ids to an endpoint picked by an operation code, then remove the houses
 * locally and notify other lists through EventBus string events.
 */
package com.ixvebex.pc.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.ixvebex.pc.R;
import com.ixvebex.pc.activity.AllHouseActivity;
import com.ixvebex.pc.adapter.HouseAdapter;
import com.ixvebex.pc.bean.FlagData;
import com.ixvebex.pc.bean.HouseData;
import com.ixvebex.pc.bean.HouseListData;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import dialog.MaterialDialog;

import dialog.DialogAction;

import app.util.PrefStore;

import callback.HttpCallback;

import http.HttpClient;

import app.base.BaseFragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.ThreadMode;

import com.scwang.smartrefresh.header.MaterialHeader;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

public class WaitPushHouseFragment extends BaseFragment {

    @BindView(R.id.fragment_wait_push_house_recycler_view)
    RecyclerView mRVWaitPushList;

    @BindView(R.id.fragment_wait_push_house_smart_layout)
    SmartRefreshLayout mSmartRefreshLayout;

    @BindView(R.id.view_list_empty_tips_ll)
    LinearLayout mLLEmptyTips;

    @BindView(R.id.fragment_wait_push_house_action_ll)
    LinearLayout mLLWaitPushHouseAction;

    @BindView(R.id.fragment_wait_push_house_push_rl)
    RelativeLayout mLLPushHouse;

    @BindView(R.id.fragment_wait_push_house_delete_rl)
    RelativeLayout mLLDeleteHouse;

    /**
     * refreshHouseList sets this flag so the next successful response clears houseList before
     * adding. A failed request leaves it set, so the following success still replaces the list.
     */
    private boolean isRefreshing;

    private HouseAdapter adapter;

    /**
     * Backing list shared with the adapter, so it is changed in place and not reassigned after
     * initView.
     */
    private List<HouseData> houseList;
    /**
     * Page number of the next request: it starts at 1, a refresh resets it to 1, and only a
     * successful load advances it.
     */
    private int pageNo = 1;

    /**
     * 0 means no issue filter, and the issueId parameter is then left out of the request.
     */
    private int issueId;

    /**
     * Sent as the checkage filter; onCreateView sets it to 0 before the first load.
     */
    private int checkAge;

    /**
     * 刷新房源列表
     */
    private void refreshHouseList() {

        mSmartRefreshLayout.setEnableLoadMore(true);
        // Selections are dropped and the action bar hidden before reloading, because the checked
        // houses may not be in the new data.
        adapter.clearChecked();
        mLLWaitPushHouseAction.setVisibility(View.GONE);
        isRefreshing = true;
        pageNo = 1;
        loadHouseList();
    }

    private void loadHouseList() {

        int cityId = PrefStore.getDefault().getInt("cityId");
        int adviserId = PrefStore.getDefault().getInt("adviserId");

        Map<String, Object> data = new HashMap<>();
        data.put("cityId", cityId);
        data.put("adviserId", adviserId);
        data.put("tag", 0);
        data.put("checkage", checkAge);
        data.put("page", pageNo);
        data.put("pageSize", 10);
        data.put("order", 3);
        if (issueId != 0) {
            data.put("issueId", issueId);
        }

        HttpClient.request(getActivity(), "adviser/house/houseList.do", data, new HttpCallback<HouseListData>() {

            @Override
            public void onFail(String errorMsg) {

                // Both finish calls are made whichever gesture started the load, so any running
                // refresh or load-more indicator stops.
                mSmartRefreshLayout.finishLoadMore();
                mSmartRefreshLayout.finishRefresh();
                setLoadingVisible(false);
                updateEmptyState();

                ToastUtils.showShort(errorMsg);
            }

            @Override
            public void onSuccess(HouseListData houseListData) {

                setLoadingVisible(false);
                mSmartRefreshLayout.finishLoadMore();
                mSmartRefreshLayout.finishRefresh();

                List<HouseData> data = houseListData.getHouseList();

                // Clearing here rather than in refreshHouseList keeps the old rows visible until
                // fresh data arrives.
                if (isRefreshing) {
                    houseList.clear();
                    isRefreshing = false;
                }

                if (data != null && data.size() > 0) {
                    houseList.addAll(data);
                }

                // 更新顶部tab
                AllHouseActivity houseActivity = (AllHouseActivity) getActivity();
                // The tab gets the total row count, so it shows all matching houses, not only the
                // rows loaded so far.
                if (houseActivity != null) houseActivity.updateTabTitle(1, houseListData.getPage().getRowCount());

                adapter.notifyDataSetChanged();

                // Load-more turns off when the page just loaded is the last one. With pageCount 3,
                // pages 1 and 2 leave it on, page 3 turns it off, and pageNo then becomes 4.
                if (houseListData.getPage().getPageCount() == pageNo) {
                    mSmartRefreshLayout.setEnableLoadMore(false);
                }
                updateEmptyState();
                pageNo += 1;
            }
        });
    }

    /**
     * Shows the empty tips when houseList is null or has no rows, and the list otherwise.
     */
    private void updateEmptyState() {

        if (houseList != null && houseList.size() != 0) {
            toggleEmptyView(false);
        } else {
            toggleEmptyView(true);
        }
    }

    private void toggleEmptyView(boolean isVisible) {
        if (isVisible) {
            mLLEmptyTips.setVisibility(View.VISIBLE);
            mRVWaitPushList.setVisibility(View.GONE);
        } else {
            mLLEmptyTips.setVisibility(View.GONE);
            mRVWaitPushList.setVisibility(View.VISIBLE);
        }
    }

    private void initView() {

        houseList = new ArrayList<>();
        adapter = new HouseAdapter(getActivity(), houseList);
        adapter.setMode(1);
        mRVWaitPushList.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRVWaitPushList.setAdapter(adapter);

        MaterialHeader header = new MaterialHeader(getActivity());

        mSmartRefreshLayout.setRefreshHeader(header.setColorSchemeResources(R.color.green));
        mSmartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {

                refreshHouseList();
            }
        });
        mSmartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {

                loadHouseList();
            }
        });
        // The push and delete action bar is visible exactly while at least one house is checked.
        adapter.setSelectionListener(new HouseAdapter.OnSelectionChangedListener() {

            @Override
            public void onSelectionChanged() {

                List<HouseData> houses = adapter.getCheckedHouses();
                if(houses != null && houses.size() > 0) {
                    mLLWaitPushHouseAction.setVisibility(View.VISIBLE);
                }else {
                    mLLWaitPushHouseAction.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Putting issueId in the arguments bundle keeps it available if the system recreates the
     * fragment.
     */
    public static WaitPushHouseFragment newInstance(int issueId) {

        Bundle bundle = new Bundle();
        bundle.putInt("issueId", issueId);

        WaitPushHouseFragment fragment = new WaitPushHouseFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // This registration is matched by the unregister in onDestroyView, so each created view
        // registers once.
        EventBus.getDefault().register(this);
        setLoadingVisible(true);
        // initView uses the bound views, so it follows super.onCreateView. It must also create
        // houseList and the adapter before the first load.
        initView();

        Bundle bundle = getArguments();
        if (bundle != null) {
            // issueId is read before loadHouseList so the very first request already carries the
            // filter.
            issueId = bundle.getInt("issueId");
        }

        checkAge = 0;

        loadHouseList();

        return view;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_wait_push_house;
    }

    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(String msg) {
        // Only this exact string triggers a refresh; any other String event on the bus is ignored.
        if (msg.equals("refresh__wait_pushed_house_list")) {
            refreshHouseList();
        }
    }

    @OnClick({R.id.fragment_wait_push_house_push_rl,
            R.id.fragment_wait_push_house_delete_rl})
    public void onClick(View view) {

        // Declared final so the delete dialog's callback can capture it.
        final int type;
        switch (view.getId()) {
            case R.id.fragment_wait_push_house_push_rl:
                type = 11;
                // Publishing runs at once, with no confirmation.
                final List<HouseData> houses = adapter.getCheckedHouses();
                operateHouses(type, houses);
                break;
            case R.id.fragment_wait_push_house_delete_rl:
                type = 13;
                new MaterialDialog.Builder(getActivity())
                        .title(R.string.tip)
                        .content("是否删除该房源？")
                        .positiveText(R.string.ok)
                        .negativeText(R.string.cancel)
                        .callback(new MaterialDialog.ButtonCallback() {
                            @Override
                            public void onPositive(MaterialDialog dialog, DialogAction which) {

                                // The checked houses are read when the user confirms, not when the
                                // dialog opens.
                                final List<HouseData> houses = adapter.getCheckedHouses();
                                operateHouses(type, houses);
                            }
                        }).build().show();
                break;
            default:
                break;
        }
    }

    public void operateHouses(final int type, final List<HouseData> houses) {
        String operateUrl = "";
        if (type == 10) operateUrl = "adviser/house/houseRefresh.do";
        if (type == 12) operateUrl = "adviser/house/houseCheckageDown.do";
        if (type == 13) operateUrl = "adviser/house/houseDelete.do";
        if (type == 14) operateUrl = "adviser/house/houseRecover.do";
        if (type == 11) operateUrl = "adviser/house/houseCheckageUp.do";

        // Ids are joined with commas and no trailing separator, so houses with ids 5, 8 and 9
        // produce "5,8,9".
        StringBuilder houseIds = new StringBuilder();
        for (int i = 0; i < houses.size(); i++) {
            HouseData checkedHouse = houses.get(i);
            houseIds.append(checkedHouse.getHouseId());

            if (i < houses.size() - 1) {
                houseIds.append(",");
            }
        }

        setLoadingVisible(true);

        Map<String, Object> data = new HashMap<>();
        data.put("houseIds", houseIds.toString());
        data.put("adviserId", PrefStore.getDefault().getInt("adviserId"));

        HttpClient.request(getActivity(), operateUrl, data, new HttpCallback<FlagData>() {
            @Override
            public void onSuccess(FlagData flagData) {

                setLoadingVisible(false);
                // A flag other than 1 only hides the loading state and shows no message.
                if (flagData.getFlag() == 1) {
                    // Published or deleted houses leave this list locally, and the pushed or trash
                    // list is told through EventBus to reload.
                    if (type == 11) {
                        ToastUtils.showShort("上架成功");
                        removeHouses(houses);
                        EventBus.getDefault().post("refresh_pushed_house_list");
                    } else if (type == 13) {
                        ToastUtils.showShort("删除成功");
                        removeHouses(houses);
                        EventBus.getDefault().post("refresh_in_trash_house_list");
                    } else {
                        // Other operation codes reload the whole list instead of editing it
                        // locally.
                        refreshHouseList();
                    }
                }
            }

            @Override
            public void onFail(String errorMsg) {
                setLoadingVisible(false);
                ToastUtils.showShort(errorMsg);
            }
        });
    }

    private void removeHouses(List<HouseData> houses) {

        // List.remove(Object) drops the first element equal to each checked house. The selection
        // is then cleared, the action bar hidden and the empty state rechecked.
        for (int i = 0, size = houses.size(); i < size; i++) {
            houseList.remove(houses.get(i));
        }
        adapter.clearChecked();
        mLLWaitPushHouseAction.setVisibility(View.GONE);
        adapter.notifyDataSetChanged();
        updateEmptyState();
    }
}
