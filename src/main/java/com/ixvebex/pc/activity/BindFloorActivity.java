/*
 * Shows the adviser's bound floors as a refreshable list with a letter side bar, and lets the user
 * unbind one after confirming in a dialog. onCreate registers with EventBus, builds the views in
 * initView, then fetches the list in initData. Pull-to-refresh, returning to the screen and a
 * "REFRESH_BIND_FLOOR_LIST" string event all run initData again. A successful unbind removes the
 * row locally, posts refresh events for other screens and recomputes whether the list or the empty
 * view is shown. Both requests read cityId and adviserId from PrefStore.
 */
package com.ixvebex.pc.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.base.BaseActivity;
import app.util.PrefStore;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.ixvebex.pc.R;
import com.ixvebex.pc.adapter.BindFloorAdapter;
import com.ixvebex.pc.bean.FlagData;
import com.ixvebex.pc.bean.FloorData;
import com.ixvebex.pc.bean.FloorListData;
import com.ixvebex.pc.bean.ScrambleRefreshEvent;
import com.ixvebex.pc.fragment.BindFloorDialogFragment;
import com.ixvebex.pc.view.SwitchSideBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import callback.HttpCallback;
import http.HttpClient;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 楼盘绑定
 *
 */
public class BindFloorActivity extends BaseActivity {
    @BindView(R.id.bind_floor_empty)
    ScrollView mEmptyView;
    @BindView(R.id.bind_floor_smart)
    SmartRefreshLayout mSmartRefreshLayout;
    @BindView(R.id.bind_floor_empty_bg)
    LinearLayout mEmptyLinear;
    @BindView(R.id.bind_floor_recy)
    RecyclerView mRecyclerView;
    @BindView(R.id.bind_floor_side_bar)
    SwitchSideBar mSideBar;
    /**
     * Created in initView, so any method that touches it needs initView to have run first;
     * onCreate keeps that order.
     */
    private BindFloorAdapter adapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_bind_floor;
    }

    /**
     * Wired to bind_floor_btn by the generated binding class. It opens the search screen with
     * searchType 1, the same intent the adapter's search callback builds.
     */
    @OnClick(R.id.bind_floor_btn)
    public void onClick() {
        Intent intent = new Intent(this, SearchCommentFloorActivity.class);
        intent.putExtra("searchType", 1);
        startActivity(intent);
    }

    /**
     * Chooses between the list and the empty layout from the adapter's current count, so it must
     * run after every change to the adapter's data. In the non-empty branch only mEmptyView is
     * hidden; mEmptyLinear keeps whatever visibility it had.
     */
    private void updateEmptyState() {
        if (adapter.getItemCount() == 0) {
            mEmptyView.setVisibility(View.VISIBLE);
            mEmptyLinear.setVisibility(View.VISIBLE);
            mSmartRefreshLayout.setVisibility(View.GONE);
            mSideBar.setVisibility(View.GONE);
        } else {
            mSmartRefreshLayout.setVisibility(View.VISIBLE);
            mSideBar.setVisibility(View.VISIBLE);
            mEmptyView.setVisibility(View.GONE);
        }
    }

    /**
     * Posts the unbind request for the floor's issueId. On failure only the server message is
     * toasted and the list is untouched. Only a non-null result whose flag is 1 counts as success;
     * then the row at position is removed and "REFRESH_ALL_FLOOR_LIST" is posted for other
     * listeners.
     */
    private void unbindFloor(final FloorData floor, final int position) {
        int cityId = PrefStore.getDefault().getInt("cityId");
        int adviserId = PrefStore.getDefault().getInt("adviserId");
        Map<String, Object> params = new HashMap<>();
        params.put("cityId", cityId);
        params.put("adviserId", adviserId);
        params.put("issueId", floor.getIssueId());
        HttpClient.post(this, "adviser/ai/issueUnbind.do", params, new HttpCallback<FlagData>() {
            @Override
            public void onFailure(String msg) {
                ToastUtils.showShort(msg);
            }

            @Override
            public void onSuccess(FlagData entity) {
                if (entity != null && entity.getFlag() == 1) {
                    ToastUtils.showShort("解绑楼盘成功");
                    adapter.removeFloor(floor, position);
                    EventBus.getDefault().post("REFRESH_ALL_FLOOR_LIST");
                    // 状态为 1 时还需要通知抢客界面刷新列表
                    if (floor.getState() == 1) {
                        ScrambleRefreshEvent refreshEvent = new ScrambleRefreshEvent(floor.getIssueId(), floor.getFloor());
                        EventBus.getDefault().post(refreshEvent);
                    }
                    // Runs after removeFloor, so removing the last row switches the screen to the
                    // empty view.
                    updateEmptyState();
                }
            }
        });
    }

    /**
     * The floor reaches the dialog as a Parcelable under "extra_floor_data". Setting the confirm
     * listener right after show() is enough because show() only commits a fragment transaction, so
     * the dialog's buttons exist later on the main thread.
     */
    private void showBindDialog(final FloorData floor, final int position) {
        BindFloorDialogFragment fragment = new BindFloorDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("extra_floor_data", floor);
        fragment.setArguments(bundle);
        fragment.show(getSupportFragmentManager(), "bindFloorDialogFragment");
        fragment.setConfirmListener(new BindFloorDialogFragment.OnConfirmListener() {
            @Override
            public void onConfirm() {
                unbindFloor(floor, position);
            }
        });
    }

    /**
     * Fetches the full bound list and replaces the adapter's data. Side-bar letters are taken from
     * each item's fletter in list order, skipping empty values and repeats: fletters A, A, B and
     * "" give [A, B]. Both callbacks dismiss the loading dialog and end the refresh animation, so
     * pull-to-refresh never stays spinning. A failure shows no message and keeps the old list.
     */
    private void initData() {
        Map<String, Object> params = new HashMap<>();
        params.put("adviserId", PrefStore.getDefault().getInt("adviserId"));
        params.put("cityId", PrefStore.getDefault().getInt("cityId"));
        showLoading();
        HttpClient.post(this, "adviser/ai/issueList.do", params, new HttpCallback<FloorListData>(this) {
            @Override
            public void onFailure(String msg) {
                dismissLoadingDialog();
                mSmartRefreshLayout.finishRefresh();
            }

            @Override
            public void onSuccess(FloorListData entity) {
                dismissLoadingDialog();
                List<FloorData> floors = entity.getFloorList();
                List<String> letters = new ArrayList<>();
                for (FloorData data : floors) {
                    String fletter = data.getFletter();
                    if (!TextUtils.isEmpty(fletter) && !letters.contains(fletter)) {
                        letters.add(fletter);
                    }
                }
                adapter.setFloors(floors);
                mSideBar.setLetters(letters);
                updateEmptyState();
                mSmartRefreshLayout.finishRefresh();
            }
        });
    }

    /**
     * Wires the adapter, the refresh header and a two-way link between list and side bar. Touching
     * a letter scrolls the list, and scrolling the list highlights the letter of the first visible
     * row.
     */
    private void initView() {
        setTitle("楼盘绑定");
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new BindFloorAdapter(this);
        adapter.setOnItemActionListener(new BindFloorAdapter.OnItemActionListener() {
            @Override
            public void onSearchClick() {
                Intent intent = new Intent(BindFloorActivity.this, SearchCommentFloorActivity.class);
                intent.putExtra("searchType", 1);
                startActivity(intent);
            }

            @Override
            public void onUnbindClick(FloorData data, int position) {
                showBindDialog(data, position);
            }
        });
        mRecyclerView.setAdapter(adapter);
        mSmartRefreshLayout.setRefreshHeader(new com.scwang.smartrefresh.header.MaterialHeader(this).setColorSchemeResources(R.color.green));
        mSmartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                initData();
            }
        });
        mSideBar.setOnTouchingLetterChangedListener(new SwitchSideBar.OnTouchingLetterChangedListener() {
            @Override
            public void onTouchingLetterChanged(String s) {
                int position = adapter.findPositionByLetter(s);
                // A result of -1 means no target, and the touch leaves the list where it is.
                if (position != -1) {
                    // scrollToPositionWithOffset(position, 0) puts the row at the very top; plain
                    // scrollToPosition only scrolls until the row is visible somewhere.
                    if (mRecyclerView.getLayoutManager() instanceof LinearLayoutManager) {
                        ((LinearLayoutManager) mRecyclerView.getLayoutManager()).scrollToPositionWithOffset(position, 0);
                    } else {
                        mRecyclerView.getLayoutManager().scrollToPosition(position);
                    }
                }
            }
        });
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // The cast relies on the LinearLayoutManager set earlier in initView.
                int position = ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition();
                String letter = adapter.getItemTitle(position);
                mSideBar.setChooseSelect(letter);
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy, so string events are received for the
        // activity's whole lifetime, including while it is stopped.
        EventBus.getDefault().register(this);
        initView();
        initData();
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // autoRefresh shows the header and fires the OnRefreshListener, so coming back to this
        // screen reloads the list through initData.
        mSmartRefreshLayout.autoRefresh();
    }

    /**
     * Delivered on the main thread because initData ends up touching views. Only the exact string
     * "REFRESH_BIND_FLOOR_LIST" reloads; other String events are ignored here, including the
     * "REFRESH_ALL_FLOOR_LIST" this class posts itself.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(String message) {
        if (message.equals("REFRESH_BIND_FLOOR_LIST")) {
            initData();
        }
    }
}
