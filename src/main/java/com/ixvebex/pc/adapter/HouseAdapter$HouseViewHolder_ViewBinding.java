/*
 * Connects each widget in a house row's view tree to the matching field of a
 * HouseAdapter.HouseViewHolder, and later releases those references. The constructor resolves all
 * six views by id as soon as it runs, and unbind clears them. unbind may be called only once per
 * instance.
 */
package com.ixvebex.pc.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvebex.pc.R;

public class HouseAdapter$HouseViewHolder_ViewBinding implements Unbinder {
    private HouseAdapter.HouseViewHolder target;

    public HouseAdapter$HouseViewHolder_ViewBinding(HouseAdapter.HouseViewHolder target, View source) {
        this.target = target;

        // Each lookup throws when the id is absent from source or the view is not of the requested
        // class, so the row layout must contain all six ids with these widget types.
        target.mIvHouseImg = Utils.findRequiredViewAsType(source, R.id.item_house_image_iv, "field 'mIvHouseImg'", ImageView.class);
        target.mTvHouseName = Utils.findRequiredViewAsType(source, R.id.item_house_name_tv, "field 'mTvHouseName'", TextView.class);
        target.mTvHouseInfo = Utils.findRequiredViewAsType(source, R.id.item_house_info_tv, "field 'mTvHouseInfo'", TextView.class);
        target.mTvHouseTotalPrice = Utils.findRequiredViewAsType(source, R.id.item_house_total_price_tv, "field 'mTvHouseTotalPrice'", TextView.class);
        target.mTvHousePrice = Utils.findRequiredViewAsType(source, R.id.item_house_price_tv, "field 'mTvHousePrice'", TextView.class);
        target.mCheckBoxHouse = Utils.findRequiredViewAsType(source, R.id.item_house_check_box, "field 'mCheckBoxHouse'", CheckBox.class);
    }

    @Override
    public void unbind() {
        HouseAdapter.HouseViewHolder target = this.target;
        // target doubles as the bound flag, so a second unbind finds it null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mIvHouseImg = null;
        target.mTvHouseName = null;
        target.mTvHouseInfo = null;
        target.mTvHouseTotalPrice = null;
        target.mTvHousePrice = null;
        target.mCheckBoxHouse = null;
    }
}
