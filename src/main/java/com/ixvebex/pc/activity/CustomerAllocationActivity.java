/*
 * Shows a customer allocation screen whose toolbar and pages depend on a stored user flag.
 * onCreate reads the flag, then initView swaps in a custom toolbar. It picks a title-only layout
 * for flag 1 or a two-tab layout otherwise, sets the starting list mode and builds the pager last.
 * Tab taps and page changes keep the tab styling and listMode in step, and the search icon hands
 * listMode to the search screen so it queries the same list.
 */
package com.ixvebex.pc.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import app.base.BaseActivity;
import app.util.PrefStore;

import butterknife.BindView;

import com.ixvebex.pc.R;
import com.ixvebex.pc.fragment.CustomerAllocationCEMFragment;
import com.ixvebex.pc.fragment.CustomerAllocationScrambleFragment;

import adapters.FragmentTabPagerAdapter;

import java.util.ArrayList;
import java.util.List;

import androidx.core.content.ContextCompat;

/**
 * Description: 客户分配界面
 */
public class CustomerAllocationActivity extends BaseActivity {

    @BindView(R.id.customer_allocation_vp)
    ViewPager viewPager;

    private FragmentTabPagerAdapter pagerAdapter;

    private TextView firstTabView;
    private TextView secondTabView;

    /**
     * Read once in onCreate; 2 adds the CEM pool page ahead of the scramble page, and 1 hides the
     * tabs and shows a fixed title.
     */
    private int userFlag;

    //101 CEM客户池 102 跟进中客户
    private int listMode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must be set before initView, which branches on it for both the toolbar and the page
        // list.
        userFlag = PrefStore.getDefault().getInt("manageUserFlag");
        initView();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_customer_allocation;
    }

    /**
     * With flag 2 the pager holds two pages with CEM first; with any other flag it holds only the
     * scramble page.
     */
    private void setupViewPager() {
        List<Fragment> fragmentList = new ArrayList<>();

        if (userFlag == 2) {
            fragmentList.add(CustomerAllocationCEMFragment.newInstance());
        }

        fragmentList.add(CustomerAllocationScrambleFragment.newInstance());

        pagerAdapter = new FragmentTabPagerAdapter(getSupportFragmentManager(), fragmentList);
        viewPager.setAdapter(pagerAdapter);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int p0, float p1, int p2) {
            }

            @Override
            public void onPageSelected(int p0) {
                // Page 0 maps to list mode 101 and page 1 to 102, which the search screen turns
                // into isCem 1 and 0.
                if (p0 == 0) {
                    listMode = 101;
                    selectFirstTab();
                } else if (p0 == 1) {
                    listMode = 102;
                    selectSecondTab();
                }

            }

            @Override
            public void onPageScrollStateChanged(int p0) {

            }
        });
    }

    /**
     * The selected tab gets white text on a solid green left-rounded shape and the other gets
     * green text on a white outlined shape; selectSecondTab mirrors this.
     */
    private void selectFirstTab() {
        firstTabView.setTextColor(ContextCompat.getColor(this, R.color.white));
        firstTabView.setBackgroundResource(R.drawable.shape_solid_left_green_radius5);

        secondTabView.setTextColor(ContextCompat.getColor(this, R.color.green));
        secondTabView.setBackgroundResource(R.drawable.shape_solid_white_stroke_green_right_radius5);
    }

    private void selectSecondTab() {
        firstTabView.setTextColor(ContextCompat.getColor(this, R.color.green));
        firstTabView.setBackgroundResource(R.drawable.shape_solid_white_stroke_green_left_radius5);

        secondTabView.setTextColor(ContextCompat.getColor(this, R.color.white));
        secondTabView.setBackgroundResource(R.drawable.shape_solid_right_green_radius5);
    }

    private void initView() {
        // The default toolbar content is cleared so only the inflated custom toolbar remains.
        getToolbarContainer().removeAllViews();
        View toolbarView = LayoutInflater.from(this).inflate(R.layout.view_customer_allocartion_view_toolbar, null);
        getToolbarContainer().addView(toolbarView);

        LinearLayout tabLl = toolbarView.findViewById(R.id.customer_allocation_tab_ll);
        firstTabView = toolbarView.findViewById(R.id.customer_allocation_tab_1_tv);
        secondTabView = toolbarView.findViewById(R.id.customer_allocation_tab_2_tv);
        ImageView searchIv = toolbarView.findViewById(R.id.customer_allocation_search_iv);
        TextView titleTv = toolbarView.findViewById(R.id.view_toolbar_title_tv);
        ImageView backIv = toolbarView.findViewById(R.id.view_toolbar_back_iv);

        backIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        firstTabView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Styling is applied at once; setCurrentItem then lets the page listener update
                // listMode.
                selectFirstTab();
                viewPager.setCurrentItem(0);
            }
        });
        secondTabView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectSecondTab();
                viewPager.setCurrentItem(1);
            }
        });
        searchIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(CustomerAllocationActivity.this, CustomerAllocationSearchActivity.class);
                // The search screen reads this extra to choose its isCem filter and which response
                // list to show.
                intent.putExtra("customer_list_mode", listMode);
                startActivity(intent);
            }
        });

        // Flag 1 starts in list mode 102 with a fixed title; every other flag starts in 101 with
        // the tab strip visible.
        if (userFlag == 1) {
            titleTv.setVisibility(View.VISIBLE);
            tabLl.setVisibility(View.GONE);
            titleTv.setText("已抢客户");

            listMode = 102;
        } else {
            listMode = 101;

            titleTv.setVisibility(View.GONE);
            tabLl.setVisibility(View.VISIBLE);
        }

        // Runs last, after the tab views above are assigned, because its page listener styles
        // them.
        setupViewPager();
    }
}
