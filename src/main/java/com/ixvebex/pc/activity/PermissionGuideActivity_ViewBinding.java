/*
 * Connects a PermissionGuideActivity to its inflated layout. The constructor looks up three
 * required views by id, casts them and stores them in the activity's fields. It also gives the
 * agree view a debounced click listener that forwards to onViewClick. unbind reverses all of this
 * and may run only once.
 */
package com.ixvebex.pc.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvebex.pc.R;

public class PermissionGuideActivity_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and nulled by unbind; a null value marks the bindings as already
     * cleared.
     */
    private PermissionGuideActivity target;

    /**
     * Kept only so that unbind can detach the click listener it installed.
     */
    private View agreeView;

    public PermissionGuideActivity_ViewBinding(final PermissionGuideActivity target, View source) {
        this.target = target;

        View view;
        target.mRvList = Utils.findRequiredViewAsType(source, R.id.activity_permission_guide_recycler_view, "field 'mRvList'", RecyclerView.class);
        target.mRLHeader = Utils.findRequiredViewAsType(source, R.id.activity_permission_guide_header_rl, "field 'mRLHeader'", RelativeLayout.class);
        target.mTvTips = Utils.findRequiredViewAsType(source, R.id.activity_permission_guide_tips_tv, "field 'mTvTips'", TextView.class);
        // The agree view has no field on the activity; it is looked up only to receive the click
        // handler.
        view = Utils.findRequiredView(source, R.id.activity_permission_agree_tv, "method 'onViewClick'");
        agreeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        PermissionGuideActivity target = this.target;
        // A second call to unbind fails here instead of silently nulling fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRvList = null;
        target.mRLHeader = null;
        target.mTvTips = null;

        agreeView.setOnClickListener(null);
        agreeView = null;
    }
}
