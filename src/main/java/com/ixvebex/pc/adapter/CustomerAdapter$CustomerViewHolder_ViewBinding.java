/*
 * Finds each view of a customer list row by id, assigns it to the matching field of a
 * CustomerAdapter.CustomerViewHolder, and nulls those fields again in unbind. Every lookup is
 * required and typed, so a missing id or a view of another class makes ButterKnife's Utils throw,
 * naming the field in the message. This happens while the holder is being constructed, before any
 * customer data is bound.
 */
package com.ixvebex.pc.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvebex.pc.R;
import com.google.android.flexbox.FlexboxLayout;

public class CustomerAdapter$CustomerViewHolder_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind. A null value means the bindings were already
   * released.
   */
  private CustomerAdapter.CustomerViewHolder target;

  public CustomerAdapter$CustomerViewHolder_ViewBinding(CustomerAdapter.CustomerViewHolder target,
      View source) {
    this.target = target;

    target.mTvName = Utils.findRequiredViewAsType(source, R.id.item_customer_name_tv, "field 'mTvName'", TextView.class);
    target.mTvNewState = Utils.findRequiredViewAsType(source, R.id.item_customer_new_state_tv, "field 'mTvNewState'", TextView.class);
    target.mTvLevel = Utils.findRequiredViewAsType(source, R.id.item_customer_level_tv, "field 'mTvLevel'", TextView.class);
    target.mTvSurplusDay = Utils.findRequiredViewAsType(source, R.id.item_customer_surplus_day_tv, "field 'mTvSurplusDay'", TextView.class);
    // The intention tags container must be a FlexboxLayout, because the adapter adds tag views
    // into it.
    target.mFlexboxLayout = Utils.findRequiredViewAsType(source, R.id.item_customer_yixiang, "field 'mFlexboxLayout'", FlexboxLayout.class);
    target.mTvNextFollowTime = Utils.findRequiredViewAsType(source, R.id.item_customer_next_follow_time_tv, "field 'mTvNextFollowTime'", TextView.class);
    target.mTvFollowTime = Utils.findRequiredViewAsType(source, R.id.item_customer_follow_time_tv, "field 'mTvFollowTime'", TextView.class);
    target.mTvUpdateTime = Utils.findRequiredViewAsType(source, R.id.item_customer_update_time_tv, "field 'mTvUpdateTime'", TextView.class);
    target.mStateV = Utils.findRequiredViewAsType(source, R.id.item_customer_state_tv, "field 'mStateV'", TextView.class);
  }

  @Override
  public void unbind() {
    CustomerAdapter.CustomerViewHolder target = this.target;
    // Unbinding twice throws instead of silently nulling fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so a repeated call is caught by the check above.
    this.target = null;

    target.mTvName = null;
    target.mTvNewState = null;
    target.mTvLevel = null;
    target.mTvSurplusDay = null;
    target.mFlexboxLayout = null;
    target.mTvNextFollowTime = null;
    target.mTvFollowTime = null;
    target.mTvUpdateTime = null;
    target.mStateV = null;
  }
}
