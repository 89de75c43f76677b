/*
 * Binds the five view fields of ReportCustomerActivity with ButterKnife. Clicks on the time row,
 * the save button and the property row go to target.onViewClick through debouncing listeners.
 * Those three views have no field on the target, so they are held here and their listeners are
 * removed in unbind, which may run only once.
 */
package com.ixvebex.pc.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvebex.pc.R;

public class ReportCustomerActivity_ViewBinding implements Unbinder {
    private ReportCustomerActivity target;

    private View viewTimeRela;
    private View viewSave;
    private View viewTypeRela;

    /**
     * Each findRequiredView call throws if the id is not in source, naming the field or method in
     * the message, so a layout missing any of these ids fails at bind time.
     */
    public ReportCustomerActivity_ViewBinding(final ReportCustomerActivity target, View source) {
        this.target = target;

        target.mTimeLabal = Utils.findRequiredViewAsType(source, R.id.report_time_labal, "field 'mTimeLabal'", TextView.class);
        target.mTimeV = Utils.findRequiredViewAsType(source, R.id.report_time_text, "field 'mTimeV'", TextView.class);
        target.mFloorLabal = Utils.findRequiredViewAsType(source, R.id.report_floor_labal, "field 'mFloorLabal'", TextView.class);
        target.mFloorV = Utils.findRequiredViewAsType(source, R.id.report_floor_text, "field 'mFloorV'", TextView.class);
        target.mFloorRight = Utils.findRequiredViewAsType(source, R.id.report_type_right, "field 'mFloorRight'", ImageView.class);
        viewTimeRela = Utils.findRequiredView(source, R.id.report_time_rela, "method 'onViewClick'");
        // All three listeners call the same onViewClick, which switches on the clicked view's id.
        viewTimeRela.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        viewSave = Utils.findRequiredView(source, R.id.report_save, "method 'onViewClick'");
        viewSave.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        viewTypeRela = Utils.findRequiredView(source, R.id.report_type_rela, "method 'onViewClick'");
        viewTypeRela.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        ReportCustomerActivity target = this.target;
        // A second call throws, since target is set to null by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTimeLabal = null;
        target.mTimeV = null;
        target.mFloorLabal = null;
        target.mFloorV = null;
        target.mFloorRight = null;

        // Listeners are cleared so these views no longer hold references back to the activity.
        viewTimeRela.setOnClickListener(null);
        viewTimeRela = null;
        viewSave.setOnClickListener(null);
        viewSave = null;
        viewTypeRela.setOnClickListener(null);
        viewTypeRela = null;
    }
}
