/*
 * Shows a paged, pull-to-refresh list of floors for the adviser and city read from PrefStore, and
 * lets the user open a floor's detail or bind and unbind it through a confirmation dialog.
 * loadFloors fetches one page per request. refreshFloors resets the page and sets the refreshing
 * flag, so the next successful load replaces the list instead of appending to it. The floors list
 * is shared with FloorsAdapter, so each change to it is followed by a notify call. Bind and unbind
 * results update the tapped FloorData in place and post EventBus messages so other lists reload.
 */
package com.ixvebex.pc.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.base.BaseFragment;
import app.util.PrefStore;

import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import butterknife.BindView;

import callback.HttpCallback;

import com.blankj.utilcode.util.ToastUtils;
import com.ixvebex.pc.R;
import com.ixvebex.pc.activity.FloorDetailActivity;
import com.ixvebex.pc.adapter.FloorsAdapter;
import com.ixvebex.pc.bean.FlagData;
import com.ixvebex.pc.bean.FloorData;
import com.ixvebex.pc.bean.FloorListData;
import com.ixvebex.pc.bean.ScrambleRefreshEvent;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import http.HttpClient;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import com.scwang.smartrefresh.header.MaterialHeader;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

public class AllFloorFragment extends BaseFragment {

    @BindView(R.id.view_list_empty_tips_ll)
    LinearLayout mLLEmptyTips;
    @BindView(R.id.view_list_empty_title_tips_tv)
    TextView mTvEmptyTitleTips;
    @BindView(R.id.fragment_all_floor_smart_refresh_layout)
    SmartRefreshLayout mSmartRefreshLayout;
    @BindView(R.id.fragment_all_floor_recycler_view)
    RecyclerView mAllFloorRecyclerView;

    /**
     * Built over the same floors instance, so it sees clears and additions directly; rows are
     * redrawn only through the notify calls.
     */
    private FloorsAdapter adapter;
    private List<FloorData> floors;
    /**
     * Set by refreshFloors and cleared by the next successful load, which empties floors first. A
     * failed load leaves it set, so the following success still replaces the list.
     */
    private boolean refreshing;

    /**
     * Next page to request, starting at 1. It advances only after a non-null successful response:
     * after page 1 loads it becomes 2 for the next load-more.
     */
    private int page = 1;

    public static AllFloorFragment newInstance() {
        Bundle args = new Bundle();
        AllFloorFragment fragment = new AllFloorFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_all_floor;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The subscription runs from here to onDestroyView, matching the lifetime of the views
        // that onMessageEvent touches.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        EventBus.getDefault().register(this);
        setLoadingVisible(true);
        initView();
        initAdapterAndListeners();
        // A dialog re-created by the child fragment manager gets back only its arguments, not its
        // listener. The listener is therefore rebuilt here from the FloorData saved in those
        // arguments.
        BindFloorDialogFragment restoredDialog = (BindFloorDialogFragment) getChildFragmentManager().findFragmentByTag("bindFloorDialogFragment");
        if (restoredDialog != null && restoredDialog.getArguments() != null) {
            // The row's position is unknown after a restore, so a confirmed change reloads.
            attachConfirmListener(restoredDialog, (FloorData) restoredDialog.getArguments().getParcelable("extra_floor_data"), -1);
        }
        refreshFloors();
        return view;
    }

    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    /**
     * Delivered on the main thread because the handler touches views. Any other posted string is
     * ignored, including the REFRESH_BIND_FLOOR_LIST this fragment posts itself.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(String type) {
        if (type.equals("REFRESH_ALL_FLOOR_LIST")) {
            refreshFloors();
        }
    }

    public void setEmptyTipsVisible(boolean visible) {
        if (visible) {
            mLLEmptyTips.setVisibility(View.VISIBLE);
            mTvEmptyTitleTips.setVisibility(View.VISIBLE);
        } else {
            mLLEmptyTips.setVisibility(View.GONE);
            mTvEmptyTitleTips.setVisibility(View.GONE);
        }
    }

    private void initView() {
        mTvEmptyTitleTips.setText("当前栏目暂无楼盘");
    }

    private void initAdapterAndListeners() {
        // Keeps an existing list when the view is re-created, so the new adapter starts with the
        // rows already loaded.
        if (floors == null) {
            floors = new ArrayList<>();
        }
        adapter = new FloorsAdapter(getActivity(), floors);
        adapter.setViewMode(11);
        mAllFloorRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mAllFloorRecyclerView.setAdapter(adapter);
        mSmartRefreshLayout.setRefreshHeader(new MaterialHeader(getActivity()).setColorSchemeResources(R.color.green));
        // Pull-down reloads from page 1, while pull-up appends the next page.
        mSmartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                refreshFloors();
            }
        });
        mSmartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                loadFloors();
            }
        });
        adapter.setItemClickListener(new FloorsAdapter.ItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // position indexes floors directly, which matches the adapter's rows because both
                // use the same list.
                FloorData data = floors.get(position);
                Intent intent = new Intent(getActivity(), FloorDetailActivity.class);
                intent.putExtra("extra_floor_data", data);
                startActivity(intent);
            }
        });
        adapter.setBindClickListener(new FloorsAdapter.BindClickListener() {
            @Override
            public void onBindClick(FloorData data, int position) {
                showBindDialog(data, position);
            }
        });
    }

    /**
     * Re-enables load-more, which an earlier load may have turned off at the last page. It then
     * fetches page 1 with refreshing set.
     */
    private void refreshFloors() {
        mSmartRefreshLayout.setEnableLoadMore(true);
        refreshing = true;
        page = 1;
        loadFloors();
    }

