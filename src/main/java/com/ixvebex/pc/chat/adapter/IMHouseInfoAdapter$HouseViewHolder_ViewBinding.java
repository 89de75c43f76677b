/*
 * Attaches an IMHouseInfoAdapter.HouseViewHolder to its row view: the constructor finds the photo,
 * title, floor name, price, info text and check box by id inside source and stores them in the
 * holder's fields; unbind nulls the same six fields.
 */
package com.ixvebex.pc.chat.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvebex.pc.R;

public class IMHouseInfoAdapter$HouseViewHolder_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, so calling unbind twice throws IllegalStateException.
     */
    private IMHouseInfoAdapter.HouseViewHolder target;

    public IMHouseInfoAdapter$HouseViewHolder_ViewBinding(IMHouseInfoAdapter.HouseViewHolder target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing or the view is not of the given
        // class, so layout mismatches surface when the holder is created.
        target.mIv_HousePhoto = Utils.findRequiredViewAsType(source, R.id.item_house_resources_photo_iv, "field 'mIv_HousePhoto'", ImageView.class);
        target.mTv_HouseTitle = Utils.findRequiredViewAsType(source, R.id.item_house_resources_title_tv, "field 'mTv_HouseTitle'", TextView.class);
        target.mTv_HouseFloorName = Utils.findRequiredViewAsType(source, R.id.item_house_resources_floor_name_tv, "field 'mTv_HouseFloorName'", TextView.class);
        target.mTv_HousePrice = Utils.findRequiredViewAsType(source, R.id.item_house_resources_price_tv, "field 'mTv_HousePrice'", TextView.class);
        target.mTv_HouseInfo = Utils.findRequiredViewAsType(source, R.id.item_house_resources_info_tv, "field 'mTv_HouseInfo'", TextView.class);
        target.mCb_HouseCheck = Utils.findRequiredViewAsType(source, R.id.item_house_resources_check_cb, "field 'mCb_HouseCheck'", CheckBox.class);
    }

    @Override
    public void unbind() {
        IMHouseInfoAdapter.HouseViewHolder target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // The holder's fields are nulled so its views can no longer be reached through it.
        target.mIv_HousePhoto = null;
        target.mTv_HouseTitle = null;
        target.mTv_HouseFloorName = null;
        target.mTv_HousePrice = null;
        target.mTv_HouseInfo = null;
        target.mCb_HouseCheck = null;

    }
}
