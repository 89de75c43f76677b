/*
 * Connects the search screen's refresh layout, list, search box and clear icon to the activity's
 * fields, and sends taps on the clear icon and the cancel text to the same onViewClick method,
 * which tells them apart by view id. unbind clears the fields and detaches both listeners, and
 * throws if called twice.
 */
package com.ixvebex.pc.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvebex.pc.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class CustomerAllocationSearchActivity_ViewBinding implements Unbinder {
    private CustomerAllocationSearchActivity target;

    /**
     * Both clickable views are held so unbind can remove the listeners it set.
     */
    private View clearView;
    private View cancelView;

    public CustomerAllocationSearchActivity_ViewBinding(final CustomerAllocationSearchActivity target, View source) {
        this.target = target;

        View view;
        target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.customer_allocation_search_smart_refresh_layout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
        target.rvList = Utils.findRequiredViewAsType(source, R.id.customer_allocation_search_rv, "field 'rvList'", RecyclerView.class);
        target.etSearch = Utils.findRequiredViewAsType(source, R.id.customer_allocation_search_et, "field 'etSearch'", EditText.class);
        // The clear icon is both a field and a click target, so it is looked up once, then cast to
        // ImageView for the field and reused for the listener.
        view = Utils.findRequiredView(source, R.id.customer_allocation_search_clear_iv, "field 'ivClear' and method 'onViewClick'");
        target.ivClear = Utils.castView(view, R.id.customer_allocation_search_clear_iv, "field 'ivClear'", ImageView.class);
        clearView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        // The cancel text has no field; it is found only to attach the click handler.
        view = Utils.findRequiredView(source, R.id.customer_allocation_search_cancel_tv, "method 'onViewClick'");
        cancelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        CustomerAllocationSearchActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.smartRefreshLayout = null;
        target.rvList = null;
        target.etSearch = null;
        target.ivClear = null;

        // Detaching the listeners drops the anonymous handlers, which hold the activity through
        // the final target parameter.
        clearView.setOnClickListener(null);
        clearView = null;
        cancelView.setOnClickListener(null);
        cancelView = null;
    }
}
