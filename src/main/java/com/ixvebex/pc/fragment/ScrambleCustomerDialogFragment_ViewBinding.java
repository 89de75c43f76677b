/*
 * Binds ScrambleCustomerDialogFragment's five text views and sends clicks on its confirm and
 * cancel views to its onClick. The confirm view is both a bound field and a click source. The
 * cancel view is only a click source, so it has no field on the fragment and is kept here just for
 * unbind. unbind may run once: it nulls the fragment fields and then detaches both listeners
 * through the saved views.
 */
package com.ixvebex.pc.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvebex.pc.R;

public class ScrambleCustomerDialogFragment_ViewBinding implements Unbinder {
    private ScrambleCustomerDialogFragment target;
    private View confirmClickView;
    private View cancelClickView;

    public ScrambleCustomerDialogFragment_ViewBinding(final ScrambleCustomerDialogFragment target, View source) {
        this.target = target;

        target.mTvUseFangDou = Utils.findRequiredViewAsType(source, R.id.dialog_scramble_customer_fang_dou_count_tv, "field 'mTvUseFangDou'", TextView.class);
        target.mTvDeleteFangDou = Utils.findRequiredViewAsType(source, R.id.dialog_scramble_customer_delete_count_tv, "field 'mTvDeleteFangDou'", TextView.class);
        target.mTvReason = Utils.findRequiredViewAsType(source, R.id.dialog_scramble_customer_reason_tv, "field 'mTvReason'", TextView.class);
        target.mTvLeftFangDou = Utils.findRequiredViewAsType(source, R.id.dialog_scramble_customer_left_fang_dou_count_tv, "field 'mTvLeftFangDou'", TextView.class);
        // Looked up untyped once, then cast for the mTvConfirm field and given a listener, so both
        // uses share one lookup.
        View confirmView = Utils.findRequiredView(source, R.id.dialog_scramble_customer_confirm_tv, "field 'mTvConfirm' and method 'onClick'");
        target.mTvConfirm = Utils.castView(confirmView, R.id.dialog_scramble_customer_confirm_tv, "field 'mTvConfirm'", TextView.class);
        confirmClickView = confirmView;
        // The debouncing listener drops a repeat click that arrives before its re-enable step has
        // run, so a quick double tap on confirm reaches onClick once.
        confirmView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        // The description names only onClick because no fragment field receives this view; the
        // lookup still throws if the id is missing.
        View cancelView = Utils.findRequiredView(source, R.id.dialog_scramble_customer_cancel_tv, "method 'onClick'");
        cancelClickView = cancelView;
        cancelView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
    }

    @Override
    public void unbind() {
        ScrambleCustomerDialogFragment target = this.target;
        // A second call throws because the first call nulled target.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mTvUseFangDou = null;
        target.mTvDeleteFangDou = null;
        target.mTvReason = null;
        target.mTvLeftFangDou = null;
        target.mTvConfirm = null;

        // Listeners are removed after the fields are nulled, through the views saved here, which
        // also releases each listener's reference to the fragment.
        confirmClickView.setOnClickListener(null);
        confirmClickView = null;
        cancelClickView.setOnClickListener(null);
        cancelClickView = null;
    }
}
