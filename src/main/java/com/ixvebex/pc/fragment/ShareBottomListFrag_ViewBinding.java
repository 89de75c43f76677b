/*
 * Finds the share list RecyclerView in ShareBottomListFrag's inflated layout and sends debounced
 * cancel-button taps to the fragment's onViewClick. unbind clears the field and the listener, and
 * throws if called twice.
 */
package com.ixvebex.pc.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvebex.pc.R;

public class ShareBottomListFrag_ViewBinding implements Unbinder {
    private ShareBottomListFrag target;

    private View cancelView;

    public ShareBottomListFrag_ViewBinding(ShareBottomListFrag target, View source) {
        this.target = target;

        target.rvList = Utils.findRequiredViewAsType(source, R.id.share_list_rv, "field 'rvList'", RecyclerView.class);
        // The cancel view is not stored on the fragment; it is kept here only so unbind can detach
        // its listener.
        cancelView = Utils.findRequiredView(source, R.id.share_cancel, "method 'onViewClick'");
        cancelView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        ShareBottomListFrag target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvList = null;

        cancelView.setOnClickListener(null);
        cancelView = null;
    }
}
