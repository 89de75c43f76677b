/*
 * Shows a list of cities fetched from the server, with a letter side bar for jumping, and returns
 * the tapped city to the caller as the city_info extra with RESULT_OK. The list and the adapter
 * share one ArrayList. The network callback appends to it, notifies the adapter, then rebuilds the
 * side bar letters from the same list. The letters therefore follow the order the server returned.
 */
package com.ixvebex.pc.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.ixvebex.pc.R;
import com.ixvebex.pc.bean.CityInfo;
import com.ixvebex.pc.view.SwitchSideBar;

import adapters.CitySortAdapter;
import app.base.BaseActivity;
import callback.HttpCallback;
import http.HttpClient;

import java.util.ArrayList;
import java.util.List;

public class ChooseCityActivity extends BaseActivity implements
        SwitchSideBar.OnTouchingLetterChangedListener, AdapterView.OnItemClickListener {

    @BindView(R.id.choose_city_list_view)
    ListView mLvCity;
    @BindView(R.id.choose_city_switch_side_bar)
    SwitchSideBar mSwitchSideBarIndex;
    @BindView(R.id.choose_city_index_tv)
    TextView mTvCityIndex;

    private List<CityInfo> cityList;
    private CitySortAdapter cityAdapter;

    /**
     * Collects each city's letter once, in first-seen order: cities with letters A, A, B, C, C
     * yield [A, B, C]. The side bar therefore shows letters in list order and does not sort them.
     */
    private void updateLetters() {
        List<String> letters = new ArrayList<>();
        int size = cityList.size();
        for (int i = 0; i < size; i++) {
            if (!letters.contains(cityList.get(i).getCletter())) {
                letters.add(cityList.get(i).getCletter());
            }
        }

        if (mSwitchSideBarIndex != null) {
            mSwitchSideBarIndex.setLetters(letters);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_choose_city;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setToolbarTitle("选择城市");

        mSwitchSideBarIndex.setOnTouchingLetterChangedListener(this);
        mSwitchSideBarIndex.setTextView(mTvCityIndex);
        mLvCity.setOnItemClickListener(this);

        // Created empty before the request so the adapter starts with no rows; rows appear only
        // once the callback fills this same list.
        cityList = new ArrayList<>();

        cityAdapter = new CitySortAdapter(this, R.layout.item_city, cityList);
        mLvCity.setAdapter(cityAdapter);

        HttpClient.post(this, "appReg/getAdviserCityList.do", null,
            new HttpCallback<List<CityInfo>>() {

                @Override
                public void onFailure(String errorMsg) {
                }

                @Override
                public void onSuccess(List<CityInfo> data) {
                    if (data != null) {
                        cityList.addAll(data);
                        cityAdapter.notifyDataSetChanged();
                        updateLetters();
                    }
                }
            });

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
            long id) {
        Intent intent = new Intent();
        // position indexes cityList directly, which matches the row because the adapter is backed
        // by this same list.
        intent.putExtra("city_info", cityList.get(position));
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    @Override
    public void onTouchingLetterChanged(String s) {
        // Jumps to the first row of the touched letter's section; -1 means no city has that
        // letter, and the list stays where it is.
        int position = cityAdapter.getPositionForSection(s.charAt(0));
        if (position != -1) {
            mLvCity.setSelection(position);
        }
    }
}
