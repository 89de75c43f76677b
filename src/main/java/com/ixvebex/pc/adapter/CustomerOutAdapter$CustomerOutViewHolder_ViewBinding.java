/*
 * Fills the five view fields of a CustomerOutViewHolder from its inflated row view and sets them
 * back to null on unbind. Each instance serves one holder, and unbind may be called only once.
 */
package com.ixvebex.pc.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvebex.pc.R;
import com.ixvebex.pc.widget.ExpandableTextView;

public class CustomerOutAdapter$CustomerOutViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields are filled here; unbind sets this to null so that a second call can be
   * detected.
   */
  private CustomerOutAdapter.CustomerOutViewHolder target;

  public CustomerOutAdapter$CustomerOutViewHolder_ViewBinding(
      CustomerOutAdapter.CustomerOutViewHolder target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the row has no view with this id or the
    // view is of another type.
    target.mNameV = Utils.findRequiredViewAsType(source, R.id.customer_out_name, "field 'mNameV'", TextView.class);
    target.mPhoneV = Utils.findRequiredViewAsType(source, R.id.customer_out_phone, "field 'mPhoneV'", TextView.class);
    target.mPhoneCall = Utils.findRequiredViewAsType(source, R.id.customer_out_phone_call, "field 'mPhoneCall'", ImageView.class);
    target.mRemarkV = Utils.findRequiredViewAsType(source, R.id.customer_out_remark, "field 'mRemarkV'", ExpandableTextView.class);
    target.mAddTimeV = Utils.findRequiredViewAsType(source, R.id.customer_out_addtime, "field 'mAddTimeV'", TextView.class);
  }

  @Override
  public void unbind() {
    CustomerOutAdapter.CustomerOutViewHolder target = this.target;
    // A second unbind throws instead of quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNameV = null;
    target.mPhoneV = null;
    target.mPhoneCall = null;
    target.mRemarkV = null;
    target.mAddTimeV = null;
  }
}
