/*
 * Lets the user pick one floor and returns it to the caller with result code 101. A blank box
 * shows the adviser's added floors and local search history; a typed keyword shows server search
 * results. The floorDatas extra lists floors already chosen, and these are refused by name. Picks
 * not flagged as added are saved to the history database. The floors list is shared with the
 * adapter, and every mode rebuilds it in place.
 */
package com.ixvebex.pc.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.ToastUtils;
import com.ixvebex.pc.R;
import com.ixvebex.pc.adapter.SearchHouseAdapter;
import com.ixvebex.pc.bean.FloorData;
import com.ixvebex.pc.bean.FloorListData;
import com.ixvebex.pc.db.bean.IntentHouseHistory;

import app.base.BaseActivity;
import callback.HttpCallback;
import db.HouseHistoryDao;
import http.HttpClient;
import app.util.ActivityHelper;
import app.util.BottomSpaceDecoration;
import app.util.PrefStore;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SearchHouseActivity extends BaseActivity {
    @BindView(R.id.search_house_keyword_et)
    EditText mSearchEd;
    @BindView(R.id.search_house_recy)
    RecyclerView mRecyclerView;

    /**
     * Local store of past picks. It is read whenever the box is empty and written when a new pick
     * is made.
     */
    private HouseHistoryDao historyDb;
    private String keyword;
    private List<FloorData> floors;
    /**
     * Floors from issueList with state 1, flagged as added. It stays null until initData's reply
     * arrives, so an empty-box rebuild before then skips them.
     */
    private List<FloorData> addedFloors;
    /**
     * Floors the caller has already chosen, from the floorDatas extra. It may be null when the
     * extra is absent.
     */
    private List<FloorData> intentFloors;
    private SearchHouseAdapter adapter;
    /**
     * Read from the searchType extra, with 0 as the default. A value of 0 sets the intent-floor
     * title, and any other value sets the report title. Only 1 selects the already-reported toast.
     */
    public int searchType;

    @Override
    public void finish() {
        // Hides the keyboard on every exit path, including the finish() that follows a pick.
        ActivityHelper.hideKeyboard(this);
        super.finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        historyDb = HouseHistoryDao.getInstance();
        searchType = getIntent().getIntExtra("searchType", 0);
        if (searchType == 0) {
            setTitle2("意向楼盘");
        } else {
            setTitle2("报备楼盘");
        }
        initView();
        // Runs after initView, so floors already holds the history rows. The added floors are then
        // inserted at index 0, ahead of them, while no keyword has been typed.
        initData();
    }

    private void initData() {
        int adviserId = PrefStore.getDefault().getInt("adviserId");
        int cityId = PrefStore.getDefault().getInt("cityId");
        Map<String, Object> params = new HashMap<>();
        params.put("adviserId", adviserId);
        params.put("cityId", cityId);
        HttpClient.request(this, "adviser/ai/issueList.do", params, new HttpCallback<FloorListData>(this) {
            @Override
            public void onFailure(String message) {
            }

            @Override
            public void onSuccess(FloorListData data) {
                List<FloorData> floorDatas = data.getFloorList();
                addedFloors = new ArrayList<>();
                if (floorDatas != null && floorDatas.size() != 0) {
                    // 过滤出状态为 1 的楼盘，标记为已添加并显示在最前面
                    for (int i = 0; i < floorDatas.size(); i++) {
                        FloorData f = floorDatas.get(i);
                        if (f.getState() == 1) {
                            f.setAdded(true);
                            addedFloors.add(f);
                        }
                    }
                    // Added floors are inserted ahead of the history rows only while the box is
                    // still empty. If the user is already typing, they stay in addedFloors until
                    // the box is cleared.
                    if (TextUtils.isEmpty(mSearchEd.getText())) {
                        floors.addAll(0, addedFloors);
                        adapter.notifyDataSetChanged();
                    }
                }
            }
        });
    }

    private void initView() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        floors = new ArrayList<>();
        adapter = new SearchHouseAdapter(this, floors);
        adapter.setItemClickListener(new SearchHouseAdapter.HouseItemClickListener() {
            @Override
            public void onItemClick(int pos) {
                FloorData floor = floors.get(pos);
                // Duplicates are found by floor name against intentFloors, not by issue id.
                boolean contains = containsFloor(floor);
                if (contains) {
                    if (searchType == 1) {
                        ToastUtils.showShort("该楼盘已经报备");
                    } else {
                        ToastUtils.showShort("当前意向楼盘已经添加");
                    }
                } else {
                    // Floors flagged as added are not written to history. Any other pick is saved
                    // with its issue id, its name, and the current time in milliseconds as text.
                    if (!floor.isAdded()) {
                        IntentHouseHistory history = new IntentHouseHistory();
                        history.setIssueId(floor.getIssueId());
                        history.setHouseName(floor.getFloor());
                        history.setTime(System.currentTimeMillis() + "");
                        historyDb.insert(history);
                    }
                    // The launching intent is reused to carry the result, so its original extras
                    // go back to the caller along with floorData.
                    Intent intent = getIntent();
                    intent.putExtra("floorData", floor);
                    setResult(101, intent);
                    finish();
                }
            }
        });
        mRecyclerView.addItemDecoration(new BottomSpaceDecoration());
        mRecyclerView.setAdapter(adapter);
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener(){
            // Last scroll state reported. Only scrolls made while a finger drags the list hide the
            // keyboard; settling after a fling does not.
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
                    ActivityHelper.hideKeyboardFrom(SearchHouseActivity.this, mSearchEd);
                }
            }
        });
        intentFloors = getIntent().getParcelableArrayListExtra("floorDatas");
        // 显示历史记录
        List<IntentHouseHistory> historyList = historyDb.queryAll();
        List<FloorData> historyFloors = new ArrayList<>();
        for (int i = 0; i < historyList.size(); i++) {
            FloorData floor = new FloorData();
            IntentHouseHistory history = historyList.get(i);
            floor.setFloor(history.getHouseName());
            floor.setIssueId(history.getIssueId());
            historyFloors.add(floor);
        }
        floors.addAll(historyFloors);
        // Title mode is on for the history/added view and off for search results.
        adapter.setShowTitle(true);
        adapter.notifyDataSetChanged();
        mSearchEd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // A blank box rebuilds the list as added floors first, then freshly queried
                // history, so picks saved during this session appear too.
                if (TextUtils.isEmpty(s)) {
                    mRecyclerView.setVisibility(View.VISIBLE);
                    floors.clear();
                    adapter.setShowTitle(true);
                    adapter.setKeyword("");
                    if (addedFloors != null) {
                        floors.addAll(addedFloors);
                    }
                    // 显示历史记录
                    List<IntentHouseHistory> historyList = historyDb.queryAll();
                    List<FloorData> historyFloors = new ArrayList<>();
                    for (int i = 0; i < historyList.size(); i++) {
                        FloorData floor = new FloorData();
                        IntentHouseHistory history = historyList.get(i);
                        floor.setFloor(history.getHouseName());
                        floor.setIssueId(history.getIssueId());
                        historyFloors.add(floor);
                    }
                    floors.addAll(historyFloors);
                    adapter.notifyDataSetChanged();
                } else {
                    // keyword changes only on non-empty text, so it always holds the last actual
                    // search.
                    keyword = s.toString();
                    searchFloors();
                }
            }
        });
    }

    /**
     * Returns false when there is no floorDatas extra or it is empty. Otherwise it returns true on
     * the first name match, calling getFloor() on the picked floor.
     */
    private boolean containsFloor(FloorData f) {
        if (intentFloors == null || intentFloors.size() == 0) {
            return false;
        }
        for (int i = 0; i < intentFloors.size(); i++) {
            FloorData intentFloor = intentFloors.get(i);
            if (f.getFloor().equals(intentFloor.getFloor())) {
                return true;
            }
        }
        return false;
    }

    private void searchFloors() {
        setLoadingVisible(true);
        int cityId = PrefStore.getDefault().getInt("cityId");
        Map<String, Object> params = new HashMap<>();
        params.put("cityId", cityId);
        // The search sends only the city id and the keyword, with no adviser id.
        params.put("floor", keyword);
        // For example, if "Sun" is sent and the box reads "Sunr" when the reply comes, the check
        // below drops that reply.
        final String requestKeyword = keyword;
        HttpClient.request(SearchHouseActivity.this, "adviser/ai/issueSearch.do", params, new HttpCallback<FloorListData>(SearchHouseActivity.this) {
            @Override
            public void onFailure(String message) {
                setLoadingVisible(false);
                ToastUtils.showShort(message);
            }

            @Override
            public void onSuccess(FloorListData data) {
                setLoadingVisible(false);
                if (!requestKeyword.equals(mSearchEd.getText().toString())) {
                    return;
                }
                List<FloorData> floorDatas = data.getFloorList();
                // An empty result hides the list but leaves its previous rows in floors. The next
                // non-empty result, or clearing the box, shows the list again.
                if (floorDatas != null && floorDatas.size() > 0) {
                    mRecyclerView.setVisibility(View.VISIBLE);
                    adapter.setShowTitle(false);
                    floors.clear();
                    floors.addAll(floorDatas);
                    // The keyword is passed to the adapter together with the new rows, and title
                    // mode is off for result display.
                    adapter.setKeyword(keyword);
                    adapter.notifyDataSetChanged();
                } else {
                    mRecyclerView.setVisibility(View.GONE);
                }
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_search_house;
    }

}
