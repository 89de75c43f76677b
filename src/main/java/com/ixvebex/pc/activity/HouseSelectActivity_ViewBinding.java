/*
 * Assigns the activity's list view from select_recy when constructed and clears it in unbind,
 * which throws on a second call because the first call nulls target.
 */
package com.ixvebex.pc.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvebex.pc.R;

public class HouseSelectActivity_ViewBinding implements Unbinder {

    private HouseSelectActivity target;

    public HouseSelectActivity_ViewBinding(HouseSelectActivity target, View view) {
        this.target = target;
        target.mRecyclerView = Utils.findRequiredViewAsType(view, R.id.select_recy, "field 'mRecyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        HouseSelectActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.mRecyclerView = null;
    }

}
