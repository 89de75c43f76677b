/*
 * Binds PhoneRecordActivity's eight view fields from the inflated layout. It attaches debounced
 * click listeners to the two filter headers, and both listeners forward to the activity's single
 * onClick, which tells them apart by view id. The header views are kept in fields so that unbind
 * can detach their listeners. unbind then nulls every bound field and clears target, throwing if
 * it is called twice.
 */
package com.ixvebex.pc.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvebex.pc.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class PhoneRecordActivity_ViewBinding implements Unbinder {
    /**
     * Null after unbind; the check in unbind relies on this.
     */
    private PhoneRecordActivity target;

    /**
     * These header views have no field on the activity and are kept here only so unbind can remove
     * their listeners.
     */
    private View callResultView;
    private View callResourceView;

    public PhoneRecordActivity_ViewBinding(final PhoneRecordActivity target, View source) {
        this.target = target;

        // One local view variable is reused for both header lookups; each one is saved to its own
        // field before being reassigned.
        View view;
        // Each required lookup fails with an exception if the id is missing from the layout or the
        // view has a different type.
        target.mRecordRecy = Utils.findRequiredViewAsType(source, R.id.phone_record_recy, "field 'mRecordRecy'", RecyclerView.class);
        target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.phone_record_refresh, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
        target.mRecordAll = Utils.findRequiredViewAsType(source, R.id.phone_record_all, "field 'mRecordAll'", TextView.class);
        target.mRecordConnected = Utils.findRequiredViewAsType(source, R.id.phone_record_connected, "field 'mRecordConnected'", TextView.class);
        target.mRecordUnconnection = Utils.findRequiredViewAsType(source, R.id.phone_record_unconnection, "field 'mRecordUnconnection'", TextView.class);
        target.mFilterLinear = Utils.findRequiredViewAsType(source, R.id.phone_record_filter_ll, "field 'mFilterLinear'", LinearLayout.class);
        target.mCallResultV = Utils.findRequiredViewAsType(source, R.id.phone_record_filter_call_result_title_tv, "field 'mCallResultV'", TextView.class);
        target.mCallResourceV = Utils.findRequiredViewAsType(source, R.id.phone_record_filter_call_resource_title_tv, "field 'mCallResourceV'", TextView.class);
        // The call-result header is bound only for clicks; the activity reads its title through
        // mCallResultV instead.
        view = Utils.findRequiredView(source, R.id.phone_record_filter_call_result_rl, "method 'onClick'");
        callResultView = view;
        // The debouncing listener drops rapid repeat taps before they reach the activity's
        // onClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The resource header shares the same onClick, whose switch on the view id picks the right
        // popup.
        view = Utils.findRequiredView(source, R.id.phone_record_filter_call_resource_rl, "method 'onClick'");
        callResourceView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        PhoneRecordActivity target = this.target;
        // Throws if the bindings were already cleared, so the fields below are nulled only once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Every bound field is nulled so the activity no longer holds its views after unbinding.
        target.mRecordRecy = null;
        target.mSmartRefreshLayout = null;
        target.mRecordAll = null;
        target.mRecordConnected = null;
        target.mRecordUnconnection = null;
        target.mFilterLinear = null;
        target.mCallResultV = null;
        target.mCallResourceV = null;

        // Both listeners are detached before the saved header references are dropped.
        callResultView.setOnClickListener(null);
        callResultView = null;
        callResourceView.setOnClickListener(null);
        callResourceView = null;
    }
}
