/*
 * Connects the name, delete and title widgets of a house intent row to the fields of a
 * HouseIntentAdapter.HouseIntentViewHolder, and clears them again in unbind.
 */
package com.ixvebex.pc.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvebex.pc.R;

public class HouseIntentAdapter$HouseIntentViewHolder_ViewBinding implements Unbinder {
    private HouseIntentAdapter.HouseIntentViewHolder target;

    public HouseIntentAdapter$HouseIntentViewHolder_ViewBinding(HouseIntentAdapter.HouseIntentViewHolder target, View source) {
        this.target = target;

        // Each view is looked up by id and cast at construction. A missing id or the wrong widget
        // class throws at once.
        target.mHouseName = Utils.findRequiredViewAsType(source, R.id.house_intent_name, "field 'mHouseName'", TextView.class);
        target.mDeleteV = Utils.findRequiredViewAsType(source, R.id.house_intent_delete, "field 'mDeleteV'", ImageView.class);
        target.mTitleV = Utils.findRequiredViewAsType(source, R.id.house_intent_title, "field 'mTitleV'", TextView.class);
    }

    @Override
    public void unbind() {
        HouseIntentAdapter.HouseIntentViewHolder target = this.target;
        // Clearing target marks the binding as released, so a second unbind throws instead of
        // running again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mHouseName = null;
        target.mDeleteV = null;
        target.mTitleV = null;
    }
}
