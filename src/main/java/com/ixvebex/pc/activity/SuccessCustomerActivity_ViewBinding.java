/*
 * Binds SuccessCustomerActivity to its inflated layout. The constructor looks up the four label
 * and input views into the activity's fields and sends clicks on the date row and the save button
 * to onViewClick. unbind undoes all of this. Each lookup throws if the id is missing or the view
 * has the wrong type, and the quoted text names the field or method involved.
 */
package com.ixvebex.pc.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvebex.pc.R;

public class SuccessCustomerActivity_ViewBinding implements Unbinder {
    private SuccessCustomerActivity target;

    /**
     * The two clickable views are kept so that unbind can remove their listeners.
     */
    private View timeRelaView;
    private View priceSaveView;

    public SuccessCustomerActivity_ViewBinding(final SuccessCustomerActivity target, View source) {
        this.target = target;

        View view;
        target.mTimeV = Utils.findRequiredViewAsType(source, R.id.success_time_text, "field 'mTimeV'", TextView.class);
        target.mPriceEd = Utils.findRequiredViewAsType(source, R.id.success_price_ed, "field 'mPriceEd'", EditText.class);
        target.mAreaEd = Utils.findRequiredViewAsType(source, R.id.success_area_ed, "field 'mAreaEd'", EditText.class);
        target.mDescEd = Utils.findRequiredViewAsType(source, R.id.success_desc_edit, "field 'mDescEd'", EditText.class);
        view = Utils.findRequiredView(source, R.id.success_time_rela, "method 'onViewClick'");
        timeRelaView = view;
        // DebouncingOnClickListener ignores further clicks until the main thread resets it, so a
        // fast double tap calls onViewClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.success_price_save, "method 'onViewClick'");
        priceSaveView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        SuccessCustomerActivity target = this.target;
        // target is cleared on the first call, so a second unbind throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTimeV = null;
        target.mPriceEd = null;
        target.mAreaEd = null;
        target.mDescEd = null;

        // The listeners are removed before the references are dropped, so these views no longer
        // reach the activity through them.
        timeRelaView.setOnClickListener(null);
        timeRelaView = null;
        priceSaveView.setOnClickListener(null);
        priceSaveView = null;
    }
}
