/*
 * Attaches an IMHouseInfoAdapter.HouseModelViewHolder to its row view: the constructor looks up
 * the photo, name, number, layout, area, building type, use and check box views by id inside
 * source and assigns them to the holder's fields; unbind nulls the same eight fields and the
 * stored holder.
 */
package com.ixvebex.pc.chat.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvebex.pc.R;

public class IMHouseInfoAdapter$HouseModelViewHolder_ViewBinding implements Unbinder {
    /**
     * Non-null only between construction and the first unbind; a second unbind finds it null and
     * throws.
     */
    private IMHouseInfoAdapter.HouseModelViewHolder target;

    public IMHouseInfoAdapter$HouseModelViewHolder_ViewBinding(IMHouseInfoAdapter.HouseModelViewHolder target, View source) {
        this.target = target;

        // Each lookup also casts to the given class, so a missing id or a mismatched view type
        // throws here; the quoted text names the field for that message.
        target.mIv_HouseModelPhoto = Utils.findRequiredViewAsType(source, R.id.item_house_model_photo_iv, "field 'mIv_HouseModelPhoto'", ImageView.class);
        target.mTv_HouseModelName = Utils.findRequiredViewAsType(source, R.id.item_house_modeL_name_tv, "field 'mTv_HouseModelName'", TextView.class);
        target.mTv_HouseModelNo = Utils.findRequiredViewAsType(source, R.id.item_house_model_no_tv, "field 'mTv_HouseModelNo'", TextView.class);
        target.mTv_HouseFrame = Utils.findRequiredViewAsType(source, R.id.item_house_model_house_frame_tv, "field 'mTv_HouseFrame'", TextView.class);
        target.mTv_HouseArea = Utils.findRequiredViewAsType(source, R.id.item_house_model_area_tv, "field 'mTv_HouseArea'", TextView.class);
        target.mTv_HouseBuildingType = Utils.findRequiredViewAsType(source, R.id.item_house_model_building_type_tv, "field 'mTv_HouseBuildingType'", TextView.class);
        target.mTv_HouseUse = Utils.findRequiredViewAsType(source, R.id.item_house_model_house_use_tv, "field 'mTv_HouseUse'", TextView.class);
        target.mCb_HouseModelCheck = Utils.findRequiredViewAsType(source, R.id.item_house_model_check_cb, "field 'mCb_HouseModelCheck'", CheckBox.class);
    }

    @Override
    public void unbind() {
        IMHouseInfoAdapter.HouseModelViewHolder target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared before the fields are released, so the binding no longer references the holder
        // once unbind returns.
        this.target = null;

        target.mIv_HouseModelPhoto = null;
        target.mTv_HouseModelName = null;
        target.mTv_HouseModelNo = null;
        target.mTv_HouseFrame = null;
        target.mTv_HouseArea = null;
        target.mTv_HouseBuildingType = null;
        target.mTv_HouseUse = null;
        target.mCb_HouseModelCheck = null;

    }
}
