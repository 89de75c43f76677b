/*
 * Wires the six view fields of a VisitorAdapter.VisitorViewHolder to views found by id in a
 * visitor row, and nulls them on unbind. ButterKnife.bind in the holder's constructor creates it.
 * A missing view or a view of the wrong type makes the constructor throw, with the quoted field
 * name in the message.
 */
package com.ixvebex.pc.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvebex.pc.R;

public class VisitorAdapter$VisitorViewHolder_ViewBinding implements Unbinder {
  private VisitorAdapter.VisitorViewHolder target;

  public VisitorAdapter$VisitorViewHolder_ViewBinding(VisitorAdapter.VisitorViewHolder target, View source) {
    this.target = target;

    target.mDate = Utils.findRequiredViewAsType(source, R.id.vistor_date, "field 'mDate'", TextView.class);
    target.mHeadV = Utils.findRequiredViewAsType(source, R.id.vistor_head, "field 'mHeadV'", ImageView.class);
    target.mNameV = Utils.findRequiredViewAsType(source, R.id.vistor_name, "field 'mNameV'", TextView.class);
    target.mAdressV = Utils.findRequiredViewAsType(source, R.id.vistor_address, "field 'mAdressV'", TextView.class);
    target.mTimeV = Utils.findRequiredViewAsType(source, R.id.vistor_time, "field 'mTimeV'", TextView.class);
    target.mResourceV = Utils.findRequiredViewAsType(source, R.id.vistor_resource, "field 'mResourceV'", TextView.class);
  }

  @Override
  public void unbind() {
    VisitorAdapter.VisitorViewHolder target = this.target;
    // The target is cleared first, so a second unbind throws instead of repeating the work.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mDate = null;
    target.mHeadV = null;
    target.mNameV = null;
    target.mAdressV = null;
    target.mTimeV = null;
    target.mResourceV = null;
  }
}
