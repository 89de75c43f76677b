/*
 * Connects a ScrambleCustomerFragment to its inflated layout. The constructor looks up each view
 * by id inside the source view, casts it and stores it in the fragment's fields, and routes taps
 * on the floor filter and floor date filter containers to the fragment's onClick. unbind reverses
 * this by nulling those fields and detaching both click listeners, so it needs the constructor to
 * have run and may be called only once per binding.
 */
package com.ixvebex.pc.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvebex.pc.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ScrambleCustomerFragment_ViewBinding implements Unbinder {
    /**
     * Bound fragment; unbind clears it, and a null value marks the binding as already released.
     */
    private ScrambleCustomerFragment target;

    /**
     * Clickable views are kept here only so unbind can remove their listeners after the fragment's
     * fields have been nulled.
     */
    private View floorFilterView;
    private View floorDateFilterView;

    public ScrambleCustomerFragment_ViewBinding(ScrambleCustomerFragment target, View source) {
        this.target = target;

        // Each required lookup throws if the id is absent from source, and the quoted text names
        // the field in that error, so a layout missing any of these views fails at bind time
        // instead of later.
        target.mLLEmptyTips = Utils.findRequiredViewAsType(source, R.id.view_list_empty_tips_ll, "field 'mLLEmptyTips'", LinearLayout.class);
        target.mIvEmptyImg = Utils.findRequiredViewAsType(source, R.id.view_list_empty_img_iv, "field 'mIvEmptyImg'", ImageView.class);
        target.mTvEmptyListTitle = Utils.findRequiredViewAsType(source, R.id.view_list_empty_title_tips_tv, "field 'mTvEmptyListTitle'", TextView.class);
        target.mLLFilterMain = Utils.findRequiredViewAsType(source, R.id.fragment_scramble_filter_main_ll, "field 'mLLFilterMain'", LinearLayout.class);
        target.mTvFilterFloorTitle = Utils.findRequiredViewAsType(source, R.id.fragment_scramble_floor_title_tv, "field 'mTvFilterFloorTitle'", TextView.class);
        target.mTvFilterDateTitle = Utils.findRequiredViewAsType(source, R.id.fragment_scramble_date_title_tv, "field 'mTvFilterDateTitle'", TextView.class);
        target.mTvEmptyListContent = Utils.findRequiredViewAsType(source, R.id.view_list_empty_content_tips_tv, "field 'mTvEmptyListContent'", TextView.class);
        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
        // The floor filter is fetched as a plain View first because it is used twice: it is cast
        // into the field and also given the click listener.
        View view = Utils.findRequiredView(source, R.id.fragment_scramble_floor_filter_rl, "field 'mRlFloorFilter' and method 'onClick'");
        target.mRlFloorFilter = Utils.castView(view, R.id.fragment_scramble_floor_filter_rl, "field 'mRlFloorFilter'", RelativeLayout.class);
        floorFilterView = view;
        // DebouncingOnClickListener suppresses rapid repeat taps, so a quick double tap reaches
        // onClick once. Both filters share that handler, which tells them apart by the view passed
        // in.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.fragment_scramble_floor_date_rl, "field 'mRlFloorDateFilter' and method 'onClick'");
        target.mRlFloorDateFilter = Utils.castView(view, R.id.fragment_scramble_floor_date_rl, "field 'mRlFloorDateFilter'", RelativeLayout.class);
        floorDateFilterView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.fragment_scramble_smart_refresh_layout, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
        target.mRvCustomer = Utils.findRequiredViewAsType(source, R.id.fragment_scramble_recycler_view, "field 'mRvCustomer'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        ScrambleCustomerFragment target = this.target;
        // A second call throws, since the first call set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mLLEmptyTips = null;
        target.mIvEmptyImg = null;
        target.mTvEmptyListTitle = null;
        target.mLLFilterMain = null;
        target.mTvFilterFloorTitle = null;
        target.mTvFilterDateTitle = null;
        target.mTvEmptyListContent = null;
        target.mToolbar = null;
        target.mRlFloorFilter = null;
        target.mRlFloorDateFilter = null;
        target.mSmartRefreshLayout = null;
        target.mRvCustomer = null;

        // Listeners are removed through the saved views, because the fragment's fields were
        // already nulled above.
        floorFilterView.setOnClickListener(null);
        floorFilterView = null;
        floorDateFilterView.setOnClickListener(null);
        floorDateFilterView = null;
    }
}
