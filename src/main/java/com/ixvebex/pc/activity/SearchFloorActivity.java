/*
 * Pages through floors that match a typed keyword and lets the adviser bind or unbind each one.
 * Each edit resets page to 1, clears the floors list that the adapter displays, and calls
 * loadFloors. Reaching the bottom calls loadFloors again with the same keyword for the next page.
 * requestParams holds the map of the newest request, and a successful reply for any other map is
 * ignored. Bind and unbind go through a confirm dialog, change the row's state in place, and post
 * refresh events on EventBus.
 */
package com.ixvebex.pc.activity;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.ToastUtils;
import com.ixvebex.pc.R;
import com.ixvebex.pc.adapter.FloorsAdapter;
import com.ixvebex.pc.bean.FlagData;
import com.ixvebex.pc.bean.FloorData;
import com.ixvebex.pc.bean.FloorListData;
import com.ixvebex.pc.bean.ScrambleRefreshEvent;
import com.ixvebex.pc.fragment.BindFloorDialogFragment;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

import app.base.BaseActivity;
import callback.HttpCallback;
import androidx.core.content.ContextCompat;
import org.greenrobot.eventbus.EventBus;
import http.HttpClient;
import app.util.ActivityHelper;
import app.util.PrefStore;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SearchFloorActivity extends BaseActivity {

    @BindView(R.id.add_floor_search_et)
    EditText mEtSearch;
    @BindView(R.id.add_floor_recycler_view_smart_refresh_layout)
    SmartRefreshLayout mSmartRefreshLayout;
    @BindView(R.id.add_floor_recycler_view)
    RecyclerView mFloorRecyclerView;
    @BindView(R.id.add_floor_empty_tv)
    TextView mTvEmpty;
    @BindView(R.id.add_floor_search_clear_iv)
    ImageView mIvSearchClear;

    private FloorsAdapter adapter;
    /**
     * Last typed text. The load-more listener reuses it to fetch further pages of the same search.
     */
    private String keyword;
    /**
     * One-based number of the next page to request. It is reset to 1 for each new keyword and
     * incremented only after a current, successful reply.
     */
    private int page = 1;
    /**
     * Map of the most recent loadFloors call, compared by identity in onSuccess. It is set to null
     * when the box is cleared, so any reply still in flight is discarded.
     */
    private Map<String, Object> requestParams;
    /**
     * The same list instance is given to the adapter, so every change here must be followed by a
     * notify call.
     */
    private List<FloorData> floors;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle2("楼盘搜索");
        initRecyclerView();
        onEvents();
    }

    private void onEvents() {
        mEtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                keyword = s.toString();
                if (TextUtils.isEmpty(keyword)) {
                    // With requestParams null, no pending reply can pass the identity check, so a
                    // late reply cannot refill the cleared list.
                    requestParams = null;
                    floors.clear();
                    adapter.notifyDataSetChanged();
                } else {
                    page = 1;
                    // A previous keyword may have reached its last page and turned load-more off,
                    // so a new search switches it back on.
                    mSmartRefreshLayout.setEnableLoadMore(true);
                    // Clearing before the request makes page 1 of the new keyword append to an
                    // empty list rather than to the old rows.
                    floors.clear();
                    adapter.notifyDataSetChanged();
                    loadFloors(keyword);
                }
            }
        });
    }

    private void initRecyclerView() {
        // Pull-to-refresh is off and only pull-up loading is used. A fresh search restarts at page
        // 1 through the text watcher instead.
        mSmartRefreshLayout.setEnableRefresh(false);
        mSmartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Uses the current keyword field and the page value that the last successful reply
                // already advanced.
                loadFloors(keyword);
            }
        });
        floors = new ArrayList<>();
        adapter = new FloorsAdapter(SearchFloorActivity.this, floors);
        mFloorRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        DividerItemDecoration divider = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        Drawable drawable = ContextCompat.getDrawable(this, R.drawable.view_recycler_view_divider);
        divider.setDrawable(drawable);
        mFloorRecyclerView.addItemDecoration(divider);
        mFloorRecyclerView.setAdapter(adapter);
        adapter.setBindClickListener(new FloorsAdapter.BindClickListener() {
            @Override
            public void onBindClick(FloorData floor, int position) {
                showBindDialog(floor, position);
            }
        });
        adapter.setItemClickListener(new FloorsAdapter.ItemClickListener() {
            @Override
            public void onItemClick(int pos) {
                // The clicked position indexes floors directly, because the adapter displays that
                // same list.
                FloorData floor = floors.get(pos);
                Intent i = new Intent(SearchFloorActivity.this, FloorDetailActivity.class);
                i.putExtra("extra_floor_data", floor);
                startActivity(i);
            }
        });
    }

    private void loadFloors(String keyword) {
        // The empty tip is hidden while loading, and updateEmptyState decides it again once a
        // reply arrives.
        mTvEmpty.setVisibility(View.GONE);
        setLoadingVisible(true);
        int adviserId = PrefStore.getDefault().getInt("adviserId");
        int cityId = PrefStore.getDefault().getInt("cityId");
        Map<String, Object> params = new HashMap<>();
        params.put("adviserId", adviserId);
        params.put("cityId", cityId);
        params.put("bindFloor", 0);
        params.put("keyword", keyword);
        params.put("page", page);
        // Recording this map before sending makes it the only request whose success is applied.
        requestParams = params;
        HttpClient.request(this, "adviser/ai/issueListAdviser.do", params, new HttpCallback<FloorListData>() {
            @Override
            public void onFailure(String message) {
                // On failure, the load-more indicator is stopped and the empty state is
                // re-evaluated against the rows floors already holds.
                mSmartRefreshLayout.finishLoadMore();
                setLoadingVisible(false);
                updateEmptyState();
                ToastUtils.showShort(message);
            }

            @Override
            public void onSuccess(FloorListData data) {
                // The loading indicator is hidden before the staleness check, so it also goes away
                // when a stale reply arrives.
                setLoadingVisible(false);
                // 忽略已被新请求取代的旧请求结果
                if (params != requestParams) return;
                mSmartRefreshLayout.finishLoadMore();
                if (data == null) {
                    return;
                }
                // Appends this page to the rows already shown. This works because page 1 always
                // starts from a cleared list.
                floors.addAll(data.getFloorList());
                adapter.notifyDataSetChanged();
                // Load-more turns off when the page just loaded equals the server's page count.
                // For example, with pageCount 3, the third reply has page == 3, load-more is
                // disabled, and page becomes 4.
                if (data.getPage().getPageCount() == page) {
                    mSmartRefreshLayout.setEnableLoadMore(false);
                }
                updateEmptyState();
                // Incremented last, so the next load-more requests the following page.
                page++;
            }
        });
    }

    /**
     * Shows the refresh layout when floors has rows, and the empty text when it has none.
     */
    private void updateEmptyState() {
        if (floors.size() == 0) {
            mSmartRefreshLayout.setVisibility(View.GONE);
            mTvEmpty.setVisibility(View.VISIBLE);
        } else {
            mSmartRefreshLayout.setVisibility(View.VISIBLE);
            mTvEmpty.setVisibility(View.GONE);
        }
    }

    /**
     * Sends a bind request for the floor's issueId with the stored city and adviser ids, and
     * updates only that row on success.
     */
    private void bindFloor(FloorData floor, int position) {
        Map<String, Object> params = new HashMap<>();
        int cityId = PrefStore.getDefault().getInt("cityId");
        int adviserId = PrefStore.getDefault().getInt("adviserId");
        params.put("cityId", cityId);
        params.put("adviserId", adviserId);
        params.put("issueId", floor.getIssueId());
        HttpClient.request(SearchFloorActivity.this, "adviser/ai/issueBind.do", params, new HttpCallback<FloorData>() {
            @Override
            public void onFailure(String message) {
                ToastUtils.showShort(message);
            }

            @Override
            public void onSuccess(FloorData data) {
                // Only a non-null reply with flag 1 counts as bound. Any other reply, including
                // null data, shows the failure toast.
                if (data != null && data.getFlag() == 1) {
                    ToastUtils.showShort("绑定成功");
                    // Changes the FloorData object held in floors, so notifyItemChanged(position)
                    // redraws that row with its new state.
                    floor.setState(0);
                    adapter.notifyItemChanged(position);
                    // Two string events are posted so that other floor lists can reload after the
                    // binding change.
                    EventBus.getDefault().post("REFRESH_BIND_FLOOR_LIST");
                    EventBus.getDefault().post("REFRESH_ALL_FLOOR_LIST");
                } else {
                    ToastUtils.showShort("绑定失败");
                }
            }
        });
    }

    /**
     * Passes the floor to the dialog as a Parcelable argument. On confirm, state -1 selects bind
     * and any other state selects unbind.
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
                if (floor.getState() == -1) {
                    bindFloor(floor, position);
                } else {
                    unbindFloor(floor, position);
                }
            }
        });
    }

    /**
     * Sends an unbind request for the floor's issueId. On flag 1 it sets state to -1, so the next
     * confirm on this row binds again.
     */
    private void unbindFloor(final FloorData floor, final int position) {
        int cityId = PrefStore.getDefault().getInt("cityId");
        int adviserId = PrefStore.getDefault().getInt("adviserId");
        Map<String, Object> params = new HashMap<>();
        params.put("cityId", cityId);
        params.put("adviserId", adviserId);
        params.put("issueId", floor.getIssueId());
        HttpClient.request(this, "adviser/ai/issueUnbind.do", params, new HttpCallback<FlagData>() {
            @Override
            public void onSuccess(FlagData data) {
                if (data != null) {
                    if (data.getFlag() == 1) {
                        ToastUtils.showShort("解绑成功");
                        // 抢客户列表需要更新
                        if (floor.getState() == 1) {
                            ScrambleRefreshEvent event = new ScrambleRefreshEvent(floor.getIssueId(), floor.getFloor());
                            EventBus.getDefault().post(event);
                        }
                        EventBus.getDefault().post("REFRESH_BIND_FLOOR_LIST");
                        EventBus.getDefault().post("REFRESH_ALL_FLOOR_LIST");
                        floor.setState(-1);
                        adapter.notifyItemChanged(position);
                    } else {
                        // A reply with a flag other than 1 shows the server's message. A null
                        // reply shows nothing.
                        ToastUtils.showShort(data.getMsg());
                    }
                }
            }

            @Override
            public void onFailure(String message) {
                ToastUtils.showShort(message);
            }
        });
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Hides the soft keyboard whenever the screen stops, so it does not stay open over the
        // next screen.
        ActivityHelper.hideKeyboard(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_add_floor;
    }
}
