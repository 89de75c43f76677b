/*
 * Binds PersonalizedActivity's title row and toggle image from the inflated layout. It routes the
 * toggle's clicks, debounced, to onViewClicked. unbind nulls both fields, detaches the listener
 * and throws if called a second time.
 */
package com.ixvebex.pc.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvebex.pc.R;

public class PersonalizedActivity_ViewBinding implements Unbinder {
    private PersonalizedActivity target;

    /**
     * Holds the toggle view so that unbind can remove its listener after the activity's field is
     * nulled.
     */
    private View ivAgreeView;

    public PersonalizedActivity_ViewBinding(final PersonalizedActivity target, View source) {
        this.target = target;

        View view;
        target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
        // A single lookup serves both the ivAgree field and the click handler, so the error text
        // names both.
        view = Utils.findRequiredView(source, R.id.iv_agree, "field 'ivAgree' and method 'onViewClicked'");
        // castView checks that the found view really is an ImageView before it is assigned.
        target.ivAgree = Utils.castView(view, R.id.iv_agree, "field 'ivAgree'", ImageView.class);
        ivAgreeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        PersonalizedActivity target = this.target;
        // Guards against double unbinding; target is null only after a previous unbind.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rlTitle = null;
        target.ivAgree = null;

        ivAgreeView.setOnClickListener(null);
        ivAgreeView = null;
    }
}
