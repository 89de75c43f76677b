/*
 * Finds the views a CustomerFragment needs in its inflated layout, stores them in the fragment's
 * fields, and sends clicks on four filter rows to the fragment's single onClick(View) handler. The
 * constructor does every lookup at once. Utils.findRequiredView and findRequiredViewAsType throw
 * there if an id is missing or a view has the wrong type, so a layout that drops one of these ids
 * fails at binding time rather than leaving a null field. The four clickable views are also kept
 * here so unbind() can detach their listeners. unbind() clears the fragment's view fields, and a
 * second call throws.
 */
package com.ixvebex.pc.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvebex.pc.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class CustomerFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound; unbind() sets this to null so a repeated call can be detected.
   */
  private CustomerFragment target;

  /**
   * Kept so unbind() can remove the order row's click listener; the next three view fields do the
   * same for their rows.
   */
  private View viewOrder;

  private View viewFollowDayHistory;

  private View viewLevel;

  private View viewLifeCycle;

  public CustomerFragment_ViewBinding(final CustomerFragment target, View source) {
    this.target = target;

    View view;
    target.mLLEmptyTips = Utils.findRequiredViewAsType(source, R.id.view_list_empty_tips_ll, "field 'mLLEmptyTips'", LinearLayout.class);
    target.mLLFilterMain = Utils.findRequiredViewAsType(source, R.id.fragment_customer_filter_main_ll, "field 'mLLFilterMain'", LinearLayout.class);
    target.mTvEmptyListTitle = Utils.findRequiredViewAsType(source, R.id.view_list_empty_title_tips_tv, "field 'mTvEmptyListTitle'", TextView.class);
    target.mTvEmptyListContent = Utils.findRequiredViewAsType(source, R.id.view_list_empty_content_tips_tv, "field 'mTvEmptyListContent'", TextView.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mTvFilterOrderTitle = Utils.findRequiredViewAsType(source, R.id.fragment_customer_order_title_tv, "field 'mTvFilterOrderTitle'", TextView.class);
    target.mTvFilterFollowDayTitle = Utils.findRequiredViewAsType(source, R.id.fragment_customer_follow_day_history_title_tv, "field 'mTvFilterFollowDayTitle'", TextView.class);
    target.mTvFilterLifeCycleTitle = Utils.findRequiredViewAsType(source, R.id.fragment_customer_life_cycle_title_tv, "field 'mTvFilterLifeCycleTitle'", TextView.class);
    target.mTvFilterLevelTitle = Utils.findRequiredViewAsType(source, R.id.fragment_customer_level_title_tv, "field 'mTvFilterLevelTitle'", TextView.class);
    target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.fragment_customer_smart_refresh_layout, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
    target.mRLCustomerList = Utils.findRequiredViewAsType(source, R.id.fragment_customer_recycler_view, "field 'mRLCustomerList'", RecyclerView.class);
    // The description string is only used in the error message when the id is absent from source.
    view = Utils.findRequiredView(source, R.id.fragment_customer_order_rl, "method 'onClick'");
    viewOrder = view;
    // DebouncingOnClickListener drops a click that arrives while another debounced click is still
    // pending, so a rapid double tap reaches target.onClick once; target is final so the anonymous
    // class can capture it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All four rows call the same handler, so the fragment must tell them apart by the view's
        // id.
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.fragment_customer_follow_day_history_rl, "method 'onClick'");
    viewFollowDayHistory = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.fragment_customer_level_rl, "method 'onClick'");
    viewLevel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.fragment_customer_life_cycle_rl, "method 'onClick'");
    viewLifeCycle = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    CustomerFragment target = this.target;
    // target is nulled just below, so a second unbind() finds null here and throws instead of
    // clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLLEmptyTips = null;
    target.mLLFilterMain = null;
    target.mTvEmptyListTitle = null;
    target.mTvEmptyListContent = null;
    target.mToolbar = null;
    target.mTvFilterOrderTitle = null;
    target.mTvFilterFollowDayTitle = null;
    target.mTvFilterLifeCycleTitle = null;
    target.mTvFilterLevelTitle = null;
    target.mSmartRefreshLayout = null;
    target.mRLCustomerList = null;

    // Removing each listener drops the anonymous class's reference to the fragment, so a view that
    // outlives the fragment does not keep it reachable.
    viewOrder.setOnClickListener(null);
    viewOrder = null;
    viewFollowDayHistory.setOnClickListener(null);
    viewFollowDayHistory = null;
    viewLevel.setOnClickListener(null);
    viewLevel = null;
    viewLifeCycle.setOnClickListener(null);
    viewLifeCycle = null;
  }
}
