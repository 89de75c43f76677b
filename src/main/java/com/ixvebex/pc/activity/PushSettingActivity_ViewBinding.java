/*
 * Binds PushSettingActivity's status text to tvPush and routes its clicks, through a debouncing
 * listener, to onClick. unbind clears the field and the listener, and it throws if called a second
 * time.
 */
package com.ixvebex.pc.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvebex.pc.R;

public class PushSettingActivity_ViewBinding implements Unbinder {
    private PushSettingActivity target;

    private View pushView;

    public PushSettingActivity_ViewBinding(final PushSettingActivity target, View source) {
        this.target = target;

        View view;
        // One lookup serves as both the field and the click target, because the same view shows
        // the status and is tapped.
        view = Utils.findRequiredView(source, R.id.push_setting_push_tv, "field 'tvPush' and method 'onClick'");
        target.tvPush = Utils.castView(view, R.id.push_setting_push_tv, "field 'tvPush'", TextView.class);
        pushView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
    }

    @Override
    public void unbind() {
        PushSettingActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvPush = null;

        // Removing the listener drops the view's path back to the activity through the handler.
        pushView.setOnClickListener(null);
        pushView = null;
    }
}
