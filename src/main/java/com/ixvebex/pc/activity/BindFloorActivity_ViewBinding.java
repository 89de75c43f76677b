/*
 * Butter Knife view binding for BindFloorActivity. The constructor looks up the five annotated
 * views by id, stores them in the activity's fields and wires bind_floor_btn to the activity's
 * onClick; unbind reverses this by clearing the fields and the click listener.
 */
package com.ixvebex.pc.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvebex.pc.R;
import com.ixvebex.pc.view.SwitchSideBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class BindFloorActivity_ViewBinding implements Unbinder
{
    /**
     * Non-null from construction until unbind, which uses it to tell whether the bindings were
     * already cleared.
     */
    private BindFloorActivity activity;

    private View bindButton;
    public BindFloorActivity_ViewBinding(BindFloorActivity activity, View view)
    {
        this.activity = activity;

        // findRequiredViewAsType throws if the id is absent or the view has a different type,
        // naming the field in the message, so a layout mismatch fails at bind time.
        activity.mEmptyView = Utils.findRequiredViewAsType(view, R.id.bind_floor_empty, "field 'mEmptyView'", ScrollView.class);
        activity.mSmartRefreshLayout = Utils.findRequiredViewAsType(view, R.id.bind_floor_smart, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
        activity.mEmptyLinear = Utils.findRequiredViewAsType(view, R.id.bind_floor_empty_bg, "field 'mEmptyLinear'", LinearLayout.class);
        activity.mRecyclerView = Utils.findRequiredViewAsType(view, R.id.bind_floor_recy, "field 'mRecyclerView'", RecyclerView.class);
        activity.mSideBar = Utils.findRequiredViewAsType(view, R.id.bind_floor_side_bar, "field 'mSideBar'", SwitchSideBar.class);
        bindButton = Utils.findRequiredView(view, R.id.bind_floor_btn, "method 'onClick'");
        // The debouncing listener ignores further clicks until the main thread re-enables it, so a
        // quick double tap opens the search screen only once.
        bindButton.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View v)
            {
                activity.onClick();
            }
        });
    }

    @Override
    public void unbind()
    {
        BindFloorActivity activity = this.activity;
        if (activity == null)
        {
            // A second unbind fails loudly instead of touching views that were already released.
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.activity = null;


        activity.mEmptyView = null;
        activity.mSmartRefreshLayout = null;
        activity.mEmptyLinear = null;
        activity.mRecyclerView = null;
        activity.mSideBar = null;

        bindButton.setOnClickListener(null);
        bindButton = null;
    }
}