    /**
     * A null or empty list shows the tips, so a failed first load displays them too.
     */
    private void updateEmptyState() {
        if (floors == null || floors.size() == 0) {
            setEmptyTipsVisible(true);
        } else {
            setEmptyTipsVisible(false);
        }
    }

    /**
     * The FloorData is passed as an argument so the dialog can show its name and state and still
     * have it after re-creation. The tag is the one onCreateView looks up.
     */
    private void showBindDialog(final FloorData data, final int position) {
        BindFloorDialogFragment bindFloorDialogFragment = new BindFloorDialogFragment();
        Bundle args = new Bundle();
        args.putParcelable("extra_floor_data", data);
        bindFloorDialogFragment.setArguments(args);
        bindFloorDialogFragment.show(getChildFragmentManager(), "bindFloorDialogFragment");
        attachConfirmListener(bindFloorDialogFragment, data, position);
    }

    /**
     * position is the row to redraw after success, or -1 when it is unknown, in which case the
     * whole list is reloaded instead.
     */
    private void attachConfirmListener(BindFloorDialogFragment bindFloorDialogFragment, final FloorData data, final int position) {
        bindFloorDialogFragment.setConfirmListener(new BindFloorDialogFragment.OnConfirmListener() {
            @Override
            public void onConfirm() {
                // -1: not bound yet, so confirm means bind
                if (data.getState() == -1) {
                    bindFloor(data, position);
                } else {
                    unbindFloor(data, position);
                }
            }
        });
    }

