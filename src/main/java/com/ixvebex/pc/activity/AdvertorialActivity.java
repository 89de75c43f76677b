/*
 * Shows the promotional articles screen: a pager holding one AdvertorialListFragment created with
 * argument 1, linked to a sliding tab layout. onCreate sets the toolbar title first and then
 * builds the pager.
 */
package com.ixvebex.pc.activity;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import adapters.FragmentTabPagerAdapter;
import app.base.BaseActivity;
import butterknife.BindView;

import com.ixvebex.pc.R;
import com.ixvebex.pc.fragment.AdvertorialListFragment;
import com.flyco.tablayout.SlidingTabLayout;

import java.util.ArrayList;
import java.util.List;

public class AdvertorialActivity extends BaseActivity {

    @BindView(R.id.advertorial_sliding_tab_layout)
    SlidingTabLayout mTabLayout;
    @BindView(R.id.advertorial_view_pager)
    ViewPager mViewPager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
        initViewPager();
    }

    private void initViewPager() {
        List<Fragment> list = new ArrayList<>();
        // One page only; its tab title is empty to match.
        list.add(AdvertorialListFragment.newInstance(1));
        List<String> titleList = new ArrayList<>();
        titleList.add("");
        FragmentTabPagerAdapter adapter = new FragmentTabPagerAdapter(getSupportFragmentManager(), list, titleList);
        // One offscreen page keeps the neighbour of the shown page alive.
        mViewPager.setOffscreenPageLimit(1);
        mViewPager.setAdapter(adapter);
        // The tab layout reads its tabs from the pager, so it is linked after the adapter is set.
        mTabLayout.setViewPager(mViewPager);
    }

    private void initView() {
        setTitle2("软文推广");
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_advertorial;
    }
}
