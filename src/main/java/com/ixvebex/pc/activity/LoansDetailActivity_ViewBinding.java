/*
 * Wires LoansDetailActivity to its layout. Both tab views are found, cast to TextView and given
 * debouncing click listeners that forward to onViewClick, and the recycler and summary TextViews
 * are stored directly. The tab views are also kept here so unbind can detach their listeners after
 * clearing the activity's fields. A second unbind throws.
 */
package com.ixvebex.pc.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvebex.pc.R;

public class LoansDetailActivity_ViewBinding implements Unbinder {
  private LoansDetailActivity target;

  /**
   * Held only so unbind can remove this view's click listener.
   */
  private View typeOneView;

  private View typeTwoView;

  public LoansDetailActivity_ViewBinding(LoansDetailActivity target, View source) {
    this.target = target;

    View view;
    // The view is first looked up as a plain View, so the same object can be kept in typeOneView
    // and given the listener. It is then cast for the field.
    view = Utils.findRequiredView(source, R.id.loans_detail_type_one, "field 'mTypeOneV' and method 'onViewClick'");
    target.mTypeOneV = Utils.castView(view, R.id.loans_detail_type_one, "field 'mTypeOneV'", TextView.class);
    typeOneView = view;
    // Butter Knife's DebouncingOnClickListener drops clicks that arrive in quick succession, so a
    // double tap reaches onViewClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.loans_detail_type_two, "field 'mTypeTwoV' and method 'onViewClick'");
    target.mTypeTwoV = Utils.castView(view, R.id.loans_detail_type_two, "field 'mTypeTwoV'", TextView.class);
    typeTwoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.loans_detail_recy, "field 'mRecyclerView'", RecyclerView.class);
    target.mTotalV = Utils.findRequiredViewAsType(source, R.id.loans_detail_total, "field 'mTotalV'", TextView.class);
    target.mInterestT = Utils.findRequiredViewAsType(source, R.id.loans_detail_interest_total, "field 'mInterestT'", TextView.class);
    target.mMonthBack = Utils.findRequiredViewAsType(source, R.id.loans_detail_month_back, "field 'mMonthBack'", TextView.class);
    target.mMonthNum = Utils.findRequiredViewAsType(source, R.id.loans_detail_month_num, "field 'mMonthNum'", TextView.class);
  }

  @Override
  public void unbind() {
    LoansDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTypeOneV = null;
    target.mTypeTwoV = null;
    target.mRecyclerView = null;
    target.mTotalV = null;
    target.mInterestT = null;
    target.mMonthBack = null;
    target.mMonthNum = null;

    // Removing the listeners stops the views from keeping the activity reachable through the
    // anonymous listener classes, which capture target.
    typeOneView.setOnClickListener(null);
    typeOneView = null;
    typeTwoView.setOnClickListener(null);
    typeTwoView = null;
  }
}
