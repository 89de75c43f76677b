/*
 * Shows a paged, pull-to-refresh list of houses from adviser/house/houseList.do with its own fixed
 * filter values, and acts on the checked houses. Down shelf and refresh go straight to the server,
 * while delete first asks for confirmation in a dialog. onCreateView prepares the adapter in
 * initViews and loads page 1. Replies either replace the list after refreshList or append to it
 * for load-more, and then page advances. houseList is shared with the adapter, so each change is
 * followed by notifyDataSetChanged and updateEmptyView. Successful removals are applied locally
 * and announced to other lists with EventBus string events.
 */
package com.ixvebex.pc.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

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

import app.base.BaseFragment;

import http.HttpClient;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.ThreadMode;

import com.scwang.smartrefresh.header.MaterialHeader;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

/**
 * 描述：已推房源
 */
public class PushedHouseFragment extends BaseFragment {

    /**
     * These fields are bound by ButterKnife, and the three action buttons are routed to onClick.
     */
    @BindView(R.id.fragment_pushed_house_smart_layout)
    SmartRefreshLayout mSmartRefreshLayout;
    @BindView(R.id.fragment_pushed_house_action_ll)
    LinearLayout mLLPushedHouseAction;
    @BindView(R.id.fragment_pushed_house_recycler_view)
    RecyclerView mRVPushedHouse;
    @BindView(R.id.fragment_pushed_house_down_shelf_rl)
    RelativeLayout mLLHouseDownShelf;
    @BindView(R.id.fragment_pushed_house_refresh_rl)
    RelativeLayout mLLHouseRefresh;
    @BindView(R.id.fragment_pushed_house_delete_rl)
    RelativeLayout mLLHouseDelete;
    @BindView(R.id.view_list_empty_tips_ll)
    LinearLayout mLLEmptyTips;
    /**
     * Extra hint text that is shown and hidden together with the empty tips.
     */
    @BindView(R.id.view_list_empty_content_tips_tv)
    TextView mTvEmptyAddTips;

    /**
     * The adapter holds this same houseList instance, so the fragment changes the list directly
     * and then notifies the adapter.
     */
    private HouseAdapter adapter;
    private List<HouseData> houseList;
    /**
     * Set by refreshList and cleared by the next successful load, which empties houseList before
     * adding the reply.
     */
    private boolean refreshing;
    /**
     * Next page to request, starting at 1. It advances only on success, so a failed load-more
     * retries the same page.
     */
    private int page = 1;
    /**
     * Zero means no issueId argument was given, and the list request then omits the issueId
     * parameter.
     */
    private int issueId;
    private int checkage;

    /**
     * Stores issueId in the arguments Bundle, which onCreateView reads back; 0 means no filter.
     */
    public static PushedHouseFragment newInstance(int issueId) {
        Bundle args = new Bundle();
        args.putInt("issueId", issueId);
        PushedHouseFragment fragment = new PushedHouseFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_pushed_house;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Paired with EventBus.getDefault().unregister(this) in onDestroyView.
        EventBus.getDefault().register(this);
        setLoadingVisible(true);
        // initViews creates houseList and adapter before loadHouseList, because the request
        // callback writes to both.
        initViews();
        Bundle bundle = getArguments();
        if (bundle != null)
            issueId = bundle.getInt("issueId");

        checkage = 1;
        loadHouseList();
        return view;
    }

