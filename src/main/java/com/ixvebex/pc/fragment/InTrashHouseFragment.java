/*
 * Shows the recycle-bin page of houses as a paged list with pull-to-refresh and load-more, and
 * lets the user recover the checked houses. loadHouseList sends the current page, checkAge and an
 * optional issueId to the house list service. On success it adds the rows, or replaces them when a
 * refresh is pending, then updates the host activity's tab count and advances page. refreshList
 * resets the paging state before loading again. Recovering goes through requestHouseAction, which
 * removes the houses locally and posts an EventBus string so another list reloads. This fragment
 * receives "refresh_in_trash_house_list" events only while its view exists.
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

import com.scwang.smartrefresh.layout.api.RefreshLayout;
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

import app.base.BaseFragment;

import app.util.PrefStore;

import callback.HttpCallback;

import http.HttpClient;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class InTrashHouseFragment extends BaseFragment {

    @BindView(R.id.view_list_empty_tips_ll)
    LinearLayout mLLEmptyTips;
    @BindView(R.id.fragment_in_trash_house_smart_layout)
    SmartRefreshLayout mSmartRefreshLayout;
    @BindView(R.id.fragment_in_trash_house_recycler_view)
    RecyclerView mRVInTrashHouseList;
    @BindView(R.id.fragment_in_trash_house_action_ll)
    LinearLayout mLLInTrashAction;
    @BindView(R.id.fragment_in_trash_house_recover_rl)
    RelativeLayout mLLInTrashRecoverHouse;

    /**
     * page is always the next page to request: it starts at 1, goes up by one after each
     * successful load, and goes back to 1 on refresh.
     */
    private int page = 1;
    private int issueId;
    /**
     * Set by refreshList and cleared by the next successful load, which then empties the list
     * before adding rows. After a failed load it stays true, so the next success still replaces
     * the list.
     */
    private boolean isRefreshing;
    private int checkAge;

    private List<HouseData> houseList;
    private HouseAdapter adapter;

    public InTrashHouseFragment() {
    }

    /**
     * The issueId goes into the arguments so it survives fragment recreation; onCreateView reads
     * it back.
     */
    public static InTrashHouseFragment newInstance(int issueId) {
        Bundle args = new Bundle();
        args.putInt("issueId", issueId);
        InTrashHouseFragment fragment = new InTrashHouseFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * A null list and an empty list both show the empty tips instead of the recycler view.
     */
    private void refreshEmptyState(){
        if (houseList == null || houseList.size() == 0){
            showEmptyState(true);
        } else {
            showEmptyState(false);
        }
    }

    private void showEmptyState(boolean isEmpty) {
        if (isEmpty) {
            mLLEmptyTips.setVisibility(View.VISIBLE);
            mRVInTrashHouseList.setVisibility(View.GONE);
        } else {
            mLLEmptyTips.setVisibility(View.GONE);
            mRVInTrashHouseList.setVisibility(View.VISIBLE);
        }
    }

    private void initViews(){
        houseList = new ArrayList<>();
        adapter = new HouseAdapter(getActivity(), houseList);
        adapter.setMode(2); //回收站
        mRVInTrashHouseList.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRVInTrashHouseList.setAdapter(adapter);

        com.scwang.smartrefresh.header.MaterialHeader header = new com.scwang.smartrefresh.header.MaterialHeader(getActivity());
        mSmartRefreshLayout.setRefreshHeader(header.setColorSchemeResources(R.color.green));
        mSmartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                refreshList();
            }
        });
        mSmartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                loadHouseList();
            }
        });
        // The recover action bar is shown whenever at least one house is checked and hidden
        // otherwise, so it follows every change in the adapter's selection.
        adapter.setSelectionListener(new HouseAdapter.OnSelectionChangedListener() {
            @Override
            public void onSelectionChanged() {
                List<HouseData> checked = adapter.getCheckedHouses();
                if (checked != null && checked.size() > 0) {
                    mLLInTrashAction.setVisibility(View.VISIBLE);
                } else {
                    mLLInTrashAction.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Resets paging so page 1 is loaded again. It turns load-more back on, since reaching the last
     * page turns it off, and clears the selection and action bar because the rows are about to
     * change.
     */
    private void refreshList() {
        mSmartRefreshLayout.setEnableLoadMore(true);
        adapter.clearChecked();
        mLLInTrashAction.setVisibility(View.GONE);
        isRefreshing = true;
        page = 1;
        loadHouseList();
    }

    private void loadHouseList() {
        int cityId = PrefStore.getDefault().getInt("cityId");
        int memberId = PrefStore.getDefault().getInt("adviserId");
        Map<String, Object> requestData = new HashMap<>();
        requestData.put("cityId", cityId);
        requestData.put("adviserId", memberId);
        requestData.put("tag",0);
        requestData.put("checkage", checkAge);
        requestData.put("page", page);
        requestData.put("pageSize", 10);
        requestData.put("order", 3);
        //根据项目id进行搜索
        if(issueId != 0){
            requestData.put("issueId",issueId);
        }
        HttpClient.request(getActivity(), "adviser/house/houseList.do", requestData,
                new HttpCallback<HouseListData>() {
                    @Override
                    public void onFailure(String error) {
                        // Both finish calls are made because the request may come from a refresh
                        // or a load-more. The current rows stay, and only the empty state is
                        // checked again.
                        mSmartRefreshLayout.finishLoadMore();
                        mSmartRefreshLayout.finishRefresh();
                        setLoadingVisible(false);
                        refreshEmptyState();
                        ToastUtils.showShort(error);
                    }

                    @Override
                    public void onSuccess(HouseListData response) {
                        setLoadingVisible(false);
                        mSmartRefreshLayout.finishLoadMore();
                        mSmartRefreshLayout.finishRefresh();
                        List<HouseData> houseList = response.getHouseList();
                        // On a refresh the old rows are dropped only now, after the response
                        // arrives, so the list does not flash empty while the request is pending.
                        if (isRefreshing){
                            InTrashHouseFragment.this.houseList.clear();
                            isRefreshing = false;
                        }
                        if (houseList != null && houseList.size() > 0) {
                            InTrashHouseFragment.this.houseList.addAll(houseList);
                        }
                        // Assumes the host is AllHouseActivity and sends it tab index 2 with the
                        // server's total row count. A fragment no longer attached gets null here,
                        // and that step is skipped.
                        AllHouseActivity activity = (AllHouseActivity) getActivity();
                        if (activity != null) {
                            activity.updateTabTitle(2, response.getPage().getRowCount());
                        }
                        adapter.notifyDataSetChanged();
                        //如果总共分了几页和当前请求的页数相等,代表已经到底
                        if (response.getPage().getPageCount() == page) {
                            mSmartRefreshLayout.setEnableLoadMore(false);
                        }
                        refreshEmptyState();
                        page ++;
                    }
                });

    }

    /**
     * Removes by equals, one matching entry per item passed in, then redraws the whole list.
     */
    private void removeHouses(List<HouseData> houses) {
        int size = houses.size();
        for (int i = 0; i < size; i++) {
            houseList.remove(houses.get(i));
        }
        adapter.notifyDataSetChanged();
    }

    @OnClick({R.id.fragment_in_trash_house_recover_rl})
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.fragment_in_trash_house_recover_rl:
                // Code 14 is the recover action; the checked houses are sent as one batch.
                requestHouseAction(14, adapter.getCheckedHouses());
                break;
            default:
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // Registration here is paired with unregister in onDestroyView, so events arrive only
        // while the views they touch exist.
        EventBus.getDefault().register(this);
        setLoadingVisible(true);

        initViews();

        //获取fragment传递的参数
        Bundle bundle = getArguments();
        if(bundle != null){
            issueId = bundle.getInt("issueId");
        }
        // checkAge and issueId must both be set before the first load, because loadHouseList reads
        // both fields.
        checkAge = -1;
        loadHouseList();

        return rootView;
    }

    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_in_trash_house;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(String event) {
        // Only the refresh event is handled; any other string posted on the bus is ignored here.
        switch (event) {
            case "refresh_in_trash_house_list":
                refreshList();
                break;
        }
    }

    /**
     * 提交房源的操作请求
     * @param action 操作类型
     * @param houses 要处理的房源
     */
    public void requestHouseAction(final int action, final List<HouseData> houses) {
        final String path;
        // Codes 10 to 14 each pick an endpoint; any other code leaves the path empty.
        if (action == 10) {
            path = "adviser/house/houseRefresh.do";
        }else if (action == 11) {
            path = "adviser/house/houseCheckageUp.do";
        } else if (action == 12) {
            path = "adviser/house/houseCheckageDown.do";
        } else if (action == 13) {
            path = "adviser/house/houseDelete.do";
        } else if (action == 14) {
            path = "adviser/house/houseRecover.do";
        } else {
            path = "";
        }
        // Joins the house ids with commas and no trailing comma: ids 5, 7 and 9 become "5,7,9".
        StringBuilder houseNoBuilder = new StringBuilder();
        for (int i = 0; i < houses.size(); i++) {
            houseNoBuilder.append(houses.get(i).getHouseId());
            if (i < houses.size() - 1) {
                houseNoBuilder.append(",");
            }
        }
        setLoadingVisible(true);
        Map<String, Object> requestData = new HashMap<>();
        requestData.put("houseIds", houseNoBuilder.toString());
        requestData.put("adviserId", PrefStore.getDefault().getInt("adviserId"));
        HttpClient.request(getActivity(), path, requestData,
                new HttpCallback<FlagData>() {
                    @Override
                    public void onFailure(String error) {
                        setLoadingVisible(false);
                        ToastUtils.showShort(error);
                    }
                    @Override
                    public void onSuccess(FlagData response) {
                        setLoadingVisible(false);
                        // A flag other than 1 is treated as no change: the loading view is hidden
                        // and nothing else is done.
                        if (response.getFlag() == 1) {
                            // Recovering updates the list locally instead of reloading it. Every
                            // other action reloads from page 1.
                            if (action != 14) {
                                //推荐等操作需要刷新列表
                                refreshList();
                            } else {
                                //恢复成功后，刷新待推荐列表
                                ToastUtils.showShort("恢复成功");
                                removeHouses(houses);
                                adapter.clearChecked();
                                mLLInTrashAction.setVisibility(View.GONE);
                                refreshEmptyState();
                                // Tells the waiting-to-push list to reload, since recovered houses
                                // move there.
                                EventBus.getDefault().post("refresh__wait_pushed_house_list");
                            }
                        }
                    }
                });
    }
}
