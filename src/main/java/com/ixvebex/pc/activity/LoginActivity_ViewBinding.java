/*
 * Connects a LoginActivity to the views of its layout and routes their clicks to it, under
 * ButterKnife's Unbinder contract. The constructor looks up each view by resource id inside the
 * source view and stores it in the matching activity field. For the nine clickable views it also
 * keeps its own reference and installs a debouncing listener that forwards to target.onClick.
 * unbind() may run only once, after construction: it nulls the activity fields, then uses the kept
 * references to detach every listener it installed.
 */
package com.ixvebex.pc.activity;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvebex.pc.R;
import com.ixvebex.pc.view.VerifyButton;

/**
 * A null target means unbind has already run. The activity's fields are owned by this object
 * between the constructor and unbind.
 */
public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  /**
   * Each view* field holds the clicked view apart from the activity field. That way unbind can
   * still reach the view to remove its listener after the activity's fields have been nulled.
   */
  private View viewUsernameArrowDown;

  private View viewUsernameClear;

  private View viewPasswordVisibleState;

  private View viewVerifyCode;

  private View viewLogin;

  private View viewLoginMode;

  private View viewRegister;

  private View viewResetPassword;

  private View viewContactCustomerService;

  /**
   * If an id is missing from source, or the view there has a different class, the Utils lookup
   * throws IllegalStateException carrying the quoted description. A layout that lacks one of these
   * ids therefore fails during binding rather than on first use.
   */
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    target.mLLLoginMain = Utils.findRequiredViewAsType(source, R.id.login_main_ll, "field 'mLLLoginMain'", LinearLayout.class);
    target.mEtUserName = Utils.findRequiredViewAsType(source, R.id.login_username_et, "field 'mEtUserName'", EditText.class);
    // Clickable views are fetched untyped first, so one reference can be cast into the activity
    // field and also kept for listener removal. castView throws if the view is not an ImageView.
    view = Utils.findRequiredView(source, R.id.login_username_arrow_down_iv, "field 'mIvUsernameArrowDown' and method 'onClick'");
    target.mIvUsernameArrowDown = Utils.castView(view, R.id.login_username_arrow_down_iv, "field 'mIvUsernameArrowDown'", ImageView.class);
    viewUsernameArrowDown = view;
    // After it accepts a click, DebouncingOnClickListener ignores further clicks on any debounced
    // view until a runnable it posted has run, so a quick double tap reaches target.onClick once.
    // Every listener here calls the same onClick, which must tell the views apart by v.getId().
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mRLUseName = Utils.findRequiredViewAsType(source, R.id.login_user_name_rl, "field 'mRLUseName'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.login_username_clear_iv, "field 'mIvUsernameClear' and method 'onClick'");
    target.mIvUsernameClear = Utils.castView(view, R.id.login_username_clear_iv, "field 'mIvUsernameClear'", ImageView.class);
    viewUsernameClear = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mEtPassword = Utils.findRequiredViewAsType(source, R.id.login_password_et, "field 'mEtPassword'", EditText.class);
    view = Utils.findRequiredView(source, R.id.login_password_visible_state_iv, "field 'mIvPasswordVisibleState' and method 'onClick'");
    target.mIvPasswordVisibleState = Utils.castView(view, R.id.login_password_visible_state_iv, "field 'mIvPasswordVisibleState'", ImageView.class);
    viewPasswordVisibleState = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The verify-code view is cast to the app's VerifyButton, so a plain Button at this id in the
    // layout would fail the cast during binding.
    view = Utils.findRequiredView(source, R.id.login_verify_code_btn, "field 'mVerifyCodeButton' and method 'onClick'");
    target.mVerifyCodeButton = Utils.castView(view, R.id.login_verify_code_btn, "field 'mVerifyCodeButton'", VerifyButton.class);
    viewVerifyCode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_login_btn, "field 'mBtnLogin' and method 'onClick'");
    target.mBtnLogin = Utils.castView(view, R.id.login_login_btn, "field 'mBtnLogin'", Button.class);
    viewLogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_login_mode_tv, "field 'mTvLoginMode' and method 'onClick'");
    target.mTvLoginMode = Utils.castView(view, R.id.login_login_mode_tv, "field 'mTvLoginMode'", TextView.class);
    viewLoginMode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_register_tv, "field 'mTvRegister' and method 'onClick'");
    target.mTvRegister = Utils.castView(view, R.id.login_register_tv, "field 'mTvRegister'", TextView.class);
    viewRegister = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_reset_password_tv, "field 'mTvResetPassword' and method 'onClick'");
    target.mTvResetPassword = Utils.castView(view, R.id.login_reset_password_tv, "field 'mTvResetPassword'", TextView.class);
    viewResetPassword = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_contact_customer_service_tv, "field 'mTvContactCustomerService' and method 'onClick'");
    target.mTvContactCustomerService = Utils.castView(view, R.id.login_contact_customer_service_tv, "field 'mTvContactCustomerService'", TextView.class);
    viewContactCustomerService = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The agreement checkbox and the text beside it are bound as fields only. No listener is
    // installed, so unbind only nulls their fields and has no view reference to clear.
    target.cbAgreement = Utils.findRequiredViewAsType(source, R.id.login_agreement_cb, "field 'cbAgreement'", CheckBox.class);
    target.mTvAggressV = Utils.findRequiredViewAsType(source, R.id.login_aggress, "field 'mTvAggressV'", TextView.class);
  }

  @Override
  public void unbind() {
    // target is copied to a local and the field is nulled first, so a second unbind throws instead
    // of repeating the work on views that are already cleared.
    LoginActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Once these are null, any code in the activity that reads these view fields after unbinding
    // gets null.
    target.mLLLoginMain = null;
    target.mEtUserName = null;
    target.mIvUsernameArrowDown = null;
    target.mRLUseName = null;
    target.mIvUsernameClear = null;
    target.mEtPassword = null;
    target.mIvPasswordVisibleState = null;
    target.mVerifyCodeButton = null;
    target.mBtnLogin = null;
    target.mTvLoginMode = null;
    target.mTvRegister = null;
    target.mTvResetPassword = null;
    target.mTvContactCustomerService = null;
    target.cbAgreement = null;
    target.mTvAggressV = null;

    // Removing each listener drops the anonymous DebouncingOnClickListener, which captures the
    // activity, so the views no longer hold a path back to it. The reference fields are then
    // nulled too.
    viewUsernameArrowDown.setOnClickListener(null);
    viewUsernameArrowDown = null;
    viewUsernameClear.setOnClickListener(null);
    viewUsernameClear = null;
    viewPasswordVisibleState.setOnClickListener(null);
    viewPasswordVisibleState = null;
    viewVerifyCode.setOnClickListener(null);
    viewVerifyCode = null;
    viewLogin.setOnClickListener(null);
    viewLogin = null;
    viewLoginMode.setOnClickListener(null);
    viewLoginMode = null;
    viewRegister.setOnClickListener(null);
    viewRegister = null;
    viewResetPassword.setOnClickListener(null);
    viewResetPassword = null;
    viewContactCustomerService.setOnClickListener(null);
    viewContactCustomerService = null;
  }
}
