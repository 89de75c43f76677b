/*
 * Binds the three text views of a follow-up history row to a FollowViewHolder by id, and clears
 * them in unbind, which works once per instance.
 */
package com.ixvebex.pc.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvebex.pc.R;

public class FollowUpHistoryAdapter$FollowViewHolder_ViewBinding implements Unbinder {
  /**
   * Null after unbind. A second unbind finds it null and throws.
   */
  private FollowUpHistoryAdapter.FollowViewHolder target;

  public FollowUpHistoryAdapter$FollowViewHolder_ViewBinding(
      FollowUpHistoryAdapter.FollowViewHolder target, View source) {
    this.target = target;

    // A missing id, or a view that is not a TextView, throws an IllegalStateException naming the
    // quoted field when the holder is built.
    target.mContentV = Utils.findRequiredViewAsType(source, R.id.history_item_content, "field 'mContentV'", TextView.class);
    target.mDescV = Utils.findRequiredViewAsType(source, R.id.history_item_desc, "field 'mDescV'", TextView.class);
    target.mTimeV = Utils.findRequiredViewAsType(source, R.id.history_item_time, "field 'mTimeV'", TextView.class);
  }

  @Override
  public void unbind() {
    FollowUpHistoryAdapter.FollowViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mContentV = null;
    target.mDescV = null;
    target.mTimeV = null;
  }
}
