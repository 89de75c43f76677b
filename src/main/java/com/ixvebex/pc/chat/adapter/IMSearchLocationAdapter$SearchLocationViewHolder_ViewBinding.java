/*
 * Binds the three views of one search-result row to the holder's fields by resource id, and clears
 * them again on unbind. The constructor finds each view under the given source view and casts it
 * to the named type. Unbind can run only once: it nulls the target first, so a second call finds
 * nothing and throws.
 */
package com.ixvebex.pc.chat.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvebex.pc.R;

public class IMSearchLocationAdapter$SearchLocationViewHolder_ViewBinding implements Unbinder {
    private IMSearchLocationAdapter.SearchLocationViewHolder target;

    public IMSearchLocationAdapter$SearchLocationViewHolder_ViewBinding(IMSearchLocationAdapter.SearchLocationViewHolder target, View source) {
        this.target = target;

        // A missing id or a view of another type makes this lookup fail at once, and the quoted
        // field name says which one.
        target.mTv_Name = Utils.findRequiredViewAsType(source, R.id.item_im_send_location__tv, "field 'mTv_Name'", TextView.class);
        target.mTv_Address = Utils.findRequiredViewAsType(source, R.id.item_im_send_location_address_tv, "field 'mTv_Address'", TextView.class);
        target.mCb_Check = Utils.findRequiredViewAsType(source, R.id.item_im_send_location_check_cb, "field 'mCb_Check'", CheckBox.class);
    }

    @Override
    public void unbind() {
        IMSearchLocationAdapter.SearchLocationViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTv_Name = null;
        target.mTv_Address = null;
        target.mCb_Check = null;
    }
}
