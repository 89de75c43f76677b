/*
 * Connects SettingActivity to its layout by storing the version TextView in mNoText and attaching
 * a debouncing click listener to each of ten rows. Every listener forwards the clicked view to
 * onViewClick, which picks the action by id. unbind() clears the field and each listener and can
 * run only once.
 */
package com.ixvebex.pc.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvebex.pc.R;

public class SettingActivity_ViewBinding implements Unbinder {
    private SettingActivity target;

    /**
     * Each row view is kept so unbind can detach its listener. The activity itself holds no field
     * for these rows.
     */
    private View viewAccountDelete;
    private View viewPrivacy;
    private View viewPersonalSetting;
    private View viewUserAgreement;
    private View viewVersion;
    private View viewFeedback;
    private View viewPushSetting;
    private View viewClear;
    private View viewPrivacySetting;
    private View viewAbout;

    /**
     * Every lookup is required, so a layout missing any of these ids fails while the binding is
     * being built.
     */
    public SettingActivity_ViewBinding(final SettingActivity target, View source) {
        this.target = target;

        View view;
        target.mNoText = Utils.findRequiredViewAsType(source, R.id.no_text, "field 'mNoText'", TextView.class);
        // The same pattern repeats for each row: look up the view, remember it, and attach a
        // debouncing listener that ignores rapid repeat taps. The clicked view p0 is passed on so
        // onViewClick's switch can tell the rows apart.
        view = Utils.findRequiredView(source, R.id.setting_feedback, "method 'onViewClick'");
        viewFeedback = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.setting_no_rela, "method 'onViewClick'");
        viewVersion = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.setting_about, "method 'onViewClick'");
        viewAbout = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.setting_clear, "method 'onViewClick'");
        viewClear = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.user_agreement_rl, "method 'onViewClick'");
        viewUserAgreement = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.privacy_rl, "method 'onViewClick'");
        viewPrivacy = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.account_delete_rl, "method 'onViewClick'");
        viewAccountDelete = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.push_setting_rv, "method 'onViewClick'");
        viewPushSetting = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.privacy_setting_rv, "method 'onViewClick'");
        viewPrivacySetting = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.personal_setting_rv, "method 'onViewClick'");
        viewPersonalSetting = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        SettingActivity target = this.target;
        // A repeat call throws, because the target was nulled by the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mNoText = null;

        // Each of the ten rows has its listener removed and its reference dropped, so no listener
        // keeps the activity reachable or calls onViewClick after unbinding.
        viewFeedback.setOnClickListener(null);
        viewFeedback = null;
        viewVersion.setOnClickListener(null);
        viewVersion = null;
        viewAbout.setOnClickListener(null);
        viewAbout = null;
        viewClear.setOnClickListener(null);
        viewClear = null;
        viewUserAgreement.setOnClickListener(null);
        viewUserAgreement = null;
        viewPrivacy.setOnClickListener(null);
        viewPrivacy = null;
        viewAccountDelete.setOnClickListener(null);
        viewAccountDelete = null;
        viewPushSetting.setOnClickListener(null);
        viewPushSetting = null;
        viewPrivacySetting.setOnClickListener(null);
        viewPrivacySetting = null;
        viewPersonalSetting.setOnClickListener(null);
        viewPersonalSetting = null;
    }
}
