/*
 * Binds the name text and check box of an area row to a FramiliarAreaViewHolder by id, and clears
 * both in unbind, which works once per instance.
 */
package com.ixvebex.pc.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvebex.pc.R;

public class FramiliarAreaAdapter$FramiliarAreaViewHolder_ViewBinding implements Unbinder {
  private FramiliarAreaAdapter.FramiliarAreaViewHolder target;

  public FramiliarAreaAdapter$FramiliarAreaViewHolder_ViewBinding(
      FramiliarAreaAdapter.FramiliarAreaViewHolder target, View source) {
    this.target = target;

    target.mNameV = Utils.findRequiredViewAsType(source, R.id.framiliar_area_name, "field 'mNameV'", TextView.class);
    // Throws an IllegalStateException naming the field when framiliar_area_check is missing or is
    // not a CheckBox.
    target.mCheckBox = Utils.findRequiredViewAsType(source, R.id.framiliar_area_check, "field 'mCheckBox'", CheckBox.class);
  }

  @Override
  public void unbind() {
    // Nulling target first makes a repeated unbind throw.
    FramiliarAreaAdapter.FramiliarAreaViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNameV = null;
    target.mCheckBox = null;
  }
}
