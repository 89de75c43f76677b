/*
 * Assigns the toolbar and the name, phone and remark EditText fields of AddCusomterOutActivity
 * from the inflated layout, failing if any of those ids is missing. unbind nulls the fields.
 */
package com.ixvebex.pc.activity;

import android.view.View;
import android.widget.EditText;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvebex.pc.R;

public class AddCusomterOutActivity_ViewBinding implements Unbinder {
  private AddCusomterOutActivity target;

  public AddCusomterOutActivity_ViewBinding(AddCusomterOutActivity target, View source) {
    this.target = target;

    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mName = Utils.findRequiredViewAsType(source, R.id.customer_out_name, "field 'mName'", EditText.class);
    target.mPhone = Utils.findRequiredViewAsType(source, R.id.customer_out_phone, "field 'mPhone'", EditText.class);
    target.mRemark = Utils.findRequiredViewAsType(source, R.id.customer_out_remark, "field 'mRemark'", EditText.class);
  }

  @Override
  public void unbind() {
    AddCusomterOutActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Once target is cleared, a second unbind call hits the check above and throws.
    this.target = null;

    target.mToolbar = null;
    target.mName = null;
    target.mPhone = null;
    target.mRemark = null;
  }
}
