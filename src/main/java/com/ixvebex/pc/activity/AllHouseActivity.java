/*
 * Shows the house listings for one issueId across four swipeable tabs and adds a toolbar button
 * that opens AddHouseActivity. The tabs are listed, waiting to list, recycle bin and problem
 * listings. onCreate reads the intent extras before anything else, because issueId and floorName
 * are handed to every tab fragment and to the add screen. It then installs the toolbar view and
 * builds the pager. selectedTab follows both tab clicks and page swipes. The public updateTabTitle
 * appends a count to a tab title, using the same position order that setupViewPager builds.
 */
package com.ixvebex.pc.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import adapters.FragmentTabPagerAdapter;
import app.base.BaseActivity;
import butterknife.BindView;

import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.SPUtils;
import com.ixvebex.pc.R;
import com.ixvebex.pc.fragment.InTrashHouseFragment;
import com.ixvebex.pc.fragment.ProblemHouseFragment;
import com.ixvebex.pc.fragment.PushedHouseFragment;
import com.ixvebex.pc.fragment.WaitPushHouseFragment;
import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;

import java.util.ArrayList;
import java.util.List;

public class AllHouseActivity extends BaseActivity {

    @BindView(R.id.all_house_view_pager)
    ViewPager mViewPager;
    @BindView(R.id.all_house_tab_layout)
    SlidingTabLayout mTabLayout;

    private FragmentTabPagerAdapter adapter;

    /**
     * Read from the "issueId" extra, or 0 when the extra is absent; passed unchanged to all four
     * fragments and to AddHouseActivity.
     */
    private int issueId;

    /**
     * Index of the current tab, 0 to 3. Both the tab listener and the page listener write it, so
     * it holds whichever change happened last.
     */
    private int selectedTab = 0;
    /**
     * May be null or empty, in which case the title falls back to "全部" and the same null value is
     * forwarded to AddHouseActivity.
     */
    private String floorName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initData();
        setupAddButton();
        setupViewPager();
    }

    private void setupViewPager() {

        // The order added here fixes the tab positions 0 to 3. titleList and updateTabTitle must
        // use the same order, or counts land on the wrong tab.
        List<Fragment> fragmentList = new ArrayList<>();
        fragmentList.add(PushedHouseFragment.newInstance(issueId));
        fragmentList.add(WaitPushHouseFragment.newInstance(issueId));
        fragmentList.add(InTrashHouseFragment.newInstance(issueId));
        fragmentList.add(ProblemHouseFragment.newInstance(issueId));

        List<String> titleList = new ArrayList<>();
        titleList.add("已上架");
        titleList.add("待上架");
        titleList.add("回收站");
        titleList.add("问题房源");

        adapter = new FragmentTabPagerAdapter(getSupportFragmentManager(), fragmentList, titleList);
        // A limit equal to the page count (4) keeps every fragment alive while other tabs are
        // shown, so none is torn down and rebuilt when swiping between tabs.
        mViewPager.setOffscreenPageLimit(fragmentList.size());
        mViewPager.setAdapter(adapter);
        // Bound after setAdapter so the tab strip is built from a pager that already has its four
        // pages and titles.
        mTabLayout.setViewPager(mViewPager);


        mTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabReselect(int position) {

            }

            @Override
            public void onTabSelect(int position) {
                selectedTab = position;
            }
        });

        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                selectedTab = i;
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }

    private void setupAddButton() {

        View view = LayoutInflater.from(this).inflate(R.layout.view_add_house, null);
        setToolbarActionView(view);
        ImageView addIV = view.findViewById(R.id.view_toolbar_houses_add_iv);
        addIV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Adding is allowed only when state is 1 and left_day is above 0. For example,
                // state 1 with left_day 0 shows the "contact customer service" toast and returns
                // without opening anything.
                int state = SPUtils.getInstance().getInt("state");
                int leftDay = SPUtils.getInstance().getInt("left_day");
                if (!(state == 1 && leftDay > 0)) {
                    ToastUtils.showShort("联系客服开通置业顾问套餐");
                    return;
                }

                Intent intent = new Intent(AllHouseActivity.this, AddHouseActivity.class);
                // Uses the same extra keys this activity reads in initData.
                intent.putExtra("floor_name", floorName);
                intent.putExtra("issueId", issueId);
                startActivity(intent);
            }
        });
    }


    private void initData() {
        Intent intent = getIntent();
        issueId = intent.getIntExtra("issueId", 0);
        floorName = intent.getStringExtra("floor_name");
        // isEmpty treats both null and "" as no floor name.
        if (TextUtils.isEmpty(floorName)) {
            setTitle2("全部");
        } else {
            setTitle2(floorName);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_all_house;
    }

    @SuppressLint("SetTextI18n")
    public void updateTabTitle(int position, int count) {

        if (count < 0){
            return;
        }

        TextView textView = mTabLayout.getTitleView(position);
        if (null == textView) {
            return;
        }
        if (position == 0) {
            textView.setText("已上架(" + count + ")");
        } else if (position == 1) {
            textView.setText("待上架(" + count + ")");
        } else if (position == 2) {
            textView.setText("回收站(" + count + ")");
        } else if (position == 3) {
            textView.setText("问题房源(" + count + ")");
        }

    }
}
