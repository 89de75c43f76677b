/*
 * Attaches the eleven views of one scramble-customer list row to the fields of
 * ScrambleCustomerAdapter.ScrambleCustomerViewHolder, and later releases them. The constructor
 * finds each view by its layout id under the row view and stores it on the holder. unbind sets the
 * same fields back to null and may run only once for each binding.
 */
package com.ixvebex.pc.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvebex.pc.R;

public class ScrambleCustomerAdapter$ScrambleCustomerViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields this binding fills; unbind sets it to null, which marks the binding as
   * cleared.
   */
  private ScrambleCustomerAdapter.ScrambleCustomerViewHolder target;

  public ScrambleCustomerAdapter$ScrambleCustomerViewHolder_ViewBinding(
      ScrambleCustomerAdapter.ScrambleCustomerViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if its id is missing under source or the view is not of the stated class,
    // and the quoted field name appears in that error. So the row layout must contain all eleven
    // ids with these view types.
    target.mTvPhone = Utils.findRequiredViewAsType(source, R.id.item_scramble_customer_phone_tv, "field 'mTvPhone'", TextView.class);
    target.mTvIntention = Utils.findRequiredViewAsType(source, R.id.item_scramble_customer_intention_tv, "field 'mTvIntention'", TextView.class);
    target.mTvTime = Utils.findRequiredViewAsType(source, R.id.item_scramble_customer_time_tv, "field 'mTvTime'", TextView.class);
    target.mTvSource = Utils.findRequiredViewAsType(source, R.id.item_scramble_customer_source_tv, "field 'mTvSource'", TextView.class);
    target.mLLScrambleAction = Utils.findRequiredViewAsType(source, R.id.item_scramble_customer_action_ll, "field 'mLLScrambleAction'", LinearLayout.class);
    target.mLLCountDown = Utils.findRequiredViewAsType(source, R.id.item_scramble_customer_count_down_ll, "field 'mLLCountDown'", LinearLayout.class);
    target.mTvCountDownTime = Utils.findRequiredViewAsType(source, R.id.item_scramble_customer_count_down_tv, "field 'mTvCountDownTime'", TextView.class);
    target.mTvFangDouCount = Utils.findRequiredViewAsType(source, R.id.item_scramble_customer_fang_dou_count_tv, "field 'mTvFangDouCount'", TextView.class);
    target.mTvLevel = Utils.findRequiredViewAsType(source, R.id.tv_level, "field 'mTvLevel'", TextView.class);
    target.mTvFollow = Utils.findRequiredViewAsType(source, R.id.tv_follow, "field 'mTvFollow'", TextView.class);
    target.mTvCreateTime = Utils.findRequiredViewAsType(source, R.id.tv_create_time, "field 'mTvCreateTime'", TextView.class);
  }

  @Override
  public void unbind() {
    ScrambleCustomerAdapter.ScrambleCustomerViewHolder target = this.target;
    // A second call to unbind finds target already null and throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled, so any later unbind call is caught by the check above.
    this.target = null;

    target.mTvPhone = null;
    target.mTvIntention = null;
    target.mTvTime = null;
    target.mTvSource = null;
    target.mLLScrambleAction = null;
    target.mLLCountDown = null;
    target.mTvCountDownTime = null;
    target.mTvFangDouCount = null;
    target.mTvLevel = null;
    target.mTvFollow = null;
    target.mTvCreateTime = null;
  }
}