    /**
     * Sends the city, adviser and issue ids. On flag 1 it marks the item unbound (-1) and asks the
     * bound-floor list to reload. Another flag shows the server's message, and a null result shows
     * nothing.
     */
    private void unbindFloor(final FloorData data, final int position) {
        int cityId = PrefStore.getDefault().getInt("cityId");
        int adviserId = PrefStore.getDefault().getInt("adviserId");
        Map<String, Object> map = new HashMap<>();
        map.put("cityId", cityId);
        map.put("adviserId", adviserId);
        map.put("issueId", data.getIssueId());
        HttpClient.request(getActivity(), "adviser/ai/issueUnbind.do", map, new HttpCallback<FlagData>() {
            @Override
            public void onSuccess(FlagData result) {
                if (result != null) {
                    if (result.getFlag() == 1) {
                        ToastUtils.showShort("解绑成功");
                        EventBus.getDefault().post("REFRESH_BIND_FLOOR_LIST");
                        // Checked before the state is reset below: only a floor in state 1 also
                        // posts a ScrambleRefreshEvent with its issue id and floor name.
                        if (data.getState() == 1) {
                            ScrambleRefreshEvent event = new ScrambleRefreshEvent(data.getIssueId(), data.getFloor());
                            EventBus.getDefault().post(event);
                        }
                        data.setState(-1);
                        if (position >= 0) {
                            adapter.notifyItemChanged(position);
                        } else {
                            refreshFloors();
                        }
                    } else {
                        ToastUtils.showShort(result.getMsg());
                    }
                }
            }

            @Override
            public void onFailure(String msg) {
                ToastUtils.showShort(msg);
            }
        });
    }

    /**
     * Uses the same parameters as unbindFloor against the bind endpoint. Success sets state 0,
     * which counts as bound because it is not -1. A null response or any other flag shows one
     * generic failure toast.
     */
    private void bindFloor(final FloorData data, final int position) {
        Map<String, Object> map = new HashMap<>();
        map.put("cityId", PrefStore.getDefault().getInt("cityId"));
        map.put("adviserId", PrefStore.getDefault().getInt("adviserId"));
        map.put("issueId", data.getIssueId());
        HttpClient.request(getActivity(), "adviser/ai/issueBind.do", map, new HttpCallback<FloorData>() {
            @Override
            public void onSuccess(FloorData floorData) {
                if (floorData != null && floorData.getFlag() == 1) {
                    ToastUtils.showShort("绑定成功");
                    data.setState(0);
                    if (position >= 0) {
                        adapter.notifyItemChanged(position);
                    } else {
                        refreshFloors();
                    }
                    EventBus.getDefault().post("REFRESH_BIND_FLOOR_LIST");
                } else {
                    ToastUtils.showShort("绑定失败");
                }
            }

            @Override
            public void onFailure(String msg) {
                ToastUtils.showShort(msg);
            }
        });
    }

    /**
     * Adviser and city are read again on every call, so each page uses the current stored values;
     * bindFloor is always sent as 0.
     */
    private void loadFloors() {
        int adviserId = PrefStore.getDefault().getInt("adviserId");
        int cityId = PrefStore.getDefault().getInt("cityId");
        Map<String, Object> map = new HashMap<>();
        map.put("adviserId", adviserId);
        map.put("cityId", cityId);
        map.put("page", page);
        map.put("bindFloor", 0);
        HttpClient.request(getActivity(), "adviser/ai/issueListAdviser.do", map, new HttpCallback<FloorListData>() {
            @Override
            public void onFailure(String msg) {
                // Both finish calls are made because this callback can end either a refresh or a
                // load-more. Page and refreshing stay unchanged, so a retry asks for the same
                // page.
                mSmartRefreshLayout.finishLoadMore();
                mSmartRefreshLayout.finishRefresh();
                setLoadingVisible(false);
                updateEmptyState();
                ToastUtils.showShort(msg);
            }

            @Override
            public void onSuccess(FloorListData data) {
                setLoadingVisible(false);
                mSmartRefreshLayout.finishRefresh();
                mSmartRefreshLayout.finishLoadMore();
                // A null body only stops the spinners and leaves the list and page unchanged.
                if (data != null) {
                    if (refreshing) {
                        floors.clear();
                        refreshing = false;
                    }
                    floors.addAll(data.getFloorList());
                    adapter.notifyDataSetChanged();
                    updateEmptyState();
                    // Load-more is switched off once the page just loaded is the last one. With a
                    // page count of 3, loading page 3 disables it, and page still moves to 4, but
                    // nothing more is requested until refreshFloors re-enables it.
                    if (data.getPage().getPageCount() == page) {
                        mSmartRefreshLayout.setEnableLoadMore(false);
                    }
                    page++;
                }
            }
        });
    }
}
