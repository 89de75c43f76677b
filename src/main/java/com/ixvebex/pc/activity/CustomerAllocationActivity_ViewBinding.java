/*
 * Binds the allocation screen's view pager into the activity field and clears it again on unbind,
 * failing if unbind is called a second time.
 */
package com.ixvebex.pc.activity;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvebex.pc.R;

public class CustomerAllocationActivity_ViewBinding implements Unbinder {
    private CustomerAllocationActivity target;

    public CustomerAllocationActivity_ViewBinding(CustomerAllocationActivity target, View source) {
        this.target = target;

        // Fails with an exception naming viewPager if the layout lacks this id or holds another
        // view type.
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.customer_allocation_vp, "field 'viewPager'", ViewPager.class);
    }

    @Override
    public void unbind() {
        CustomerAllocationActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.viewPager = null;
    }
}
