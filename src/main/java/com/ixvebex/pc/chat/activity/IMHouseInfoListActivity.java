/*
 * Lets an adviser pick one floor, house model or house listing, chosen by an intent type code, and
 * return it to the caller. The list is paged from a server endpoint chosen by that type. It
 * supports pull-to-refresh, load-more and a keyword search that restarts paging on every edit.
 * pageIndex, needReload, keyword and searchCleared are shared between the text watcher, the
 * refresh listeners and the response handler to decide whether a response is appended, replaces
 * the list or is dropped. The send button returns the first selected item in the launching intent.
 */
package com.ixvebex.pc.chat.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.base.BaseActivity;
import app.util.ActivityHelper;
import app.util.PrefStore;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.ixvebex.pc.R;
import com.ixvebex.pc.bean.PageData;
import com.ixvebex.pc.chat.adapter.IMHouseInfoAdapter;
import com.ixvebex.pc.chat.bean.ChatHouseData;
import com.ixvebex.pc.chat.bean.ChatHouseFloorData;
import com.ixvebex.pc.chat.bean.ChatHouseInfoListData;
import com.ixvebex.pc.chat.bean.ChatHouseModelData;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import callback.HttpCallback;
import http.HttpClient;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import androidx.core.content.ContextCompat;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

public class IMHouseInfoListActivity extends BaseActivity {

    @BindView(R.id.im_house_info_list_rv)
    RecyclerView mRv_List;
    @BindView(R.id.im_house_info_smart_refresh_ll)
    SmartRefreshLayout mLL_SmartRefresh;
    @BindView(R.id.im_house_info_search_et)
    EditText mEt_Search;
    @BindView(R.id.im_house_info_send_btn)
    Button mBtn_SendHouseInfo;
    @BindView(R.id.im_house_info_search_edit_del_iv)
    ImageView mIv_SearchClear;

