/*
 * Shows the adviser's bound floors in a paged, pull-to-refresh list and lets a row be unbound
 * after a confirmation dialog. reload resets paging and moves a generation counter on, then
 * loadFloors fetches one page per call and appends it to the list the adapter shares; responses
 * from older generations are dropped. A reload can come from pull-to-refresh, view creation, an
 * activity result or an EventBus string message. A confirmed unbind removes the row or reloads,
 * posts refresh events and updates the empty view, whose tip is gated by a stored flag.
 */
package com.ixvebex.pc.fragment;

import android.app.Activity;
import android.content.Intent;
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

import com.scwang.smartrefresh.layout.api.RefreshLayout;

import com.scwang.smartrefresh.header.MaterialHeader;

import butterknife.BindView;

import com.blankj.utilcode.util.ToastUtils;
import com.ixvebex.pc.R;
import com.ixvebex.pc.activity.AllHouseActivity;
import com.ixvebex.pc.activity.FloorDetailActivity;
import com.ixvebex.pc.adapter.FloorsAdapter;
import com.ixvebex.pc.bean.FlagData;
import com.ixvebex.pc.bean.FloorData;
import com.ixvebex.pc.bean.FloorListData;
import com.ixvebex.pc.bean.ScrambleRefreshEvent;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import app.util.PrefStore;

import callback.HttpCallback;

import http.HttpClient;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.base.BaseFragment;