    /**
     * 加载房源列表
     */
    private void loadHouseList() {
        // The request differs from ProblemHouseFragment's only in its tag and checkage values; the
        // tab index used in the reply also differs.
        int cityId = PrefStore.getDefault().getInt("cityId");
        int adviserId = PrefStore.getDefault().getInt("adviserId");
        Map<String, Object> params = new HashMap<>();
        params.put("cityId", cityId);
        params.put("adviserId", adviserId);
        params.put("tag", 0);
        params.put("checkage", checkage);
        params.put("page", page);
        params.put("pageSize", 10);
        params.put("order", 3);
        if (issueId != 0){
            params.put("issueId", issueId);
        }
        HttpClient.request(getActivity(), "adviser/house/houseList.do", params, new HttpCallback<HouseListData>() {
            @Override
            public void onSuccess(HouseListData data) {
                setLoadingVisible(false);
                // Both finish calls run on every reply, because either gesture may have started
                // this request.
                mSmartRefreshLayout.finishLoadMore();
                mSmartRefreshLayout.finishRefresh();
                List<HouseData> list = data.getHouseList();
                // Old rows are dropped only here. A failed refresh keeps refreshing true, so the
                // next successful reply still clears them.
                if (refreshing) {
                    houseList.clear();
                    refreshing = false;
                }
                if (list != null && list.size() > 0)
                    houseList.addAll(list);
                // Assumes the host activity is AllHouseActivity; the cast throws otherwise. It
                // passes tab index 0 and the server's total row count to updateTabTitle.
                AllHouseActivity activity = (AllHouseActivity) getActivity();
                if (activity != null) {
                    activity.updateTabTitle(0, data.getPage().getRowCount());
                }
                adapter.notifyDataSetChanged();
                // This is checked before page++. With pageCount 3, loading page 3 calls
                // setEnableLoadMore(false) and page becomes 4. refreshList calls
                // setEnableLoadMore(true) again.
                if (data.getPage().getPageCount() == page)
                    mSmartRefreshLayout.setEnableLoadMore(false);
                updateEmptyView();
                page++;
            }

            @Override
            public void onFailure(String msg) {
                // Stops both indicators but leaves page and refreshing unchanged, so the next
                // attempt repeats the same request.
                mSmartRefreshLayout.finishLoadMore();
                mSmartRefreshLayout.finishRefresh();
                updateEmptyView();
                setLoadingVisible(false);
                ToastUtils.showShort(msg);
            }
        });
    }

