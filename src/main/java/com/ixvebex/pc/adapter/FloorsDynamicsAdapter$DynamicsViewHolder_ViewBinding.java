/*
 * Binds the thirteen views of a row for an entry with a non-zero adviser id to the fields of a
 * DynamicsViewHolder, looking each one up by id in the given row view. The constructor fills every
 * field that the adapter's bind step later reads. unbind nulls them again and works once per
 * instance.
 */
package com.ixvebex.pc.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvebex.pc.R;
import com.ixvebex.pc.view.MessagePicturesLayout;
import com.makeramen.roundedimageview.RoundedImageView;

public class FloorsDynamicsAdapter$DynamicsViewHolder_ViewBinding implements Unbinder {
  /**
   * Bound holder. It is null after unbind, which marks the bindings as cleared.
   */
  private FloorsDynamicsAdapter.DynamicsViewHolder target;

  /**
   * findRequiredViewAsType throws an IllegalStateException naming the quoted field when an id is
   * missing from source or the view has another type. mMessagePicturesLayout must really be a
   * MessagePicturesLayout, and both head and video images must be RoundedImageView, because the
   * adapter calls setData and setCornerRadius on them.
   */
  public FloorsDynamicsAdapter$DynamicsViewHolder_ViewBinding(
      FloorsDynamicsAdapter.DynamicsViewHolder target, View source) {
    this.target = target;

    target.mHeadV = Utils.findRequiredViewAsType(source, R.id.item_dynamics_head, "field 'mHeadV'", RoundedImageView.class);
    target.mNameV = Utils.findRequiredViewAsType(source, R.id.item_dynamics_name, "field 'mNameV'", TextView.class);
    target.mFloorV = Utils.findRequiredViewAsType(source, R.id.item_dynamics_floor, "field 'mFloorV'", TextView.class);
    target.mContentV = Utils.findRequiredViewAsType(source, R.id.item_dynamics_content, "field 'mContentV'", TextView.class);
    target.mMessagePicturesLayout = Utils.findRequiredViewAsType(source, R.id.item_dynamics_images, "field 'mMessagePicturesLayout'", MessagePicturesLayout.class);
    target.mVideoRela = Utils.findRequiredViewAsType(source, R.id.item_dynamics_video_rela, "field 'mVideoRela'", RelativeLayout.class);
    target.mVideoImg = Utils.findRequiredViewAsType(source, R.id.item_dynamics_video_img, "field 'mVideoImg'", RoundedImageView.class);
    target.mTimeV = Utils.findRequiredViewAsType(source, R.id.item_dynamics_time, "field 'mTimeV'", TextView.class);
    target.mDeleteV = Utils.findRequiredViewAsType(source, R.id.item_dynamics_delete, "field 'mDeleteV'", TextView.class);
    target.mAttentionRela = Utils.findRequiredViewAsType(source, R.id.item_dynamics_attention_rela, "field 'mAttentionRela'", RelativeLayout.class);
    target.mAttentionIcon = Utils.findRequiredViewAsType(source, R.id.item_dynamics_attention_icon, "field 'mAttentionIcon'", ImageView.class);
    target.mErrMessage = Utils.findRequiredViewAsType(source, R.id.item_dynamics_err_message, "field 'mErrMessage'", TextView.class);
    target.mErrArrow = Utils.findRequiredViewAsType(source, R.id.item_dynamics_err_arrow, "field 'mErrArrow'", ImageView.class);
  }

  @Override
  public void unbind() {
    // The local copy is taken and the field nulled first. A second call then finds null and throws
    // rather than succeeding silently.
    FloorsDynamicsAdapter.DynamicsViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mHeadV = null;
    target.mNameV = null;
    target.mFloorV = null;
    target.mContentV = null;
    target.mMessagePicturesLayout = null;
    target.mVideoRela = null;
    target.mVideoImg = null;
    target.mTimeV = null;
    target.mDeleteV = null;
    target.mAttentionRela = null;
    target.mAttentionIcon = null;
    target.mErrMessage = null;
    target.mErrArrow = null;
  }
}