import org.greenrobot.eventbus.ThreadMode;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class BindingFloorsFragment extends BaseFragment {

    @BindView(R.id.fragment_houses_empty_add_tip_rl)
    RelativeLayout mRlEmptyTips; //提示添加楼盘

    @BindView(R.id.fragment_floors_empty_ll)
    LinearLayout mLLEmpty;

    @BindView(R.id.fragment_houses_smart_refresh_layout)
    SmartRefreshLayout mSmartRefreshLayout;

    @BindView(R.id.fragment_houses_recycler_view)
    RecyclerView mHouseRecyclerView;

    /**
     * Same list instance the adapter was built with, so appending here and calling
     * notifyDataSetChanged is what updates the rows.
     */
    private List<FloorData> floors;

    private FloorsAdapter adapter;

    /**
     * Next page to request, starting at 1; it is moved on only after a successful page, so a
     * failed load-more asks for the same page again.
     */
    private int page = 1;

    /**
     * Set by reload and cleared by the first successful response after it, which is when the old
     * rows are removed; until then they stay on screen, and after a failed reload the flag stays
     * set so the next success still clears.
     */
    private boolean reloadPending;

    /**
     * Moved on by reload, so that responses to requests sent before it are ignored.
     */
    private int loadGeneration;

    /**
     * Creates the fragment with an empty arguments bundle; the fragment reads no arguments itself.
     */
    public static BindingFloorsFragment newInstance() {
        Bundle bundle = new Bundle();
        BindingFloorsFragment fragment = new BindingFloorsFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_floor;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 103 with RESULT_OK triggers a reload; any other result gets just the
        // superclass call.
        if (requestCode == 103 && resultCode == Activity.RESULT_OK) {
            //刷新列表
            reload();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View v = super.onCreateView(inflater, container, savedInstanceState);

        // Registered once per created view and unregistered in onDestroyView; EventBus rejects
        // registering the same subscriber twice, so the two calls must stay paired.
        EventBus.getDefault().register(this);

        setLoadingVisible(true);

        initViews(); //初始化控件

        // The tag and argument key match those used by showBindDialog, so a dialog brought back by
        // the child fragment manager after re-creation gets a confirm listener again, built from
        // the floor in its arguments.
        BindFloorDialogFragment restoredDialog = (BindFloorDialogFragment) getChildFragmentManager().findFragmentByTag("bindFloorDialogFragment");
        if (restoredDialog != null && restoredDialog.getArguments() != null) {
            FloorData restoredFloor = restoredDialog.getArguments().getParcelable("extra_floor_data");
            // The row's position is unknown after a restore, so a confirmed unbind reloads.
            attachConfirmListener(restoredDialog, restoredFloor, -1);
        }

        // Runs after initViews because the load writes into the list and adapter that initViews
        // creates.
        reload();

        return v;
    }

    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    /**
     * 收到刷新绑定楼盘列表的消息后重新加载列表
     * @param msg
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(String msg) {
        // Any other string posted on the bus is ignored here, including the REFRESH_ALL_FLOOR_LIST
        // message this fragment posts itself.
        if (msg.equals("REFRESH_BIND_FLOOR_LIST")) {
            reload();
        }
    }

    private void reload() {
        // Paired with the setEnableLoadMore(false) call that loadFloors makes once the last page
        // has arrived. Here it is called with true before paging restarts at 1.
        mSmartRefreshLayout.setEnableLoadMore(true);
        page = 1;
        reloadPending = true;
        // Any response to a request sent before this point now fails the generation check in
        // loadFloors. For example, a page-3 load-more captured generation 2; reload makes it 3,
        // and that page is dropped instead of being mixed into the new first page.
        loadGeneration++;
        loadFloors();
    }

    /**
     * 初始化控件
     */
    private void initViews() {
        floors = new ArrayList<>();
        adapter = new FloorsAdapter(getActivity(), floors);
        adapter.setViewMode(10);
        mHouseRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mHouseRecyclerView.setAdapter(adapter);
        mSmartRefreshLayout.setRefreshHeader(new MaterialHeader(getActivity()).setColorSchemeResources(R.color.green));
        mSmartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                reload();
            }
        });
        mSmartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Load-more does not move the generation, so its response is kept unless a reload
                // happens before it arrives.
                loadFloors();
            }
        });

        adapter.setHeaderClickListener(new FloorsAdapter.HeaderClickListener() {
            @Override
            public void onHeaderClick() {
                Intent intent = new Intent(getActivity(), AllHouseActivity.class);
                startActivity(intent);
            }
        });

        adapter.setItemClickListener(new FloorsAdapter.ItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // The position from the adapter is used directly as an index into floors.
                FloorData clickFloor = floors.get(position);
                Intent floorDetailIntent = new Intent(getActivity(), FloorDetailActivity.class);
                floorDetailIntent.putExtra("extra_floor_data", clickFloor);
                startActivity(floorDetailIntent);
            }
        });

        adapter.setBindClickListener(new FloorsAdapter.BindClickListener() {
            @Override
            public void onBindClick(FloorData floorData, int position) {
                // 显示对话框
                showBindDialog(floorData, position);
            }
        });
    }

    /**
     * The tag bindFloorDialogFragment and the key extra_floor_data must stay in step with the
     * lookup in onCreateView that restores the listener.
     */
    private void showBindDialog(final FloorData floorData, final int position) {
        BindFloorDialogFragment fragment = new BindFloorDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("extra_floor_data", floorData);
        fragment.setArguments(bundle);
        fragment.show(getChildFragmentManager(), "bindFloorDialogFragment");
        attachConfirmListener(fragment, floorData, position);
    }

    /**
     * A position of -1 marks a restored dialog whose row is unknown; unbindFloor then reloads
     * instead of removing a single row.
     */
    private void attachConfirmListener(BindFloorDialogFragment fragment, final FloorData floorData, final int position) {
        fragment.setConfirmListener(new BindFloorDialogFragment.OnConfirmListener() {
            @Override
            public void onConfirm() {
                unbindFloor(floorData, position);
            }
        });
    }

    /**
     * 解绑楼盘
     * @param floorData 楼盘信息类
     */
    private void unbindFloor(final FloorData floorData, final int position) {
        // City and adviser ids come from PrefStore under the same keys loadFloors sends.
        int cityId = PrefStore.getInstance().getInt("cityId");
        int adviserId = PrefStore.getInstance().getInt("adviserId");

        Map<String, Object> params = new HashMap<>();
        params.put("cityId", cityId);
        params.put("adviserId", adviserId);
        params.put("issueId", floorData.getIssueId());
        HttpClient.request(getActivity(), "adviser/ai/issueUnbind.do", params, new HttpCallback<FlagData>() {
            @Override
            public void onFailure(String msg) {
                ToastUtils.showShort(msg);
            }

            @Override
            public void onSuccess(FlagData data) {
                // Only flag 1 counts as success; any other flag or a null body does nothing, and
                // no message is shown.
                if (data != null && data.getFlag() == 1) {
                    ToastUtils.showShort("解绑楼盘成功");
                    // 首先移除列表中的该项
                    if (position >= 0) {
                        // The adapter is given the row's position plus one; for example, the first
                        // row, position 0, is removed as 1.
                        adapter.removeItem(floorData, position + 1);
                    } else {
                        reload();
                    }
                    // 通知刷新全部楼盘列表
                    EventBus.getDefault().post("REFRESH_ALL_FLOOR_LIST");

                    // Only floors with state 1 post a ScrambleRefreshEvent, which carries the
                    // issue id and the floor.
                    if (floorData.getState() == 1) {
                        ScrambleRefreshEvent event = new ScrambleRefreshEvent(floorData.getIssueId(), floorData.getFloor());
                        EventBus.getDefault().post(event);
                    }
                    // 显示没有数据的情况
                    updateEmptyState();
                }
            }
        });
    }


    /**
     * 加载数据
     */
    private void loadFloors() {
        //获取顾问信息
        int adviserId = PrefStore.getInstance().getInt("adviserId");
        int cityId = PrefStore.getInstance().getInt("cityId");

        Map<String, Object> params = new HashMap<>();
        params.put("adviserId", adviserId);
        params.put("cityId", cityId);
        params.put("bindFloor", 1);
        params.put("page", page);
        // Captured before the request so both callbacks can tell whether a reload has happened
        // since it was sent.
        final int generation = loadGeneration;
        HttpClient.request(getActivity(), "adviser/ai/issueListAdviser.do", params, new HttpCallback<FloorListData>() {

            @Override
            public void onFailure(String msg) {
                if (generation != loadGeneration) {
                    return;
                }
                // 请求失败之后，刷新控件复位
                mSmartRefreshLayout.finishLoadMore();
                mSmartRefreshLayout.finishRefresh();
                setLoadingVisible(false);
                // The list is left as it was, so the empty view reflects whatever rows were
                // already loaded.
                updateEmptyState();
                ToastUtils.showShort(msg);
            }

            @Override
            public void onSuccess(FloorListData data) {
                if (generation != loadGeneration) {
                    return;
                }
                setLoadingVisible(false);
                mSmartRefreshLayout.finishRefresh();
                mSmartRefreshLayout.finishLoadMore();
                // A null body still ends the refresh and hides loading, but leaves page, the list
                // and reloadPending untouched.
                if (data != null) {
                    if (reloadPending) {
                        floors.clear();
                        reloadPending = false;
                    }
                    // Appends the page; on a reload the clear just above makes this the first page
                    // of a fresh list.
                    floors.addAll(data.getFloorList());
                    adapter.notifyDataSetChanged();
                    updateEmptyState();

                    // When the page just loaded equals the reported page count,
                    // setEnableLoadMore(false) is called. For example, with pageCount 3 this
                    // happens after page 3, and page then moves on to 4.
                    if (data.getPage().getPageCount() == page) {
                        mSmartRefreshLayout.setEnableLoadMore(false);
                    }
                    page ++;
                }
            }
        });
    }

    private void updateEmptyState() {
        // A null list, possible only before initViews assigns it, counts as empty just like a list
        // of size zero.
        if (floors != null && floors.size() != 0) {
            setEmptyViewVisible(false);
        } else {
            setEmptyViewVisible(true);
        }
    }

    /**
     * 设置空页面状态数据
     */
    public void setEmptyViewVisible(boolean isVisible) {
        if (isVisible) {
            // The tip shows only while the stored value is 0, and the value is then written as 1,
            // so later empty states show the empty layout without the tip.
            int is_first_login = PrefStore.getInstance().getInt("is_first_login");
            if (is_first_login == 0){//如果首次登陆，显示添加提示
                mRlEmptyTips.setVisibility(View.VISIBLE);
                PrefStore.getInstance().putInt("is_first_login", 1);
            }else {//不是第一次登录
                mRlEmptyTips.setVisibility(View.GONE);
            }
            mLLEmpty.setVisibility(View.VISIBLE);
            //隐藏更多按钮
            adapter.setShowAllHeader(false);
        } else {
            //隐藏空页面
            mRlEmptyTips.setVisibility(View.GONE);
            mLLEmpty.setVisibility(View.GONE);
            //显示更多按钮
            adapter.setShowAllHeader(true);
        }
    }

}
