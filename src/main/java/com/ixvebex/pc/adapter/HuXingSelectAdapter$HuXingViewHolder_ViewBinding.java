/*
 * Connects the image, name, description and row widgets of a house type row to a
 * HuXingSelectAdapter.HuXingViewHolder, and clears them in unbind.
 */
package com.ixvebex.pc.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvebex.pc.R;

public class HuXingSelectAdapter$HuXingViewHolder_ViewBinding implements Unbinder {
    private HuXingSelectAdapter.HuXingViewHolder target;

    public HuXingSelectAdapter$HuXingViewHolder_ViewBinding(HuXingSelectAdapter.HuXingViewHolder target, View source) {
        this.target = target;

        // All four views are looked up by id once, at construction. Any id missing from the row
        // layout, or bound to a widget of another class, throws here.
        target.mImgV = Utils.findRequiredViewAsType(source, R.id.house_select_img, "field 'mImgV'", ImageView.class);
        target.mNameV = Utils.findRequiredViewAsType(source, R.id.huxing_name, "field 'mNameV'", TextView.class);
        target.mDescV = Utils.findRequiredViewAsType(source, R.id.huxing_desc, "field 'mDescV'", TextView.class);
        target.mRowV = Utils.findRequiredViewAsType(source, R.id.huxing_row, "field 'mRowV'", TextView.class);
    }

    @Override
    public void unbind() {
        HuXingSelectAdapter.HuXingViewHolder target = this.target;
        // target is nulled before the fields, so a repeated unbind is rejected rather than run
        // twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mImgV = null;
        target.mNameV = null;
        target.mDescV = null;
        target.mRowV = null;
    }
}
