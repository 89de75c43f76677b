/*
 * Searches floors by keyword as the user types, and lets the user bind or unbind each result
 * through a confirm dialog. Each text change resets paging and requests page 1 from
 * issueListAdviser.do, using adviser and city ids read from PrefStore; later pages come from
 * load-more. The fields page, keyword and resetList are shared by the text watcher and the reply
 * callback, which drops replies for stale keywords. A confirmed dialog sends issueBind.do or
 * issueUnbind.do, then updates the floor's state, redraws its row and posts EventBus refresh
 * events.
 */
package com.ixvebex.pc.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.ixvebex.pc.R;
import com.ixvebex.pc.adapter.FloorListAdapter;
import com.ixvebex.pc.bean.FlagData;
import com.ixvebex.pc.bean.FloorData;
import com.ixvebex.pc.bean.FloorListData;
import com.ixvebex.pc.bean.ScrambleRefreshEvent;
import com.ixvebex.pc.fragment.BindFloorDialogFragment;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import app.base.BaseActivity;
import app.util.EdgeSpaceDecoration;
import app.util.PrefStore;

import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import callback.HttpCallback;
import http.HttpClient;
import org.greenrobot.eventbus.EventBus;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.HashMap;
import java.util.Map;

public class SearchOldFloorActivity extends BaseActivity {

    @BindView(R.id.comment_floor_search_et)
    EditText mEditText;
    @BindView(R.id.comment_floor_search_clear_iv)
    ImageView mClearV;
    @BindView(R.id.comment_floor_recycler_view_smart_refresh_layout)
    SmartRefreshLayout mSmartRefreshLayout;
    @BindView(R.id.comment_floor_recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.comment_floor_empty_tv)
    TextView mEmptyV;