    private int adviserId;
    /**
     * Set from the intent; 21, 22 and 23 each choose the endpoint, the title, the response list
     * read and the result extra key, and any other value leaves listUrl empty.
     */
    private int houseType; // 21:楼盘 22:户型 23:房源
    private IMHouseInfoAdapter houseAdapter;
    /**
     * Shared with the adapter and changed in place, then announced with notifyDataSetChanged, so
     * it must not be reassigned.
     */
    private List<Object> dataList;
    private String listUrl;
    /**
     * Next page to request; reset to 1 by refresh and by search edits, and advanced after each
     * response that is kept.
     */
    private int pageIndex = 1;
    /**
     * When true, the next kept response empties dataList before appending its items.
     */
    private boolean needReload;
    /**
     * Null until the user types; it is sent only when non-empty.
     */
    private String keyword;
    /**
     * Set when the search text becomes empty, so the next response starts a fresh first-page load
     * instead of being shown.
     */
    private boolean searchCleared;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The adviser id and, per request, the city id both come from the default preference
        // store.
        adviserId = PrefStore.getInstance().getInt("adviserId");
        houseType = getIntent().getIntExtra("extra_im_house_type", 0);
        if (houseType == 21) {
            listUrl = "adviser/house/getAdviserFloorList.do";
            setTitle2("发送楼盘");
        } else if (houseType == 22) {
            listUrl = "adviser/house/getAdviserHouseModelList.do";
            setTitle2("发送户型");
        } else if (houseType == 23) {
            listUrl = "adviser/house/getAdviserHouseResourcesList.do";
            setTitle2("发送房源");
        } else {
            listUrl = "";
        }
        // The list and adapter must exist before loadHouseList, because its callback appends to
        // dataList.
        initList();
        loadHouseList();
        mEt_Search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every edit resets paging and empties the visible list at once; typing "ab" sends
                // one request for "a" and one for "ab".
                needReload = true;
                pageIndex = 1;
                keyword = s.toString();
                dataList.clear();
                houseAdapter.notifyDataSetChanged();
                // Both branches load; they differ only in whether searchCleared is set.
                if (TextUtils.isEmpty(keyword)) {
                    searchCleared = true;
                    loadHouseList();
                } else {
                    searchCleared = false;
                    loadHouseList();
                }
            }
        });
    }

    @OnClick({R.id.im_house_info_send_btn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.im_house_info_send_btn:
                if (houseType == 21) { // 楼盘
                    // Only the first selected item is sent; with no selection the click does
                    // nothing.
                    List<ChatHouseFloorData> hfdList = houseAdapter.getSelectedFloors();
                    if (hfdList != null && hfdList.size() > 0) {
                        ChatHouseFloorData floor = hfdList.get(0);
                        // The launching intent is reused as the result, so its original extras go
                        // back to the caller along with the item.
                        Intent intent = getIntent();
                        intent.putExtra("item_house_floor", floor);
                        setResult(Activity.RESULT_OK, intent);
                        finish();
                    }
                } else if (houseType == 22) { // 户型
                    List<ChatHouseModelData> hmdList = houseAdapter.getSelectedModels();
                    if (hmdList != null && hmdList.size() > 0) {
                        ChatHouseModelData model = hmdList.get(0);
                        Intent intent = getIntent();
                        intent.putExtra("item_house_model", model);
                        setResult(Activity.RESULT_OK, intent);
                        finish();
                    }
                } else if (houseType == 23) { // 房源
                    List<ChatHouseData> hdList = houseAdapter.getSelectedHouses();
                    if (hdList != null && hdList.size() > 0) {
                        ChatHouseData house = hdList.get(0);
                        Intent intent = getIntent();
                        intent.putExtra("item_house_resources", house);
                        setResult(Activity.RESULT_OK, intent);
                        finish();
                    }
                }
                break;
        }
    }

    private void loadHouseList() {
        int cityId = PrefStore.getInstance().getInt("cityId");
        Map<String, Object> requestParamMap = new HashMap<>();
        requestParamMap.put("site", cityId);
        requestParamMap.put("page", pageIndex);
        requestParamMap.put("adviserId", adviserId);
        if (!TextUtils.isEmpty(keyword)) {
            requestParamMap.put("keyword", keyword);
        }
        // Captured so the callback can compare it with the keyword current when the reply arrives;
        // in the "ab" example, a late reply for "a" is dropped.
        final String requestKeyword = keyword;
        HttpClient.request(IMHouseInfoListActivity.this, listUrl, requestParamMap, new HttpCallback<ChatHouseInfoListData>() {
            @Override
            public void onFailure(String msg) {
                // A failure stops both indicators and leaves pageIndex unchanged, so the next
                // load-more asks for the same page again.
                mLL_SmartRefresh.finishLoadMore();
                mLL_SmartRefresh.finishRefresh();
                ToastUtils.showShort(msg);
            }

            @Override
            public void onSuccess(ChatHouseInfoListData data) {
                // A response for a keyword that is no longer current is ignored.
                if (!TextUtils.equals(requestKeyword, keyword)) {
                    return;
                }
                // A null body changes nothing, the indicators included.
                if (data != null) {
                    mLL_SmartRefresh.finishLoadMore();
                    mLL_SmartRefresh.finishRefresh();
                    if (searchCleared) {
                        // search text was cleared: reload the full list from the first page
                        mLL_SmartRefresh.setEnableLoadMore(true);
                        // This response's items are discarded and a new page-1 request replaces
                        // them.
                        pageIndex = 1;
                        needReload = true;
                        searchCleared = false;
                        loadHouseList();
                    } else {
                        if (needReload) {
                            dataList.clear();
                            needReload = false;
                        }
                        PageData pagedata = data.getPage();
                        if (pagedata != null) {
                            // When the page value in the response equals the page just requested,
                            // load-more is turned off; for example, requesting page 2 and
                            // receiving page 2 stops paging after it.
                            if (pagedata.getPage() == pageIndex) {
                                mLL_SmartRefresh.setEnableLoadMore(false);
                                mLL_SmartRefresh.setEnableRefresh(true);
                            }
                        }
                        // Advanced for every kept response, even if the type-specific list below
                        // turns out to be null.
                        ++pageIndex;

                        // The list read from the response must match houseType, because the
                        // adapter holds all three kinds in one list of objects.
                        if (houseType == 21) { // 楼盘
                            List<ChatHouseFloorData> listData = data.getAdviserFloorList();
                            if (listData != null) {
                                dataList.addAll(listData);
                                houseAdapter.notifyDataSetChanged();
                            }
                        } else if (houseType == 22) { // 户型
                            List<ChatHouseModelData> listData = data.getAdviserHouseModelList();
                            if (listData != null) {
                                dataList.addAll(listData);
                                houseAdapter.notifyDataSetChanged();
                            }
                        } else if (houseType == 23) { // 房源
                            List<ChatHouseData> listData = data.getAdviserHouseResourcesList();
                            if (listData != null) {
                                dataList.addAll(listData);
                                houseAdapter.notifyDataSetChanged();
                            }
                        }
                    }
                }
            }
        });
    }

    private void initList() {
        dataList = new ArrayList<>();
        houseAdapter = new IMHouseInfoAdapter(this, dataList);
        mRv_List.setLayoutManager(new LinearLayoutManager(this));
        DividerItemDecoration divider = new DividerItemDecoration(this, LinearLayoutManager.VERTICAL);
        divider.setDrawable(ContextCompat.getDrawable(this, R.drawable.view_recycler_view_divider));
        mRv_List.addItemDecoration(divider);
        mRv_List.setAdapter(houseAdapter);

        mLL_SmartRefresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Load-more requests the current pageIndex, which the last kept response has
                // already advanced.
                loadHouseList();
            }
        });
        mLL_SmartRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Refresh re-enables load-more and marks the list for replacement before asking
                // for page 1.
                mLL_SmartRefresh.setEnableLoadMore(true);
                pageIndex = 1;
                needReload = true;
                loadHouseList();
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.rc_activity_im_house_info;
    }

    @Override
    protected void onStop() {
        // Hides the keyboard before the activity stops.
        ActivityHelper.hideSoftInput(this);
        super.onStop();
    }
}
