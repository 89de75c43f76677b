/*
 * Binds the number, time, source and call-button views of a phone-record row to RecordViewHolder,
 * and can clear them.
 */
package com.ixvebex.pc.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvebex.pc.R;

public class PhoneRecordAdapter$RecordViewHolder_ViewBinding implements Unbinder {
  private PhoneRecordAdapter.RecordViewHolder target;

  /**
   * Called by ButterKnife.bind from the holder constructor. Three lookups must be TextViews and
   * the call view an ImageView; a missing id or wrong class throws, naming the quoted field.
   */
  public PhoneRecordAdapter$RecordViewHolder_ViewBinding(PhoneRecordAdapter.RecordViewHolder target,
      View source) {
    this.target = target;

    target.mPhoneNum = Utils.findRequiredViewAsType(source, R.id.phone_record_num, "field 'mPhoneNum'", TextView.class);
    target.mTimeV = Utils.findRequiredViewAsType(source, R.id.phone_record_time, "field 'mTimeV'", TextView.class);
    target.mResourceV = Utils.findRequiredViewAsType(source, R.id.phone_record_resource, "field 'mResourceV'", TextView.class);
    target.mCall = Utils.findRequiredViewAsType(source, R.id.phone_record_call, "field 'mCall'", ImageView.class);
  }

  @Override
  public void unbind() {
    PhoneRecordAdapter.RecordViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first turns any repeated unbind into the exception above.
    this.target = null;

    target.mPhoneNum = null;
    target.mTimeV = null;
    target.mResourceV = null;
    target.mCall = null;
  }
}
