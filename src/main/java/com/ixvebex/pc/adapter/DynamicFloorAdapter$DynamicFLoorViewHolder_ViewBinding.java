/*
 * Binds the floor name TextView of a DynamicFLoorViewHolder from its row view and clears it on
 * unbind, which may run only once.
 */
package com.ixvebex.pc.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvebex.pc.R;

public class DynamicFloorAdapter$DynamicFLoorViewHolder_ViewBinding implements Unbinder {
  private DynamicFloorAdapter.DynamicFLoorViewHolder target;

  public DynamicFloorAdapter$DynamicFLoorViewHolder_ViewBinding(
      DynamicFloorAdapter.DynamicFLoorViewHolder target, View source) {
    this.target = target;

    // Throws an exception naming the field if the row has no such id or the view is not a
    // TextView.
    target.mFloorName = Utils.findRequiredViewAsType(source, R.id.item_dynamic_floor_name, "field 'mFloorName'", TextView.class);
  }

  @Override
  public void unbind() {
    DynamicFloorAdapter.DynamicFLoorViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mFloorName = null;
  }
}
