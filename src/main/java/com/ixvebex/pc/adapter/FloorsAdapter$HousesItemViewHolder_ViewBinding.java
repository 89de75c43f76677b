/*
 * Looks up the eight views of a FloorsAdapter row holder by id and assigns them to its fields,
 * then releases them on unbind. Each lookup throws, naming the field in its message, when the row
 * layout lacks the id or holds a view of another type. The holder is kept only until unbind, so
 * each binding object can be unbound once.
 */
package com.ixvebex.pc.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvebex.pc.R;

public class FloorsAdapter$HousesItemViewHolder_ViewBinding implements Unbinder {
   private FloorsAdapter.HousesItemViewHolder target;

   public FloorsAdapter$HousesItemViewHolder_ViewBinding(FloorsAdapter.HousesItemViewHolder target, View source) {
      this.target = target;
      target.mIvHouseImg = Utils.findRequiredViewAsType(source, R.id.item_houses_img_iv, "field 'mIvHouseImg'", ImageView.class);
      target.mTvHouseVerifyState = Utils.findRequiredViewAsType(source, R.id.item_houses_verify_state_tv, "field 'mTvHouseVerifyState'", TextView.class);
      // mViewState is typed as a plain View, so no type check is made for it.
      target.mViewState = Utils.findRequiredView(source, R.id.item_state_view, "field 'mViewState'");
      target.mTvHouseName = Utils.findRequiredViewAsType(source, R.id.item_houses_name_tv, "field 'mTvHouseName'", TextView.class);
      target.mtvHouseAddress = Utils.findRequiredViewAsType(source, R.id.item_houses_address_tv, "field 'mtvHouseAddress'", TextView.class);
      target.mTvPriceInfo = Utils.findRequiredViewAsType(source, R.id.item_houses_price_info_tv, "field 'mTvPriceInfo'", TextView.class);
      target.mTvHouseNumber = Utils.findRequiredViewAsType(source, R.id.item_house_number_tv, "field 'mTvHouseNumber'", TextView.class);
      target.mIvHouseBinding = Utils.findRequiredViewAsType(source, R.id.item_houses_bind_iv, "field 'mIvHouseBinding'", ImageView.class);
   }

   @Override
   public void unbind() {
      FloorsAdapter.HousesItemViewHolder target = this.target;
      if (target == null) {
         throw new IllegalStateException("Bindings already cleared.");
      } else {
         // Clearing the reference before the fields makes any later unbind hit the null check and
         // throw.
         this.target = null;
         target.mIvHouseImg = null;
         target.mTvHouseVerifyState = null;
         target.mViewState = null;
         target.mTvHouseName = null;
         target.mtvHouseAddress = null;
         target.mTvPriceInfo = null;
         target.mTvHouseNumber = null;
         target.mIvHouseBinding = null;
      }
   }
}
