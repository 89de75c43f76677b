/*
 * Binds the intended-property screen. The list view from intent_house_recy is assigned to the
 * activity, and the add button gets a debounced click listener that calls onClickAdd. The button
 * is kept here so unbind can detach that listener. unbind also clears the list field and throws if
 * called a second time.
 */
package com.ixvebex.pc.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvebex.pc.R;

public class IntentHouseActivity_ViewBinding implements Unbinder {

    private IntentHouseActivity target;

    private View addButton;

    public IntentHouseActivity_ViewBinding(IntentHouseActivity target, View view) {
        this.target = target;
        target.mRecyclerView = Utils.findRequiredViewAsType(view, R.id.intent_house_recy, "field 'mRecyclerView'", RecyclerView.class);
        View view1 = Utils.findRequiredView(view, R.id.intent_house_add, "method 'onClickAdd'");
        this.addButton = view1;
        view1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickAdd();
            }
        });
    }

    @Override
    public void unbind() {
        IntentHouseActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.mRecyclerView = null;

        addButton.setOnClickListener(null);
        addButton = null;
    }
}
