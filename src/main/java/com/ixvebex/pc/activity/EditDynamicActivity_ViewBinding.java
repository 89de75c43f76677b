/*
 * Looks up the activity's five bound views by id, stores them in its fields, and routes taps on
 * the floor row to its onClick. unbind reverses this by clearing those fields and the row's
 * listener. A second unbind throws because target is already null.
 */
package com.ixvebex.pc.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvebex.pc.R;

public class EditDynamicActivity_ViewBinding implements Unbinder {
    private EditDynamicActivity target;

    private View floorRelaView;

    public EditDynamicActivity_ViewBinding(final EditDynamicActivity target, View source) {
        this.target = target;

        View view;
        // Each lookup fails if the id is missing or has the wrong type; the string names the field
        // in that error.
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.edit_dynamic_imgs, "field 'mRecyclerView'", RecyclerView.class);
        target.mInputEd = Utils.findRequiredViewAsType(source, R.id.edit_dynamic_input, "field 'mInputEd'", EditText.class);
        target.mInputNum = Utils.findRequiredViewAsType(source, R.id.edit_dynamic_input_num, "field 'mInputNum'", TextView.class);
        target.mFloorNameV = Utils.findRequiredViewAsType(source, R.id.edit_dynamic_floor_name, "field 'mFloorNameV'", TextView.class);
        target.mAttention = Utils.findRequiredViewAsType(source, R.id.edit_dynamic_attention, "field 'mAttention'", TextView.class);
        view = Utils.findRequiredView(source, R.id.edit_dynamic_floor_rela, "method 'onClick'");
        floorRelaView = view;
        // The debouncing listener ignores a click that comes too soon after another, so a double
        // tap does not open the picker twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick();
            }
        });
    }

    @Override
    public void unbind() {
        EditDynamicActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing target first is what makes a repeated unbind throw.
        this.target = null;

        target.mRecyclerView = null;
        target.mInputEd = null;
        target.mInputNum = null;
        target.mFloorNameV = null;
        target.mAttention = null;

        floorRelaView.setOnClickListener(null);
        floorRelaView = null;
    }
}
