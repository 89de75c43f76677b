/*
 * Connects a LoginByMobileActivity to its layout's views and routes their clicks to the activity's
 * onClick, under ButterKnife's Unbinder contract. The constructor resolves each id in the source
 * view and assigns the typed view to its activity field. For the eight clickable views it also
 * keeps a separate reference and installs a debouncing listener. unbind() may run once: it nulls
 * the activity fields first, then detaches the listeners through the kept references.
 */
package com.ixvebex.pc.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvebex.pc.R;
import com.ixvebex.pc.view.VerifyButton;

/**
 * A null target means unbind has already run.
 */
public class LoginByMobileActivity_ViewBinding implements Unbinder {
  private LoginByMobileActivity target;

  private View viewUsernameClear;

  private View viewVerifyCode;

  private View viewLogin;

  private View viewLoginMode;

  private View viewRegister;

  private View viewResetPassword;

  private View viewContactCustomerService;

  /**
   * The back arrow has no activity field, so this reference is the only way unbind can reach it to
   * remove its listener.
   */
  private View viewBack;

  /**
   * If an id is absent from source, or the view has another class, the lookup throws
   * IllegalStateException with the quoted description, so a mismatched layout fails while binding.
   */
  public LoginByMobileActivity_ViewBinding(final LoginByMobileActivity target, View source) {
    this.target = target;

    View view;
    target.mLLMain = Utils.findRequiredViewAsType(source, R.id.login_by_mobile_main_ll, "field 'mLLMain'", LinearLayout.class);
    target.mEtUserName = Utils.findRequiredViewAsType(source, R.id.login_with_mobile_username_et, "field 'mEtUserName'", EditText.class);
    view = Utils.findRequiredView(source, R.id.login_with_mobile_username_clear_iv, "field 'mIvUsernameClear' and method 'onClick'");
    target.mIvUsernameClear = Utils.castView(view, R.id.login_with_mobile_username_clear_iv, "field 'mIvUsernameClear'", ImageView.class);
    viewUsernameClear = view;
    // Every listener forwards to the same target.onClick, which tells the views apart by id. After
    // an accepted click, the debouncing base class ignores further clicks on any debounced view
    // until a runnable it posted has run.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_with_mobile_verify_code_btn, "field 'mVerifyCodeButton' and method 'onClick'");
    target.mVerifyCodeButton = Utils.castView(view, R.id.login_with_mobile_verify_code_btn, "field 'mVerifyCodeButton'", VerifyButton.class);
    viewVerifyCode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The code input, like the main container and the number field, is bound as a field only, with
    // no listener for unbind to clear.
    target.mEtVerifyCode = Utils.findRequiredViewAsType(source, R.id.login_with_mobile_verify_code_et, "field 'mEtVerifyCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.login_with_mobile_login_btn, "field 'mBtnLogin' and method 'onClick'");
    target.mBtnLogin = Utils.castView(view, R.id.login_with_mobile_login_btn, "field 'mBtnLogin'", Button.class);
    viewLogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_with_mobile_login_mode_tv, "field 'mTvLoginMode' and method 'onClick'");
    target.mTvLoginMode = Utils.castView(view, R.id.login_with_mobile_login_mode_tv, "field 'mTvLoginMode'", TextView.class);
    viewLoginMode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_with_mobile_register_tv, "field 'mTvRegister' and method 'onClick'");
    target.mTvRegister = Utils.castView(view, R.id.login_with_mobile_register_tv, "field 'mTvRegister'", TextView.class);
    viewRegister = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_with_mobile_reset_password_tv, "field 'mTvResetPassword' and method 'onClick'");
    target.mTvResetPassword = Utils.castView(view, R.id.login_with_mobile_reset_password_tv, "field 'mTvResetPassword'", TextView.class);
    viewResetPassword = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_with_mobile_contact_customer_service_tv, "field 'mTvContactCustomerService' and method 'onClick'");
    target.mTvContactCustomerService = Utils.castView(view, R.id.login_with_mobile_contact_customer_service_tv, "field 'mTvContactCustomerService'", TextView.class);
    viewContactCustomerService = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Only a click handler is bound here, so no cast is needed and the activity keeps no reference
    // to this view.
    view = Utils.findRequiredView(source, R.id.login_mobile_back_iv, "method 'onClick'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    LoginByMobileActivity target = this.target;
    // target is nulled before anything is cleared, so a repeated unbind throws rather than
    // touching views that are already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, the activity's view fields read null, which is the state the activity's mLLMain
    // null checks in its keyboard listener test for.
    target.mLLMain = null;
    target.mEtUserName = null;
    target.mIvUsernameClear = null;
    target.mVerifyCodeButton = null;
    target.mEtVerifyCode = null;
    target.mBtnLogin = null;
    target.mTvLoginMode = null;
    target.mTvRegister = null;
    target.mTvResetPassword = null;
    target.mTvContactCustomerService = null;

    // Detaching each listener removes the anonymous object that captures the activity, so the
    // views no longer lead back to it. The reference fields are then nulled as well.
    viewUsernameClear.setOnClickListener(null);
    viewUsernameClear = null;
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
    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
