/*
 * Shows a searchable list of floors, lets the user pick one, and returns the choice to the caller
 * as an activity result. The full list arrives as a sticky FloorListData event read in onCreate;
 * each entry gets a pinyin spelling, and the distinct index letters feed the side bar. Touching
 * the side bar scrolls the list to a letter, scrolling the list highlights the current letter, and
 * typing swaps the adapter between the full list and a filtered copy. The sticky events are
 * cleared only when the screen really finishes.
 */
package com.ixvebex.pc.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixvebex.pc.R;
import com.ixvebex.pc.adapter.DynamicFloorAdapter;
import com.ixvebex.pc.bean.FloorData;
import com.ixvebex.pc.bean.FloorListData;
import com.ixvebex.pc.view.SwitchSideBar;

import app.base.BaseActivity;
import decoration.FloorDecoration;
import app.util.PinyinUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class DynamicFloorActivity extends BaseActivity {
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.dynamic_floor_recy)
    RecyclerView mFloorRecy;
    @BindView(R.id.dynamic_floor_side_bar)
    SwitchSideBar mSideBar;
    @BindView(R.id.dynamic_floor_search_et)
    EditText mFloorSearch;
    @BindView(R.id.dynamic_floor_search_clear_iv)
    ImageView mSearchClear;

    private DynamicFloorAdapter adapter;

    /**
     * Full list from the sticky event. Filtering never modifies it, so an empty query can always
     * restore it.
     */
    private List<FloorData> floorList;

    @Override
    public int getLayoutId() {
        return R.layout.activity_dynamic_floor;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle2("选择楼盘");
        // The caller posts a FloorListData before it starts this screen. A restored process has
        // none, so the screen closes and the floor can be chosen again.
        FloorListData data = EventBus.getDefault().getStickyEvent(FloorListData.class);
        if (data == null) {
            finish();
            return;
        }
        floorList = data.getFloorList();
        // Letters keep their order of first appearance, with empty and repeated ones skipped; for
        // example, entries lettered A, A, B, empty, C give A, B, C.
        List<String> letters = new ArrayList<>();
        for (FloorData floorData : floorList) {
            if (!TextUtils.isEmpty(floorData.getFletter()) && !letters.contains(floorData.getFletter())) {
                letters.add(floorData.getFletter());
            }
            // The separator dot is stripped before conversion, so the stored spelling covers only
            // the name's characters; filterFloors matches typed input against it.
            floorData.setSpellStr(PinyinUtils.getPinyin(floorData.getFloor().replaceAll("·", "")));
        }
        mSideBar.setLetters(letters);
        initView();
        // EventBus refuses to register a class with no @Subscribe method, which is why
        // onMessageEvent exists. Because it is sticky, it is also handed the current FloorListData
        // at once and simply ignores it.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        // A screen recreated after a configuration change reads the floor list again.
        if (isFinishing()) {
            // Removes every sticky event on the default bus, not only FloorListData.
            EventBus.getDefault().removeAllStickyEvents();
        }
        super.onDestroy();
    }

    private void initView() {
        mFloorRecy.setLayoutManager(new LinearLayoutManager(this));
        FloorDecoration floorDecoration = new FloorDecoration(new FloorDecoration.Builder(this));
        mFloorRecy.addItemDecoration(floorDecoration);
        adapter = new DynamicFloorAdapter(this, floorList);
        // A tap returns the tapped entry, from either the full or the filtered list, under the
        // extra key floorData with RESULT_OK, then closes the screen.
        adapter.setOnFloorClickListener(new DynamicFloorAdapter.OnFloorClickListener() {
            @Override
            public void onFloorClick(FloorData data) {
                Intent intent = new Intent();
                intent.putExtra("floorData", data);
                setResult(Activity.RESULT_OK, intent);
                finish();
            }
        });
        mFloorRecy.setAdapter(adapter);
        mSideBar.setOnTouchingLetterChangedListener(new SwitchSideBar.OnTouchingLetterChangedListener() {
            @Override
            public void onTouchingLetterChanged(String s) {
                // 该字母首次出现的位置
                int position = adapter.getFloorPosition(s);
                // -1 means no entry has that letter, and the list stays where it is.
                if (position != -1) {
                    // The offset form pins the letter's first entry to the top, while the fallback
                    // only brings it into view somewhere.
                    if (mFloorRecy.getLayoutManager() instanceof LinearLayoutManager) {
                        ((LinearLayoutManager) mFloorRecy.getLayoutManager()).scrollToPositionWithOffset(position, 0);
                    } else {
                        mFloorRecy.getLayoutManager().scrollToPosition(position);
                    }
                }
            }
        });
        mFloorRecy.addOnScrollListener(new RecyclerView.OnScrollListener() {

            // Latest scroll state, kept so onScrolled can tell a finger drag from a programmatic
            // scroll.
            private int scrollState;

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                scrollState = newState;
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // This cast is unchecked and relies on the LinearLayoutManager set above; -1 comes
                // back when no row is visible.
                int index = ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition();
                if (index > -1) {
                    mSideBar.setChooseSelect(adapter.getItemTitle(index));
                }
                // Only a drag hides the keyboard. A jump from the side bar scrolls without a drag,
                // so the keyboard stays up.
                if (scrollState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(mFloorSearch.getWindowToken(), 0);
                }
            }
        });
        mFloorSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String input = s.toString();
                // An empty field, including after clear(), hides the clear icon and restores the
                // full list.
                if (TextUtils.isEmpty(input)) {
                    mSearchClear.setVisibility(View.GONE);
                    adapter.setData(floorList);
                } else {
                    mSearchClear.setVisibility(View.VISIBLE);
                    filterFloors(input);
                }
            }
        });
        // Dropping focus here keeps the search field from starting focused.
        mFloorSearch.clearFocus();
    }

    /**
     * Each call filters the full list, not the previous result, so deleting a character widens the
     * matches again.
     */
    private void filterFloors(String key) {
        List<FloorData> floorDataList = new ArrayList<>();
        for (FloorData data : floorList) {
            String name = data.getFloor();
            String spellStr = data.getSpellStr();
            String spell = key.toLowerCase();
            // The name test uses the key as typed, while the spelling test lowercases it first; an
            // entry with an empty name never matches.
            if (!TextUtils.isEmpty(name) && (name.contains(key) || spellStr.contains(spell))) {
                floorDataList.add(data);
            }
        }
        adapter.setData(floorDataList);
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onMessageEvent(FloorListData floorListData) {

    }

    @OnClick({R.id.dynamic_floor_search_clear_iv})
    public void clear() {
        // Setting empty text fires afterTextChanged, which hides the icon and restores the full
        // list.
        mFloorSearch.setText("");
    }

    @Override
    public void finish() {
        super.finish();
        // Runs on every path through finish, including the floor pick, so the soft keyboard does
        // not stay open over the caller.
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(mFloorSearch.getWindowToken(), 0);
    }
}
