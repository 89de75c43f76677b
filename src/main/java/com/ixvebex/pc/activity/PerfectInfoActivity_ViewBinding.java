package com.ixvebex.pc.activity;

import android.view.View;
import android.widget.Button;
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
 * Connects PerfectInfoActivity's ten view fields to the layout and wires three of those views to
 * its onClick method. Each plain field is looked up with Utils.findRequiredViewAsType. The
 * verify-code button, city row and confirm button are first found with findRequiredView and then
 * cast to their field type, so the same view can also receive a listener. All three listeners are
 * DebouncingOnClickListener instances that pass the clicked view to target.onClick, which chooses
 * the action by id. The three views are kept in fields so unbind can detach their listeners after
 * it has nulled every field on the activity.
 */
public class PerfectInfoActivity_ViewBinding implements Unbinder {
    private PerfectInfoActivity target;
    /**
     * Kept only so unbind can remove this view's click listener; the same holds for the two fields
     * below.
     */
    private View verifyButtonView;
    private View chooseCityView;
    private View confirmButtonView;

    public PerfectInfoActivity_ViewBinding(PerfectInfoActivity target, View source) {
        this.target = target;

        target.mRLMobile = Utils.findRequiredViewAsType(source, R.id.perfect_info_mobile_rl, "field 'mRLMobile'", RelativeLayout.class);
        target.mRLVerifyCode = Utils.findRequiredViewAsType(source, R.id.perfect_info_verify_code_rl, "field 'mRLVerifyCode'", RelativeLayout.class);
        target.mEtMobile = Utils.findRequiredViewAsType(source, R.id.perfect_info_mobile_et, "field 'mEtMobile'", EditText.class);
        target.mEtVerifyCode = Utils.findRequiredViewAsType(source, R.id.perfect_info_verify_code_et, "field 'mEtVerifyCode'", EditText.class);
        View view;
        // The description names both the field and the method because this one lookup serves both
        // the field and the click wiring; a missing view makes it throw.
        view = Utils.findRequiredView(source, R.id.perfect_info_verify_code_btn, "field 'mVerifyBtn' and method 'onClick'");
        // castView checks that the found view really is a VerifyButton and throws if it is not.
        target.mVerifyBtn = Utils.castView(view, R.id.perfect_info_verify_code_btn, "field 'mVerifyBtn'", VerifyButton.class);
        verifyButtonView = view;
        // The debouncing listener drops rapid repeat clicks, so a double tap cannot trigger two
        // SMS requests or two submits at once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        target.mEtRealName = Utils.findRequiredViewAsType(source, R.id.perfect_info_real_name_et, "field 'mEtRealName'", EditText.class);
        target.mTvCity = Utils.findRequiredViewAsType(source, R.id.perfect_info_city_tv, "field 'mTvCity'", TextView.class);
        target.mIvCityArrow = Utils.findRequiredViewAsType(source, R.id.perfect_info_city_arrow_iv, "field 'mIvCityArrow'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.perfect_info_choose_city_ll, "field 'mLLChooseCity' and method 'onClick'");
        target.mLLChooseCity = Utils.castView(view, R.id.perfect_info_choose_city_ll, "field 'mLLChooseCity'", LinearLayout.class);
        chooseCityView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.perfect_info_confirm_btn, "field 'mBtnConfirm' and method 'onClick'");
        target.mBtnConfirm = Utils.castView(view, R.id.perfect_info_confirm_btn, "field 'mBtnConfirm'", Button.class);
        confirmButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
    }

    @Override
    public void unbind() {
        PerfectInfoActivity target = this.target;
        // A second unbind finds target already null and throws instead of clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRLMobile = null;
        target.mRLVerifyCode = null;
        target.mEtMobile = null;
        target.mEtVerifyCode = null;
        target.mVerifyBtn = null;
        target.mEtRealName = null;
        target.mTvCity = null;
        target.mIvCityArrow = null;
        target.mLLChooseCity = null;
        target.mBtnConfirm = null;

        // Removing the listeners breaks their reference to the activity held through target.
        verifyButtonView.setOnClickListener(null);
        verifyButtonView = null;
        chooseCityView.setOnClickListener(null);
        chooseCityView = null;
        confirmButtonView.setOnClickListener(null);
        confirmButtonView = null;
    }
}
