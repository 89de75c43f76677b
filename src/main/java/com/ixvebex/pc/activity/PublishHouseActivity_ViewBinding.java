/*
 * Connects PublishHouseActivity's views to its fields and handlers. The constructor looks up each
 * required view by id and assigns the title field, price label, price switch and list. It routes
 * switch changes to onCheckChanged, and clicks on the price-type row and the publish button to
 * onViewClick. unbind reverses this by clearing the fields and removing the listeners, and it may
 * run only once.
 */
package com.ixvebex.pc.activity;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvebex.pc.R;

public class PublishHouseActivity_ViewBinding implements Unbinder {
    private PublishHouseActivity target;

    /**
     * Kept only so that unbind can detach the listeners attached here.
     */
    private View priceSelectView;
    private View priceTypeView;
    private View publishButtonView;

    public PublishHouseActivity_ViewBinding(final PublishHouseActivity target, View source) {
        this.target = target;

        target.mTitleV = Utils.findRequiredViewAsType(source, R.id.publish_title, "field 'mTitleV'", EditText.class);
        target.mPriceType = Utils.findRequiredViewAsType(source, R.id.price_type_text, "field 'mPriceType'", TextView.class);
        View view;
        // Looked up once and then cast, so the same view serves as the field and also carries the
        // change listener.
        view = Utils.findRequiredView(source, R.id.house_price_select, "field 'mPriceSelect' and method 'onCheckChanged'");
        target.mPriceSelect = Utils.castView(view, R.id.house_price_select, "field 'mPriceSelect'", SwitchCompat.class);
        priceSelectView = view;
        ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                target.onCheckChanged(isChecked);
            }
        });
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.publish_recy, "field 'mRecyclerView'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.price_type_rela, "method 'onViewClick'");
        priceTypeView = view;
        // The debouncing listener drops repeat clicks that arrive in quick succession before it
        // calls the shared handler.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.publish_btn, "method 'onViewClick'");
        publishButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClick(clicked);
            }
        });
    }

    @Override
    public void unbind() {
        PublishHouseActivity target = this.target;
        // A second unbind throws instead of passing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing these drops the activity's references to the bound views.
        target.mTitleV = null;
        target.mPriceType = null;
        target.mPriceSelect = null;
        target.mRecyclerView = null;

        ((CompoundButton) priceSelectView).setOnCheckedChangeListener(null);
        priceSelectView = null;
        priceTypeView.setOnClickListener(null);
        priceTypeView = null;
        publishButtonView.setOnClickListener(null);
        publishButtonView = null;
    }
}
