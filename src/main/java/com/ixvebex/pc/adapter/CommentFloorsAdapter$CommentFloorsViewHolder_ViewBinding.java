/*
 * Looks up each view of a floor list row by its id, stores it in the matching field of a
 * CommentFloorsAdapter.CommentFloorsViewHolder, and sets those fields back to null in unbind. Each
 * lookup goes through ButterKnife's Utils, which throws with the quoted field description when a
 * required view is missing or has the wrong type. A row whose layout lacks any of these ids
 * therefore fails while the holder is being built, not later during binding.
 */
package com.ixvebex.pc.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvebex.pc.R;

public class CommentFloorsAdapter$CommentFloorsViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder whose fields were filled. It stays set until unbind, and afterwards null marks the
   * bindings as cleared.
   */
  private CommentFloorsAdapter.CommentFloorsViewHolder target;

  public CommentFloorsAdapter$CommentFloorsViewHolder_ViewBinding(
      CommentFloorsAdapter.CommentFloorsViewHolder target, View source) {
    this.target = target;

    target.mFloorImg = Utils.findRequiredViewAsType(source, R.id.comment_floor_img, "field 'mFloorImg'", ImageView.class);
    // The only lookup without a type argument, so any kind of View is accepted for mStateView.
    target.mStateView = Utils.findRequiredView(source, R.id.comment_floor_state_view, "field 'mStateView'");
    target.mStateV = Utils.findRequiredViewAsType(source, R.id.comment_floor_state, "field 'mStateV'", TextView.class);
    target.mNameV = Utils.findRequiredViewAsType(source, R.id.comment_floor_name, "field 'mNameV'", TextView.class);
    target.mAdressV = Utils.findRequiredViewAsType(source, R.id.comment_floor_adress, "field 'mAdressV'", TextView.class);
    target.mBuildingV = Utils.findRequiredViewAsType(source, R.id.comment_floor_building_type, "field 'mBuildingV'", TextView.class);
    target.mPriceV = Utils.findRequiredViewAsType(source, R.id.comment_floor_price, "field 'mPriceV'", TextView.class);
    target.mButton = Utils.findRequiredViewAsType(source, R.id.comment_floor_bind_btn, "field 'mButton'", Button.class);
  }

  @Override
  public void unbind() {
    CommentFloorsAdapter.CommentFloorsViewHolder target = this.target;
    // A second unbind call lands here and throws, so each binding can be cleared only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields are, so the check above already fails on any
    // later call.
    this.target = null;

    target.mFloorImg = null;
    target.mStateView = null;
    target.mStateV = null;
    target.mNameV = null;
    target.mAdressV = null;
    target.mBuildingV = null;
    target.mPriceV = null;
    target.mButton = null;
  }
}
