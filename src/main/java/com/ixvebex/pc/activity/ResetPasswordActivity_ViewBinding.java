/*
 * Wires a ResetPasswordActivity to its layout. The constructor looks up six required views by ID
 * under the given root, type-checks them into the activity's fields, and attaches click listeners
 * to three of them. Those three views are also kept in this object's own fields, so unbind can
 * detach their listeners after clearing the activity's fields. unbind can run only once.
 */
package com.ixvebex.pc.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvebex.pc.R;
import com.ixvebex.pc.view.VerifyButton;

public class ResetPasswordActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; a null here is how a second unbind call is
   * detected.
   */
  private ResetPasswordActivity target;

  private View viewVerifyCode;

  private View viewPasswordVisible;

  private View viewConfirm;

  public ResetPasswordActivity_ViewBinding(final ResetPasswordActivity target, View source) {
    this.target = target;

    // Reused for each clickable view: the view is looked up once, cast into the activity field,
    // saved for unbind and given a listener.
    View view;
    target.mEtMobile = Utils.findRequiredViewAsType(source, R.id.reset_password_mobile_et, "field 'mEtMobile'", EditText.class);
    target.mEtVerifyCode = Utils.findRequiredViewAsType(source, R.id.reset_password_verify_code_et, "field 'mEtVerifyCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.reset_password_verify_code_btn, "field 'mVerifyButton' and method 'onClick'");
    target.mVerifyButton = Utils.castView(view, R.id.reset_password_verify_code_btn, "field 'mVerifyButton'", VerifyButton.class);
    viewVerifyCode = view;
    // Clicks go through a debouncing listener, so quick repeated taps are dropped. All three
    // clickable views forward to the same target.onClick, which must tell them apart by view ID.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mEtPassword = Utils.findRequiredViewAsType(source, R.id.reset_password_et, "field 'mEtPassword'", EditText.class);
    view = Utils.findRequiredView(source, R.id.reset_password_visible_state_iv, "field 'mIvPasswordVisible' and method 'onClick'");
    target.mIvPasswordVisible = Utils.castView(view, R.id.reset_password_visible_state_iv, "field 'mIvPasswordVisible'", ImageView.class);
    viewPasswordVisible = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.reset_password_confirm_btn, "field 'mBtnConfirm' and method 'onClick'");
    target.mBtnConfirm = Utils.castView(view, R.id.reset_password_confirm_btn, "field 'mBtnConfirm'", Button.class);
    viewConfirm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    ResetPasswordActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before anything else, so any later unbind fails at the check above.
    this.target = null;

    target.mEtMobile = null;
    target.mEtVerifyCode = null;
    target.mVerifyButton = null;
    target.mEtPassword = null;
    target.mIvPasswordVisible = null;
    target.mBtnConfirm = null;

    // Listeners are removed from the saved views because each anonymous listener holds a reference
    // to the activity.
    viewVerifyCode.setOnClickListener(null);
    viewVerifyCode = null;
    viewPasswordVisible.setOnClickListener(null);
    viewPasswordVisible = null;
    viewConfirm.setOnClickListener(null);
    viewConfirm = null;
  }
}
