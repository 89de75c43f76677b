/*
 * Connects RegisterActivity to its layout with ButterKnife. The constructor finds each required
 * view under source, casts it to its field type and stores it on the target. It also wires the
 * verify code button, the city row and the confirm button to target.onClick through debouncing
 * listeners. Those three clickable views are kept here so unbind can detach their listeners.
 * unbind may run only once; it clears the target's view fields and the listeners and drops the
 * target reference.
 */
package com.ixvebex.pc.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvebex.pc.R;
import com.ixvebex.pc.view.VerifyButton;

public class RegisterActivity_ViewBinding implements Unbinder {
    /**
     * Null after unbind; this is the marker that the bindings are already cleared.
     */
    private RegisterActivity target;

    /**
     * Kept only so unbind can remove the click listeners set in the constructor.
     */
    private View viewVerifyCode;
    private View viewChooseCity;
    private View viewConfirm;

    public RegisterActivity_ViewBinding(final RegisterActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing from source or the view is not an
        // EditText, and the quoted description appears in that error.
        target.mEtRegisterMobile = Utils.findRequiredViewAsType(source, R.id.register_mobile_et, "field 'mEtRegisterMobile'", EditText.class);
        target.mEtVerifyCode = Utils.findRequiredViewAsType(source, R.id.register_verify_code_et, "field 'mEtVerifyCode'", EditText.class);
        // This view is both a field and a click source, so it is looked up once with
        // findRequiredView and then cast, rather than looked up twice.
        View view = Utils.findRequiredView(source, R.id.register_verify_code_btn, "field 'mVerifyBtnRegister' and method 'onClick'");
        target.mVerifyBtnRegister = Utils.castView(view, R.id.register_verify_code_btn, "field 'mVerifyBtnRegister'", VerifyButton.class);
        viewVerifyCode = view;
        // DebouncingOnClickListener drops a click that arrives while an earlier click is still
        // being handled. Otherwise it forwards the clicked view to target.onClick, whose id
        // decides the branch.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.mEtRegisterPassword = Utils.findRequiredViewAsType(source, R.id.register_password_et, "field 'mEtRegisterPassword'", EditText.class);
        target.mEtRegisterRealName = Utils.findRequiredViewAsType(source, R.id.register_real_name_et, "field 'mEtRegisterRealName'", EditText.class);
        target.mTvRegisterCity = Utils.findRequiredViewAsType(source, R.id.register_city_tv, "field 'mTvRegisterCity'", TextView.class);
        view = Utils.findRequiredView(source, R.id.register_choose_city_ll, "field 'mLLChooseCity' and method 'onClick'");
        target.mLLChooseCity = Utils.castView(view, R.id.register_choose_city_ll, "field 'mLLChooseCity'", LinearLayout.class);
        viewChooseCity = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.register_confirm_btn, "field 'mBtnRegisterConfirm' and method 'onClick'");
        target.mBtnRegisterConfirm = Utils.castView(view, R.id.register_confirm_btn, "field 'mBtnRegisterConfirm'", Button.class);
        viewConfirm = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        RegisterActivity target = this.target;
        // A second unbind fails here instead of reaching the listener views below, which were
        // already nulled.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mEtRegisterMobile = null;
        target.mEtVerifyCode = null;
        target.mVerifyBtnRegister = null;
        target.mEtRegisterPassword = null;
        target.mEtRegisterRealName = null;
        target.mTvRegisterCity = null;
        target.mLLChooseCity = null;
        target.mBtnRegisterConfirm = null;

        viewVerifyCode.setOnClickListener(null);
        viewVerifyCode = null;
        viewChooseCity.setOnClickListener(null);
        viewChooseCity = null;
        viewConfirm.setOnClickListener(null);
        viewConfirm = null;
    }
}
