/*
 * Connects CustomerAllocationCEMFragment's view fields and its click handler to a given root view,
 * using Butter Knife's Unbinder pattern. The constructor finds each required view by id and casts
 * it to the field's type; Butter Knife's lookup throws if the layout lacks a view. The four
 * clickable views send their clicks through DebouncingOnClickListener to target.onViewClick. Those
 * views are kept in fields so that unbind can detach their listeners; unbind also nulls every
 * bound field and may run only once.
 */
package com.ixvebex.pc.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvebex.pc.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class CustomerAllocationCEMFragment_ViewBinding implements Unbinder {
    /**
     * Holds the fragment until unbind runs; null marks the bindings as already cleared.
     */
    private CustomerAllocationCEMFragment target;

    /**
     * Kept only so unbind can remove the click listeners it set.
     */
    private View viewTransfer;
    private View viewOnlineDataFilter;
    private View viewSourceFilter;
    private View viewUpdateTimeFilter;

    public CustomerAllocationCEMFragment_ViewBinding(final CustomerAllocationCEMFragment target, View source) {
        this.target = target;

        View view;
        target.tvOnlineDataFilter = Utils.findRequiredViewAsType(source, R.id.customer_allocation_cem_online_data_filter_tv, "field 'tvOnlineDataFilter'", TextView.class);
        target.tvSourceFilter = Utils.findRequiredViewAsType(source, R.id.customer_allocation_cem_source_filter_tv, "field 'tvSourceFilter'", TextView.class);
        target.tvUpdateTimeFilter = Utils.findRequiredViewAsType(source, R.id.customer_allocation_cem_update_time_filter_tv, "field 'tvUpdateTimeFilter'", TextView.class);
        target.tvCEMCustomerCount = Utils.findRequiredViewAsType(source, R.id.customer_allocation_cem_customer_count_tv, "field 'tvCEMCustomerCount'", TextView.class);
        target.tvCheckedCount = Utils.findRequiredViewAsType(source, R.id.customer_allocation_cem_checked_count_tv, "field 'tvCheckedCount'", TextView.class);
        target.rlAction = Utils.findRequiredViewAsType(source, R.id.customer_allocation_cem_action_rl, "field 'rlAction'", RelativeLayout.class);
        target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.customer_allocation_cem_smart_refresh_layout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
        target.rvList = Utils.findRequiredViewAsType(source, R.id.customer_allocation_cem_rv, "field 'rvList'", RecyclerView.class);
        // The transfer view is both a field and a click source, so it is looked up once as a plain
        // View and then cast.
        view = Utils.findRequiredView(source, R.id.customer_allocation_cem_transfer_tv, "field 'tvTransfer' and method 'onViewClick'");
        target.tvTransfer = Utils.castView(view, R.id.customer_allocation_cem_transfer_tv, "field 'tvTransfer'", TextView.class);
        viewTransfer = view;
        // DebouncingOnClickListener suppresses rapid repeat clicks, so a quick double tap does not
        // call onViewClick twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        target.llFilter = Utils.findRequiredViewAsType(source, R.id.customer_allocation_cem_filter_ll, "field 'llFilter'", LinearLayout.class);
        // The three filter containers only receive clicks and have no field of their own.
        view = Utils.findRequiredView(source, R.id.customer_allocation_cem_online_data_filter_ll, "method 'onViewClick'");
        viewOnlineDataFilter = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.customer_allocation_cem_source_filter_ll, "method 'onViewClick'");
        viewSourceFilter = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.customer_allocation_cem_update_time_filter_ll, "method 'onViewClick'");
        viewUpdateTimeFilter = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        CustomerAllocationCEMFragment target = this.target;
        // A second unbind finds target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        this.target = null;

        target.tvOnlineDataFilter = null;
        target.tvSourceFilter = null;
        target.tvUpdateTimeFilter = null;
        target.tvCEMCustomerCount = null;
        target.tvCheckedCount = null;
        target.rlAction = null;
        target.smartRefreshLayout = null;
        target.rvList = null;
        target.tvTransfer = null;
        target.llFilter = null;

        // Removing the listeners stops the views from calling back into the fragment after
        // unbinding.
        viewTransfer.setOnClickListener(null);
        viewTransfer = null;
        viewOnlineDataFilter.setOnClickListener(null);
        viewOnlineDataFilter = null;
        viewSourceFilter.setOnClickListener(null);
        viewSourceFilter = null;
        viewUpdateTimeFilter.setOnClickListener(null);
        viewUpdateTimeFilter = null;
    }
}
