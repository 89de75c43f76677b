/*
 * Binds the name view, the address view and the checkbox of one send-location row to the holder's
 * fields by id. Unbind nulls the target first and then the three fields. This means a repeated
 * unbind throws, and the holder keeps no references to the views after it.
 */
package com.ixvebex.pc.chat.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvebex.pc.R;

public class IMSendLocationAdapter$SendLocationViewHolder_ViewBinding implements Unbinder {
    private IMSendLocationAdapter.SendLocationViewHolder target;

    public IMSendLocationAdapter$SendLocationViewHolder_ViewBinding(IMSendLocationAdapter.SendLocationViewHolder target, View source) {
        this.target = target;

        // A failed lookup or a wrong view type raises an error at once, and the message names the
        // field.
        target.mTv_Name = Utils.findRequiredViewAsType(source, R.id.item_im_send_location__tv, "field 'mTv_Name'", TextView.class);
        target.mTv_Address = Utils.findRequiredViewAsType(source, R.id.item_im_send_location_address_tv, "field 'mTv_Address'", TextView.class);
        target.mCb_Check = Utils.findRequiredViewAsType(source, R.id.item_im_send_location_check_cb, "field 'mCb_Check'", CheckBox.class);
    }

    @Override
    public void unbind() {
        IMSendLocationAdapter.SendLocationViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTv_Name = null;
        target.mTv_Address = null;
        target.mCb_Check = null;
    }
}
