/*
 * Lets an adviser search floors by keyword, tick several in a sticky-header list, and bind the
 * ticked ones in one request. Typing a non-empty keyword or tapping search calls loadFloors. It
 * sends the keyword with the stored city and adviser IDs and, on success, replaces floorList and
 * builds a new adapter around it. Row clicks toggle the row checkbox and keep selectedIssueIds, a
 * comma-terminated ID string, in step. The bind button sends that string and closes the screen
 * when the server flag is 1, and a letter side bar jumps the list to the adapter's section for the
 * touched letter.
 */
package com.ixvebex.pc.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import app.base.BaseActivity;
import app.util.PrefStore;

import adapters.FloorAdapter;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.ixvebex.pc.R;
import com.ixvebex.pc.bean.FloorData;
import com.ixvebex.pc.bean.FloorNewData;
import com.ixvebex.pc.bean.FloorNewListData;
import com.ixvebex.pc.widget.stickylistview.LetterSideBar;
import com.ixvebex.pc.widget.stickylistview.StickyListHeadersListView;

import callback.HttpCallback;
import http.HttpClient;
import org.greenrobot.eventbus.EventBus;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SearchCommentFloorActivity extends BaseActivity implements AdapterView.OnItemClickListener {

    private int searchType;
    private List<FloorNewData> floorList;
    @BindView(R.id.comment_floor_search_et)
    EditText mEditText;
    @BindView(R.id.comment_floor_search_clear_iv)
    ImageView mClearV;
    @BindView(R.id.comment_floor_recycler_view)
    StickyListHeadersListView mRecyclerView;
    @BindView(R.id.comment_floor_empty_tv)
    TextView mEmptyV;
    @BindView(R.id.tv_bind)
    TextView tvBind;
    @BindView(R.id.lsb_letter)
    LetterSideBar lsbLetter;


    private int page = 1;
    private FloorAdapter adapter;
    private String keyword;
    private boolean searching;

    /**
     * Holds every ticked issue ID, each followed by a comma, e.g. "12,5,". It survives new
     * searches because loadFloors only replaces the list and adapter.
     */
    private StringBuilder selectedIssueIds = new StringBuilder();

    private void bindSelectedFloors() {
        // An empty builder means nothing is ticked, so no request is sent and only a prompt toast
        // is shown.
        if (selectedIssueIds.length() == 0) {
            ToastUtils.showShort("请选择楼盘");
            return;
        }

        Map<String, Object> map = new HashMap<>();
        map.put("cityId", PrefStore.getDefault().getInt("cityId"));
        map.put("adviserId", PrefStore.getDefault().getInt("adviserId"));
        // The builder itself goes into the map, trailing comma included.
        map.put("issueIdList", selectedIssueIds);

        HttpClient.request(this, "adviser/ai/issueListBind.do", map, new HttpCallback<FloorData>() {
            @Override
            public void onSuccess(FloorData data) {
                // Only a non-null response whose flag is exactly 1 counts as success; any other
                // result shows the failure toast and keeps the screen open.
                if (data != null && data.getFlag() == 1) {
                    ToastUtils.showShort("绑定成功");
                    // Two string events are posted on the default EventBus before finish, for any
                    // subscribers registered for them.
                    EventBus.getDefault().post("REFRESH_BIND_FLOOR_LIST");
                    EventBus.getDefault().post("REFRESH_ALL_FLOOR_LIST");
                    finish();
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

    private void loadFloors() {
        setLoadingVisible(true);
        int adviserId = PrefStore.getDefault().getInt("adviserId");
        int cityId = PrefStore.getDefault().getInt("cityId");
        Map<String, Object> map = new HashMap<>();
        map.put("adviserId", adviserId);
        map.put("cityId", cityId);
        map.put("bindFloor", 0);
        map.put("keyword", keyword);
        map.put("page", page);
        // Captured so the callback can tell whether the keyword changed while this request was in
        // flight.
        final String requestKeyword = keyword;

        HttpClient.request(this, "adviser/ai/issueListAdviserNew.do", map, new HttpCallback<FloorNewListData>() {
            @Override
            public void onSuccess(FloorNewListData response) {
                setLoadingVisible(false);
                // A reply for a keyword that has since changed is dropped, after the loading
                // indicator is already hidden. For example, typing "a" then "ab" sends two
                // requests; if the "a" reply arrives after keyword is "ab", it is ignored.
                if (!TextUtils.equals(requestKeyword, keyword)) {
                    return;
                }

                // A null response or a null list leaves the previous list and adapter on screen.
                if (response != null && response.getFloorList() != null) {
                    floorList = response.getFloorList();
                    adapter = new FloorAdapter(getApplicationContext(), floorList);
                    mRecyclerView.setAdapter(adapter);
                }

            }

            @Override
            public void onFailure(String msg) {
                setLoadingVisible(false);
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        searchType = getIntent().getIntExtra("searchType", 1);
        initView();

        loadFloors();
    }

    private void initView() {
        setTitle2("楼盘搜索");
        mRecyclerView.setOnItemClickListener(this);
        lsbLetter.setOnTouchingLetterChangedListener(new LetterSideBar.OnTouchingLetterChangedListener() {

            @Override
            public void onTouchingLetterChanged(String s) {
                if (adapter != null) {
                    // The touched letter's first character is passed as its char code, e.g. 'A'
                    // becomes 65. A -1 from the adapter means no matching section, so the list is
                    // not moved.
                    int section = s.charAt(0);
                    int position = adapter.getPositionForSection(section);
                    if (position != -1) {
                        mRecyclerView.setSelection(position);
                    }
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
            public void afterTextChanged(Editable editable) {
                keyword = editable.toString();

                // Clearing the text only hides the clear icon; the last results stay and no
                // request is made.
                if (TextUtils.isEmpty(keyword)) {
                    mClearV.setVisibility(View.GONE);
                } else {
                    mClearV.setVisibility(View.VISIBLE);
                    // Every non-empty edit starts a new request, so typing sends one request per
                    // change. The requestKeyword check in loadFloors drops replies that arrive for
                    // earlier text.
                    page = 1;
                    searching = true;
                    loadFloors();
                }
            }
        });
    }

    @OnClick({R.id.tv_search, R.id.tv_bind, R.id.comment_floor_search_clear_iv})
    public void onClick(View v) {
        if (v.getId() == R.id.comment_floor_search_clear_iv) {
            // Setting empty text fires the TextWatcher, which hides this icon.
            mEditText.setText("");
        } else if (v.getId() == R.id.tv_bind) {
            bindSelectedFloors();
        } else if (v.getId() == R.id.tv_search) {
            loadFloors();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_search_comment_floor;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        CheckBox cbFloor = (CheckBox) view.findViewById(R.id.cb_floor);
        // position is used directly as an index into floorList, the list the current adapter was
        // built from.
        int issueId = floorList.get(position).getIssueId();
        try {
            if (cbFloor.isChecked()) {
                cbFloor.setChecked(false);
                // match the whole comma-separated id, not a part of another id
                int index = ("," + selectedIssueIds).indexOf("," + issueId + ",");
                if (index != -1) {
                    // The index found in the comma-prefixed copy equals the ID's start in the
                    // builder, because the prefix shifts everything by one. For "12,5,", removing
                    // 5 finds ",5," at 3 and deletes characters 3 to 5, leaving "12,".
                    selectedIssueIds.delete(index, index + String.valueOf(issueId).length() + 1);
                }
            } else {
                cbFloor.setChecked(true);
                // The same whole-ID check keeps an ID from being appended twice.
                if (("," + selectedIssueIds).indexOf("," + issueId + ",") == -1) {
                    selectedIssueIds.append(issueId).append(",");
                }
            }
        } catch (Exception e) {
            // Any exception while toggling is only printed; the selection keeps whatever state it
            // reached.
            e.printStackTrace();
        }
    }
}
