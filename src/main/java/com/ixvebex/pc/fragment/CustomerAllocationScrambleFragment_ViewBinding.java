/*
 * Wires a CustomerAllocationScrambleFragment to its layout: the constructor looks up every
 * required view under source, casts it and stores it in the target's fields. It also attaches
 * debounced click listeners to the transfer button and the four filter rows, all of which call
 * target.onViewClick. The binding holds the target and the click views until unbind clears the
 * fields, detaches the listeners and drops its own references, so a second unbind throws.
 */
package com.ixvebex.pc.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvebex.pc.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class CustomerAllocationScrambleFragment_ViewBinding implements Unbinder {
  private CustomerAllocationScrambleFragment target;

  /**
   * Kept only so unbind can detach the listener; the transfer view is also published as
   * target.tvTransfer, while the four filter row views below are held nowhere else.
   */
  private View viewTransfer;

  private View viewLevelFilter;

  private View viewLifeCycleFilter;

  private View viewAdviserFilter;

  private View viewProjectFilter;

  public CustomerAllocationScrambleFragment_ViewBinding(final CustomerAllocationScrambleFragment target,
      View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is absent or the view has the wrong type, and the
    // quoted description names the field in that error.
    target.cbAllPick = Utils.findRequiredViewAsType(source, R.id.customer_allocation_scramble_cb, "field 'cbAllPick'", AppCompatCheckBox.class);
    target.tvCustomerCount = Utils.findRequiredViewAsType(source, R.id.customer_allocation_scramble_customer_count_tv, "field 'tvCustomerCount'", TextView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.customer_allocation_scramble_smart_refresh_layout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.rvList = Utils.findRequiredViewAsType(source, R.id.customer_allocation_scramble_rv, "field 'rvList'", RecyclerView.class);
    target.tvCheckedCount = Utils.findRequiredViewAsType(source, R.id.customer_allocation_scramble_checked_count_tv, "field 'tvCheckedCount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.customer_allocation_scramble_transfer_tv, "field 'tvTransfer' and method 'onViewClick'");
    target.tvTransfer = Utils.castView(view, R.id.customer_allocation_scramble_transfer_tv, "field 'tvTransfer'", TextView.class);
    viewTransfer = view;
    // The debouncing listener suppresses rapid repeat clicks, so a double tap on transfer reaches
    // onViewClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClick(clickedView);
      }
    });
    target.llFilter = Utils.findRequiredViewAsType(source, R.id.customer_allocation_scramble_filter_ll, "field 'llFilter'", LinearLayout.class);
    target.tvLevelFilter = Utils.findRequiredViewAsType(source, R.id.customer_allocation_scramble_level_filter_tv, "field 'tvLevelFilter'", TextView.class);
    target.tvLifeCycleFilter = Utils.findRequiredViewAsType(source, R.id.customer_allocation_scramble_life_cycle_filter_tv, "field 'tvLifeCycleFilter'", TextView.class);
    target.tvAdviserFilter = Utils.findRequiredViewAsType(source, R.id.customer_allocation_scramble_adviser_filter_tv, "field 'tvAdviserFilter'", TextView.class);
    target.tvProjectFilter = Utils.findRequiredViewAsType(source, R.id.customer_allocation_scramble_project_filter_tv, "field 'tvProjectFilter'", TextView.class);
    // The filter rows are bound for clicks only, and all five listeners share onViewClick, so that
    // method has to tell the sources apart by the clicked view's id.
    view = Utils.findRequiredView(source, R.id.customer_allocation_scramble_level_filter_ll, "method 'onViewClick'");
    viewLevelFilter = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.customer_allocation_scramble_life_cycle_filter_ll, "method 'onViewClick'");
    viewLifeCycleFilter = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.customer_allocation_scramble_adviser_filter_ll, "method 'onViewClick'");
    viewAdviserFilter = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.customer_allocation_scramble_project_filter_ll, "method 'onViewClick'");
    viewProjectFilter = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClick(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    CustomerAllocationScrambleFragment target = this.target;
    // A null target means unbind already ran; the check makes a second call fail instead of
    // calling setOnClickListener on references that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target reference is cleared before its fields so this binding no longer holds the
    // fragment even if a later step throws.
    this.target = null;

    target.cbAllPick = null;
    target.tvCustomerCount = null;
    target.smartRefreshLayout = null;
    target.rvList = null;
    target.tvCheckedCount = null;
    target.tvTransfer = null;
    target.llFilter = null;
    target.tvLevelFilter = null;
    target.tvLifeCycleFilter = null;
    target.tvAdviserFilter = null;
    target.tvProjectFilter = null;

    // Each listener captures target, so removing it keeps views that outlive the binding from
    // holding the fragment.
    viewTransfer.setOnClickListener(null);
    viewTransfer = null;
    viewLevelFilter.setOnClickListener(null);
    viewLevelFilter = null;
    viewLifeCycleFilter.setOnClickListener(null);
    viewLifeCycleFilter = null;
    viewAdviserFilter.setOnClickListener(null);
    viewAdviserFilter = null;
    viewProjectFilter.setOnClickListener(null);
    viewProjectFilter = null;
  }
}
