/*
 * Builds a tabbed screen from three list fragments, created with the types 101, 102 and 103, and
 * one fragment of the adviser's answers. The fragments and the four tab titles are built in
 * matching order and given together to a pager adapter. The sliding tab layout then follows that
 * pager.
 */
package com.ixvebex.pc.activity.qa;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import adapters.FragmentTabPagerAdapter;
import app.base.BaseActivity;

import com.flyco.tablayout.SlidingTabLayout;
import com.ixvebex.pc.R;
import com.ixvebex.pc.fragment.qa.QAListFragment;
import com.ixvebex.pc.fragment.qa.QAMyFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 问答: four tabs, the questions on the adviser's floors (type 101), the newest (102), all (103)
 * and the adviser's own answers.
 */
public class QAMainActivity extends BaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_qa_main;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle2("问答");
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(QAListFragment.newInstance(101));
        fragments.add(QAListFragment.newInstance(102));
        fragments.add(QAListFragment.newInstance(103));
        fragments.add(QAMyFragment.newInstance());
        List<String> titles = new ArrayList<>();
        titles.add("我的楼盘");
        titles.add("最新问答");
        titles.add("全部问答");
        titles.add("我的回答");

        ViewPager viewPager = findViewById(R.id.qa_main_view_pager);
        SlidingTabLayout tabLayout = findViewById(R.id.qa_main_tab_layout);
        // A limit equal to the fragment count (4) keeps every tab's page alive, so switching tabs
        // does not rebuild their lists.
        viewPager.setOffscreenPageLimit(fragments.size());
        viewPager.setAdapter(new FragmentTabPagerAdapter(getSupportFragmentManager(), fragments, titles));
        // setViewPager reads the pager's adapter to build the tabs, so it has to come after
        // setAdapter.
        tabLayout.setViewPager(viewPager);
    }
}
