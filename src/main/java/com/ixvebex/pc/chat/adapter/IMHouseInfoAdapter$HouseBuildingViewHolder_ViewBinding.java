/*
 * Attaches an IMHouseInfoAdapter.HouseBuildingViewHolder to its row view: the constructor finds
 * the floor photo, name, address, price and check box by id inside source and assigns them to the
 * holder's fields, and unbind nulls those fields again.
 */
package com.ixvebex.pc.chat.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvebex.pc.R;

public class IMHouseInfoAdapter$HouseBuildingViewHolder_ViewBinding implements Unbinder {
    /**
     * Null after unbind, which is how a second unbind call is detected and rejected with an
     * exception.
     */
    private IMHouseInfoAdapter.HouseBuildingViewHolder target;

    public IMHouseInfoAdapter$HouseBuildingViewHolder_ViewBinding(IMHouseInfoAdapter.HouseBuildingViewHolder target, View source) {
        this.target = target;

        // findRequiredViewAsType looks up and casts in one step, so a missing id or a view of
        // another class fails here rather than at first use.
        target.mIv_FloorPhoto = Utils.findRequiredViewAsType(source, R.id.item_house_floor_photo_iv, "field 'mIv_FloorPhoto'", ImageView.class);
        target.mTv_FloorName = Utils.findRequiredViewAsType(source, R.id.item_house_floor_name_tv, "field 'mTv_FloorName'", TextView.class);
        target.mTv_FloorAddress = Utils.findRequiredViewAsType(source, R.id.item_house_floor_address_tv, "field 'mTv_FloorAddress'", TextView.class);
        target.mTv_FloorPrice = Utils.findRequiredViewAsType(source, R.id.item_house_floor_price_tv, "field 'mTv_FloorPrice'", TextView.class);
        target.mCb_FloorCheck = Utils.findRequiredViewAsType(source, R.id.item_house_floor_check_cb, "field 'mCb_FloorCheck'", CheckBox.class);
    }

    @Override
    public void unbind() {
        IMHouseInfoAdapter.HouseBuildingViewHolder target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mIv_FloorPhoto = null;
        target.mTv_FloorName = null;
        target.mTv_FloorAddress = null;
        target.mTv_FloorPrice = null;
        target.mCb_FloorCheck = null;

    }
}