    private void initViews() {
        // The adapter keeps this list instance; afterwards it is only cleared and mutated, never
        // reassigned.
        houseList = new ArrayList<>();
        adapter = new HouseAdapter(getActivity(), houseList);
        adapter.setMode(0);
        mRVPushedHouse.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRVPushedHouse.setAdapter(adapter);
        mSmartRefreshLayout.setRefreshHeader(new MaterialHeader(getActivity()).setColorSchemeResources(R.color.green));
        // Pull-to-refresh restarts from page 1, while load-more requests whatever page currently
        // holds.
        mSmartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                refreshList();
            }
        });
        mSmartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                loadHouseList();
            }
        });
        // The action bar is shown while at least one house is checked; a null or empty selection
        // hides it.
        adapter.setSelectionListener(new HouseAdapter.OnSelectionChangedListener() {

            @Override
            public void onSelectionChanged() {
                List<HouseData> selectedList = adapter.getCheckedHouses();
                if (selectedList != null && selectedList.size() > 0)
                    mLLPushedHouseAction.setVisibility(View.VISIBLE);
                else
                    mLLPushedHouseAction.setVisibility(View.GONE);
            }
        });
    }

    @Override
    public void onDestroyView() {
        // Paired with EventBus.getDefault().register(this) in onCreateView.
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    /**
     * Delivered on the main thread. Any string other than refresh_pushed_house_list is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(String event) {
        switch (event) {
            case "refresh_pushed_house_list":
                refreshList();
                break;
        }
    }

    /**
     * 刷新列表
     */
    private void refreshList() {
        // Load-more may have been disabled after the last page, so it is turned back on. Checked
        // state and the action bar are reset because the rows are about to be replaced.
        mSmartRefreshLayout.setEnableLoadMore(true);
        adapter.clearChecked();
        mLLPushedHouseAction.setVisibility(View.GONE);
        refreshing = true;
        page = 1;
        loadHouseList();
    }

    /**
     * Shows the empty tips instead of the list when houseList is null or empty. It runs after load
     * replies and after removals.
     */
    private void updateEmptyView() {
        if (houseList == null || houseList.size() == 0)
            showEmptyTips(true);
        else
            showEmptyTips(false);
    }

    /**
     * The empty tips and its extra text are toggled together, always opposite to the list.
     */
    private void showEmptyTips(boolean show) {
        if (show) {
            mLLEmptyTips.setVisibility(View.VISIBLE);
            mTvEmptyAddTips.setVisibility(View.VISIBLE);
            mRVPushedHouse.setVisibility(View.GONE);
        } else {
            mTvEmptyAddTips.setVisibility(View.GONE);
            mLLEmptyTips.setVisibility(View.GONE);
            mRVPushedHouse.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 操作(删除、刷新、下架、上架、恢复)房源
     *
     * @param operateType   操作类型
     * @param selectedHouse 选中的房源
     */
    public void operateHouses(final int operateType, final List<HouseData> selectedHouse) {
        // Maps operateType to an endpoint: 10 houseRefresh.do, 11 houseCheckageUp.do, 12
        // houseCheckageDown.do, 13 houseDelete.do, 14 houseRecover.do.
        String operateApi = "";
        if (operateType == 10)
            operateApi = "adviser/house/houseRefresh.do";
        else if (operateType == 12)
            operateApi = "adviser/house/houseCheckageDown.do";
        else if (operateType == 13)
            operateApi = "adviser/house/houseDelete.do";
        else if (operateType == 14)
            operateApi = "adviser/house/houseRecover.do";
        else if (operateType == 11)
            operateApi = "adviser/house/houseCheckageUp.do";

        // Joins the ids with commas and no trailing separator. For example, ids 5, 8 and 9 give
        // "5,8,9".
        StringBuilder builder = new StringBuilder();
        for (int k = 0; k < selectedHouse.size(); k++) {
            builder.append(selectedHouse.get(k).getHouseId());
            if (k < selectedHouse.size() - 1)
                builder.append(",");
        }
        setLoadingVisible(true);
        Map<String, Object> params = new HashMap<>();
        params.put("houseIds", builder.toString());
        params.put("adviserId", PrefStore.getDefault().getInt("adviserId"));
        HttpClient.request(getActivity(), operateApi, params, new HttpCallback<FlagData>() {
            @Override
            public void onSuccess(FlagData data) {
                setLoadingVisible(false);
                // A flag other than 1 only hides the loading view; the list and the selection stay
                // as they were.
                if (data.getFlag() != 1) {
                    return;
                }
                // Refresh shows a toast and reloads from page 1. Down shelf and delete remove the
                // houses locally and post an event string for another list to reload. Any other
                // type reloads without a toast.
                if (operateType == 10) {
                    ToastUtils.showShort("刷新成功");
                    refreshList();
                } else if (operateType == 12) {
                    ToastUtils.showShort("下架成功");
                    removeHouses(selectedHouse);
                    EventBus.getDefault().post("refresh__wait_pushed_house_list");
                } else if (operateType == 13) {
                    ToastUtils.showShort("删除成功");
                    removeHouses(selectedHouse);
                    EventBus.getDefault().post("refresh_in_trash_house_list");
                } else {
                    refreshList();
                }
            }

            @Override
            public void onFailure(String msg) {
                // On failure, the list and the checked houses are left untouched.
                setLoadingVisible(false);
                ToastUtils.showShort(msg);
            }
        });
    }

    /**
     * 移除被操作的房源
     *
     * @param toRemoveList 被操作的房源
     */
    private void removeHouses(List<HouseData> toRemoveList) {
        // Removes each house with List.remove(Object), so matching follows HouseData.equals and
        // houses not found are skipped. It also clears the checked state and hides the action bar,
        // because both local-removal paths rely on it for that.
        int size = toRemoveList.size();
        for (int i = 0; i < size; i++) {
            houseList.remove(toRemoveList.get(i));
        }
        adapter.clearChecked();
        mLLPushedHouseAction.setVisibility(View.GONE);
        adapter.notifyDataSetChanged();
        updateEmptyView();
    }


    /**
     * Down shelf (12) and refresh (10) act on the checked houses immediately. Delete (13) waits
     * for confirmation and reads the checked houses when the user confirms.
     */
    @OnClick({R.id.fragment_pushed_house_down_shelf_rl, R.id.fragment_pushed_house_refresh_rl, R.id.fragment_pushed_house_delete_rl})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.fragment_pushed_house_down_shelf_rl:
                operateHouses(12, adapter.getCheckedHouses());
                break;
            case R.id.fragment_pushed_house_refresh_rl:
                operateHouses(10, adapter.getCheckedHouses());
                break;
            case R.id.fragment_pushed_house_delete_rl:
                new MaterialDialog.Builder(getActivity())
                        .title(R.string.tip)
                        .content("是否删除该房源？")
                        .positiveText(R.string.ok)
                        .negativeText(R.string.cancel)
                        .onPositive(new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(MaterialDialog dialog, DialogAction which) {
                                operateHouses(13, adapter.getCheckedHouses());
                            }
                        })
                        .build().show();
                break;
            default:
                break;
        }
    }

    /**
     * Does nothing beyond the superclass call.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

}
