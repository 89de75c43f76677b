/*
 * Hosts a two-page pager of floor lists, "我的楼盘" (BindingFloorsFragment) and "全部楼盘"
 * (AllFloorFragment), and adds a custom toolbar with an add button and a calculator button.
 * onCreateView calls the base class first to get the root view, then adds the toolbar buttons,
 * then wires the pager. Both steps use the bound views, so they must run after the bindings are
 * set. The tab layout and the pager each update currentPosition when the selected page changes.
 * The add button opens the search screen for a result, and that result goes to onActivityResult.
 */
package com.ixvebex.pc.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.ixvebex.pc.R;
import com.ixvebex.pc.activity.CalculateActivity;
import com.ixvebex.pc.activity.SearchFloorActivity;
import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;

import adapters.FragmentTabPagerAdapter;

import app.base.BaseFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * The toolbar, tab layout and pager fields are filled by FloorPagerFragment_ViewBinding, so they
 * are null until binding has run.
 */
public class FloorPagerFragment extends BaseFragment {

    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.fragment_floor_pager_tab_layout)
    SlidingTabLayout mTabLayout;
    @BindView(R.id.fragment_floor_pager_view_pager)
    ViewPager mFloorViewPager;

    private int currentPosition = 0;
    private FragmentTabPagerAdapter pagerAdapter;

    /**
     * Android recreates fragments through this no-argument constructor, so it must stay public and
     * take no parameters.
     */
    public FloorPagerFragment() {
    }

    /**
     * 初始化 添加楼盘与楼盘计算
     */
    private void addToolbarButtons(){
        // The layout is inflated with no parent, so its own root layout params are dropped and the
        // toolbar decides how the added view is sized.
        View toolbar = LayoutInflater.from(getActivity()).inflate(
                R.layout.view_toolbar_houses, null);
        mToolbar.addView(toolbar);
        ImageView ivFloorAdd = toolbar.findViewById(R.id.view_toolbar_floors_add_iv);
        ivFloorAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), SearchFloorActivity.class);
                // Request code 103 tags the search screen's result; onActivityResult below only
                // passes it to the superclass.
                startActivityForResult(intent, 103);
            }
        });

        ImageView ivCalculatorAdd = toolbar.findViewById(R.id.view_toolbar_floors_calculator_iv);
        ivCalculatorAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), CalculateActivity.class);
                startActivity(intent);
            }
        });
    }

    //pagerView初始化
    private void setupViewPager(){
        // The fragment list and the title list are matched by index, so page 0 gets the first
        // title and page 1 the second; adding a page means adding to both lists in the same order.
        List<Fragment> fragmentList = new ArrayList<>();
        fragmentList.add(BindingFloorsFragment.newInstance());
        fragmentList.add(AllFloorFragment.newInstance());

        List<String> titles = new ArrayList<>();
        titles.add("我的楼盘");
        titles.add("全部楼盘");

        pagerAdapter = new FragmentTabPagerAdapter(getChildFragmentManager(), fragmentList, titles);
        // With a limit of 2, the other page stays within the offscreen range, so swiping between
        // the two pages does not destroy either child's view.
        mFloorViewPager.setOffscreenPageLimit(2);
        mFloorViewPager.setAdapter(pagerAdapter);

        // setViewPager takes its tab titles from the adapter, so the adapter must be set on the
        // pager before this call.
        mTabLayout.setViewPager(mFloorViewPager);

        // Tab clicks and swipes each set currentPosition, so it follows the visible page whichever
        // way the user changes it.
        mTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabReselect(int position) {
            }
            @Override
            public void onTabSelect(int position) {
                currentPosition = position;
            }
        });
        mFloorViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                currentPosition = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The base class builds the root view first; the two calls below use the bound fields, so
        // they cannot move above this line.
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        addToolbarButtons();
        //viewPager
        setupViewPager();

        return rootView;
    }


    @Override
    public int getLayoutId() {
        return R.layout.fragment_floor_pager;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }
}
