/*
 * Connects each annotated text view field of the description fragment to the view with its id
 * under the given root. It sets no listeners, so unbind only clears those fields.
 */
package com.ixvebex.pc.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvebex.pc.R;

public class FloorDescriptionFragment_ViewBinding implements Unbinder {
    private FloorDescriptionFragment target;

    public FloorDescriptionFragment_ViewBinding(FloorDescriptionFragment target, View source) {
        this.target = target;

        // Each lookup fails with an exception naming the field if the id is missing or the view is
        // not a TextView.
        target.mTvFloorPrice = Utils.findRequiredViewAsType(source, R.id.fragment_floor_des_price_tv, "field 'mTvFloorPrice'", TextView.class);
        target.mTvFloorFrame = Utils.findRequiredViewAsType(source, R.id.fragment_floor_des_frame_tv, "field 'mTvFloorFrame'", TextView.class);
        target.mTvFloorAddress = Utils.findRequiredViewAsType(source, R.id.fragment_floor_des_address_tv, "field 'mTvFloorAddress'", TextView.class);
        target.mTvFloorOpeningDate = Utils.findRequiredViewAsType(source, R.id.fragment_floor_des_opening_date_tv, "field 'mTvFloorOpeningDate'", TextView.class);
        target.mTvFloorHouseShellOutDate = Utils.findRequiredViewAsType(source, R.id.fragment_floor_des_house_shell_out_date_tv, "field 'mTvFloorHouseShellOutDate'", TextView.class);
        target.mTvGreeningRate = Utils.findRequiredViewAsType(source, R.id.fragment_floor_des_virescence_rate_tv, "field 'mTvGreeningRate'", TextView.class);
        target.mTvFloorCubageRate = Utils.findRequiredViewAsType(source, R.id.fragment_floor_des_cubage_rate_tv, "field 'mTvFloorCubageRate'", TextView.class);
        target.mTvFloorDesContent = Utils.findRequiredViewAsType(source, R.id.fragment_floor_des_content_tv, "field 'mTvFloorDesContent'", TextView.class);
    }

    @Override
    public void unbind() {
        FloorDescriptionFragment target = this.target;
        // unbind can run only once; a later call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvFloorPrice = null;
        target.mTvFloorFrame = null;
        target.mTvFloorAddress = null;
        target.mTvFloorOpeningDate = null;
        target.mTvFloorHouseShellOutDate = null;
        target.mTvGreeningRate = null;
        target.mTvFloorCubageRate = null;
        target.mTvFloorDesContent = null;
    }
}
