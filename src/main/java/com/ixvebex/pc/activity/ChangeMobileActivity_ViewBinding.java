/*
 * Binds the phone and code inputs and the send-code button onto a ChangeMobileActivity, and routes
 * clicks on the send-code and confirm views to its onViewClick. The send-code view is both a field
 * and a click target. The confirm view only has a listener, kept in sureView so unbind can remove
 * it. unbind nulls the fields, detaches both listeners and throws if called a second time.
 */
package com.ixvebex.pc.activity;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvebex.pc.R;
import com.ixvebex.pc.view.VerifyButton;

public class ChangeMobileActivity_ViewBinding implements Unbinder {
  private ChangeMobileActivity target;

  private View verifyButtonView;

  private View sureView;

  public ChangeMobileActivity_ViewBinding(final ChangeMobileActivity target, View source) {
    this.target = target;

    View view;
    target.mPhoneV = Utils.findRequiredViewAsType(source, R.id.change_mobile_phone, "field 'mPhoneV'", EditText.class);
    target.mCodeV = Utils.findRequiredViewAsType(source, R.id.change_mobile_code, "field 'mCodeV'", EditText.class);
    view = Utils.findRequiredView(source, R.id.change_mobile_num, "field 'mVerifyButton' and method 'onViewClick'");
    // Cast after lookup, so a layout element that is not a VerifyButton fails here, at bind time.
    target.mVerifyButton = Utils.castView(view, R.id.change_mobile_num, "field 'mVerifyButton'", VerifyButton.class);
    verifyButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.change_mobile_sure, "method 'onViewClick'");
    sureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ChangeMobileActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPhoneV = null;
    target.mCodeV = null;
    target.mVerifyButton = null;

    verifyButtonView.setOnClickListener(null);
    verifyButtonView = null;
    sureView.setOnClickListener(null);
    sureView = null;
  }
}