    /**
     * Holds the rows shown. It is cleared when the keyword becomes empty, or by the first accepted
     * reply after a keyword change.
     */
    private FloorListAdapter adapter;
    /**
     * Next page to request. It is reset to 1 on each non-empty keyword change and raised only
     * after an accepted reply. For example, typing a keyword requests page 1, and an accepted
     * reply makes the next load-more request page 2.
     */
    private int page = 1;
    /**
     * Comes from the intent and is only handed to the adapter.
     */
    private int searchType;
    /**
     * Latest text in the search field. loadFloors snapshots it so a reply can be checked against
     * the text current when it arrives.
     */
    private String keyword;
    /**
     * Set on each keyword change so the next accepted reply replaces the old rows instead of
     * appending to them. It stays set if that reply is dropped or fails.
     */
    private boolean resetList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Falls back to 1 when the launching intent carries no "searchType" extra.
        searchType = getIntent().getIntExtra("searchType", 1);
        initView();
    }

    private void initView() {
        setTitle2("楼盘搜索");
        mSmartRefreshLayout.setEnableRefresh(false);
        // Load-more starts disabled, so it cannot fire before any keyword has been searched. The
        // first reply of any kind enables it in onSuccess.
        mSmartRefreshLayout.setEnableLoadMore(false);
        mSmartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Load-more requests the current page for the current keyword. resetList is
                // normally false here, so the results are appended.
                loadFloors();
            }
        });
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.addItemDecoration(new EdgeSpaceDecoration());
        adapter = new FloorListAdapter(this, searchType, getSupportFragmentManager());
        adapter.setItemListener(new FloorListAdapter.OnFloorActionListener() {
            @Override
            public void onFloorAction(FloorData floor, int position) {
                showBindDialog(floor, position);
            }
        });
        mRecyclerView.setAdapter(adapter);
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            // Tracks the last scroll state, because onScrolled does not report whether the user is
            // dragging. The keyboard is hidden only during a finger drag, not during a fling or a
            // programmatic scroll.
            private int scrollState;

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                scrollState = newState;
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (scrollState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(mEditText.getWindowToken(), 0);//强制隐藏键盘
                }
            }
        });
        mEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every edit fires a request. Typing "ab" sends one request for "a" and one for
                // "ab", and a reply for "a" that arrives after "ab" is ignored.
                keyword = s.toString();
                if (TextUtils.isEmpty(keyword)) {
                    // Clearing the text empties the list but leaves page and any in-flight request
                    // alone. That reply is then dropped because its keyword no longer matches the
                    // empty one.
                    adapter.clearFloors();
                    mClearV.setVisibility(View.GONE);
                } else {
                    mClearV.setVisibility(View.VISIBLE);
                    page = 1;
                    // Re-arms load-more in case the previous keyword had reached its last page.
                    mSmartRefreshLayout.setNoMoreData(false);
                    resetList = true;
                    loadFloors();
                }
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_search_old_floor;
    }

    @OnClick({R.id.comment_floor_search_clear_iv})
    public void onClick() {
        // Emptying the field runs afterTextChanged with empty text, which clears the list and
        // hides this icon.
        mEditText.setText("");
    }

    /**
     * 展示绑定/解绑 楼盘 dialog
     */
    private void showBindDialog(FloorData floor, int position) {
        // The dialog receives the floor as a Parcelable under "extra_floor_data". position is the
        // adapter index captured when the action was tapped.
        BindFloorDialogFragment fragment = new BindFloorDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("extra_floor_data", floor);
        fragment.setArguments(bundle);
        fragment.show(getSupportFragmentManager(), "bindFloorDialogFragment");
        fragment.setConfirmListener(new BindFloorDialogFragment.OnConfirmListener() {
            @Override
            public void onConfirm() {
                // State -1 selects bind, and any other state selects unbind. A successful bind
                // sets the state to 0 and a successful unbind sets it back to -1, so repeated taps
                // alternate between the two.
                if (floor.getState() == -1) {//没有被顾问绑定，做绑定操作
                    bindIssue(floor, position);
                } else {//被顾问绑定了，做解绑操作
                    unbindIssue(floor, position);
                }
            }
        });
    }

    /**
     * Requests the current page for the current keyword with bindFloor 0, using the adviser and
     * city ids read from preferences. Results are appended unless resetList is set; a reply for a
     * keyword that has since changed is dropped.
     */
    private void loadFloors() {
        showLoading(true);
        // Snapshot compared with keyword in onSuccess, so a reply for text the user has since
        // changed is discarded.
        final String requested = keyword;
        int adviserId = PrefStore.getDefault().getInt("adviserId");
        int cityId = PrefStore.getDefault().getInt("cityId");
        Map<String, Object> map = new HashMap<>();
        map.put("adviserId", adviserId);
        map.put("cityId", cityId);
        map.put("bindFloor", 0);
        map.put("keyword", keyword);
        map.put("page", page);
        HttpClient.request(this, "adviser/ai/issueListAdviser.do", map, new HttpCallback<FloorListData>() {
            @Override
            public void onFailure(String errorMsg) {
                // On failure the page and resetList stay unchanged, so the next load-more retries
                // the same page. The empty view is recomputed from whatever rows remain.
                mSmartRefreshLayout.finishLoadMore();
                showLoading(false);
                refreshEmptyState();
                ToastUtils.showShort(errorMsg);
            }

            @Override
            public void onSuccess(FloorListData data) {
                showLoading(false);
                mSmartRefreshLayout.finishLoadMore();
                // Load-more is enabled after the first reply even when the body is null.
                mSmartRefreshLayout.setEnableLoadMore(true);
                // A null body, or one for an older keyword, leaves the list, page and resetList
                // unchanged.
                if (data != null && requested.equals(keyword)) {
                    if (resetList) {
                        adapter.clearFloors();
                        resetList = false;
                    }
                    adapter.setKeyword(keyword);
                    adapter.addFloors(data.getFloorList());
                    // Stops load-more after the last page arrives. For example, with a pageCount
                    // of 3, loading page 3 sets no-more-data.
                    if (data.getPage().getPageCount() == page) {
                        mSmartRefreshLayout.setNoMoreData(true);
                    }
                    refreshEmptyState();

                    // Incremented only here, so a dropped or failed request never skips a page.
                    page++;
                }
            }
        });
    }

    /**
     * Shows either the list or the empty text according to the adapter's item count. It runs after
     * each accepted reply and after each failure.
     */
    private void refreshEmptyState() {
        if (adapter.getItemCount() == 0) {
            mSmartRefreshLayout.setVisibility(View.GONE);
            mEmptyV.setVisibility(View.VISIBLE);
        } else {
            mSmartRefreshLayout.setVisibility(View.VISIBLE);
            mEmptyV.setVisibility(View.GONE);
        }
    }

    /**
     * 绑定楼盘
     */
    private void bindIssue(FloorData floor, int position) {
        // Sends city, adviser and issue id. On flag 1 it sets the floor's state to 0, redraws that
        // row, and posts two string events for subscribers that refresh other floor lists. A null
        // body or any other flag shows a fixed failure toast.
        Map<String, Object> map = new HashMap<>();
        map.put("cityId", PrefStore.getDefault().getInt("cityId"));
        map.put("adviserId", PrefStore.getDefault().getInt("adviserId"));
        map.put("issueId", floor.getIssueId());
        HttpClient.request(this, "adviser/ai/issueBind.do", map, new HttpCallback<FloorData>() {
            @Override
            public void onFailure(String errorMsg) {
                ToastUtils.showShort(errorMsg);
            }

            @Override
            public void onSuccess(FloorData data) {
                if (data != null && data.getFlag() == 1) {
                    ToastUtils.showShort("绑定成功");
                    floor.setState(0);
                    adapter.notifyItemChanged(position);
                    EventBus.getDefault().post("REFRESH_BIND_FLOOR_LIST");
                    EventBus.getDefault().post("REFRESH_ALL_FLOOR_LIST");
                } else {
                    ToastUtils.showShort("绑定失败");
                }
            }
        });
    }

    /**
     * 解绑楼盘，参数为cityId,adviserId,issueId
     */
    private void unbindIssue(FloorData floor, int position) {
        int cityId = PrefStore.getDefault().getInt("cityId");
        int adviserId = PrefStore.getDefault().getInt("adviserId");
        Map<String, Object> map = new HashMap<>();
        map.put("cityId", cityId);
        map.put("adviserId", adviserId);
        map.put("issueId", floor.getIssueId());
        HttpClient.request(this, "adviser/ai/issueUnbind.do", map, new HttpCallback<FlagData>() {
            @Override
            public void onFailure(String errorMsg) {
                ToastUtils.showShort(errorMsg);
            }

            @Override
            public void onSuccess(FlagData data) {
                // A null body leaves the state and row unchanged with no toast. A flag other than
                // 1 shows the server's message.
                if (data != null) {
                    if (data.getFlag() == 1) {
                        ToastUtils.showShort("解绑成功");
                        if (floor.getState() == 1) {
                            ScrambleRefreshEvent event = new ScrambleRefreshEvent(floor.getIssueId(), floor.getFloor());
                            EventBus.getDefault().post(event);
                        }
                        EventBus.getDefault().post("REFRESH_BIND_FLOOR_LIST");
                        EventBus.getDefault().post("REFRESH_ALL_FLOOR_LIST");
                        floor.setState(-1);
                        adapter.notifyItemChanged(position);
                    } else {
                        ToastUtils.showShort(data.getMsg());
                    }
                }
            }
        });
    }
}
