/*
 * Fills the two view fields of a FloorsAdapter header holder from its row view and clears them
 * again; unbind drops the stored holder before clearing, so a second call throws.
 */
package com.ixvebex.pc.adapter;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvebex.pc.R;

public class FloorsAdapter$HouseItemHeaderViewHolder_ViewBinding implements Unbinder {
   private FloorsAdapter.HouseItemHeaderViewHolder target;

   public FloorsAdapter$HouseItemHeaderViewHolder_ViewBinding(FloorsAdapter.HouseItemHeaderViewHolder target, View source) {
      this.target = target;
      // Throws if the row layout has no view with this id or it has another type; the quoted field
      // name goes into that error message.
      target.mRLAllHouseHeader = Utils.findRequiredViewAsType(source, R.id.item_houses_all_house_header_rl, "field 'mRLAllHouseHeader'", RelativeLayout.class);
      target.mTvAllHouseNumber = Utils.findRequiredViewAsType(source, R.id.item_houses_all_house_number_tv, "field 'mTvAllHouseNumber'", TextView.class);
   }

   @Override
   public void unbind() {
      FloorsAdapter.HouseItemHeaderViewHolder target = this.target;
      if (target == null) {
         throw new IllegalStateException("Bindings already cleared.");
      } else {
         this.target = null;
         target.mRLAllHouseHeader = null;
         target.mTvAllHouseNumber = null;
      }
   }
}
