/*
 * Connects UpdateAccountActivityFragment to its layout. The tips text view and both buttons are
 * looked up by id and stored in the fragment. Each button's taps pass through a debouncing
 * listener to the fragment's shared onClick, which switches on the view id. unbind nulls those
 * fields and detaches both listeners, and throws if run twice.
 */
package com.ixvebex.pc.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvebex.pc.R;

public class UpdateAccountActivityFragment_ViewBinding implements Unbinder {
    private UpdateAccountActivityFragment target;

    /**
     * Button views are kept solely so unbind can clear their listeners after the fragment's
     * references are gone.
     */
    private View downloadApkView;
    private View updateAccountView;

    /**
     * The listeners capture target directly, so they keep calling the fragment after this.target
     * is cleared, until unbind removes them from the views.
     */
    public UpdateAccountActivityFragment_ViewBinding(final UpdateAccountActivityFragment target, View source) {
        this.target = target;

        target.mTvTips = Utils.findRequiredViewAsType(source, R.id.fragment_update_account_tips_tv, "field 'mTvTips'", TextView.class);
        View view = Utils.findRequiredView(source, R.id.fragment_update_account_download_fccs_apk_btn, "field 'mBtnDownloadApk' and method 'onClick'");
        target.mBtnDownloadApk = Utils.castView(view, R.id.fragment_update_account_download_fccs_apk_btn, "field 'mBtnDownloadApk'", Button.class);
        downloadApkView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.fragment_update_account_update_btn, "field 'mBtnUpdateAccount' and method 'onClick'");
        target.mBtnUpdateAccount = Utils.castView(view, R.id.fragment_update_account_update_btn, "field 'mBtnUpdateAccount'", Button.class);
        updateAccountView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        UpdateAccountActivityFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvTips = null;
        target.mBtnDownloadApk = null;
        target.mBtnUpdateAccount = null;

        downloadApkView.setOnClickListener(null);
        downloadApkView = null;
        updateAccountView.setOnClickListener(null);
        updateAccountView = null;
    }
}
