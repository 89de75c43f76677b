/*
 * Fills the fourteen view fields of a single floor-comment row holder from its inflated row view
 * when constructed, and nulls the same fourteen fields in unbind. The holder's constructor reaches
 * this class through ButterKnife.bind. The binding keeps the holder in target until unbind. Any of
 * the lookups fails the whole construction if its id is missing or the view is of another type. A
 * field added to the holder with @BindView needs a matching lookup here and a matching null
 * assignment in unbind.
 */
package com.ixvebex.pc.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvebex.pc.R;
import com.ixvebex.pc.view.MessagePicturesLayout;
import com.ixvebex.pc.view.RatingBar;
import com.ixvebex.pc.view.SVListView;
import com.ms.square.android.expandabletextview.ExpandableTextView;

public class FloorCommentAdapter$FloorCommentViewHolder_ViewBinding implements Unbinder {
  private FloorCommentAdapter.FloorCommentViewHolder target;

  public FloorCommentAdapter$FloorCommentViewHolder_ViewBinding(FloorCommentAdapter.FloorCommentViewHolder target,
      View source) {
    this.target = target;

    // Each lookup both finds and casts. A view declared as ImageView in the holder but laid out as
    // another widget class fails here, at construction, and not later during binding.
    target.mRIvAvatar = Utils.findRequiredViewAsType(source, R.id.item_floor_comment_round_iv, "field 'mRIvAvatar'", ImageView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.item_floor_comment_name_tv, "field 'mTvName'", TextView.class);
    target.mRatingBar = Utils.findRequiredViewAsType(source, R.id.item_floor_comment_rating_bar, "field 'mRatingBar'", RatingBar.class);
    target.mLLThumbUp = Utils.findRequiredViewAsType(source, R.id.item_floor_comment_thumb_up_ll, "field 'mLLThumbUp'", LinearLayout.class);
    target.mIvThumbUp = Utils.findRequiredViewAsType(source, R.id.item_floor_comment_thumb_up_iv, "field 'mIvThumbUp'", ImageView.class);
    target.mEtvCommentContent = Utils.findRequiredViewAsType(source, R.id.item_floor_comment_expandable_tv, "field 'mEtvCommentContent'", ExpandableTextView.class);
    target.mMsgPicLayout = Utils.findRequiredViewAsType(source, R.id.item_floor_comment_msg_pictures_layout, "field 'mMsgPicLayout'", MessagePicturesLayout.class);
    target.mTvCommentDate = Utils.findRequiredViewAsType(source, R.id.item_floor_comment_date_tv, "field 'mTvCommentDate'", TextView.class);
    target.mLLLike = Utils.findRequiredViewAsType(source, R.id.item_floor_comment_like_ll, "field 'mLLLike'", LinearLayout.class);
    target.mIvLike = Utils.findRequiredViewAsType(source, R.id.item_floor_comment_like_iv, "field 'mIvLike'", ImageView.class);
    target.mTvLike = Utils.findRequiredViewAsType(source, R.id.item_floor_comment_like_tv, "field 'mTvLike'", TextView.class);
    target.mLLReply = Utils.findRequiredViewAsType(source, R.id.item_floor_comment_reply_ll, "field 'mLLReply'", LinearLayout.class);
    target.mTvReply = Utils.findRequiredViewAsType(source, R.id.item_floor_comment_reply_tv, "field 'mTvReply'", TextView.class);
    // The child-comment list is looked up last. No lookup depends on another, so the order only
    // mirrors the declaration order of the holder's fields.
    target.mSVLvChildComment = Utils.findRequiredViewAsType(source, R.id.item_floor_comment_reply_sv_list_view, "field 'mSVLvChildComment'", SVListView.class);
  }

  @Override
  public void unbind() {
    FloorCommentAdapter.FloorCommentViewHolder target = this.target;
    // Clearing target before the fields means a repeated call stops at this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field drops the holder's references to the row's views. Any use of a field
    // after unbind sees null.
    target.mRIvAvatar = null;
    target.mTvName = null;
    target.mRatingBar = null;
    target.mLLThumbUp = null;
    target.mIvThumbUp = null;
    target.mEtvCommentContent = null;
    target.mMsgPicLayout = null;
    target.mTvCommentDate = null;
    target.mLLLike = null;
    target.mIvLike = null;
    target.mTvLike = null;
    target.mLLReply = null;
    target.mTvReply = null;
    target.mSVLvChildComment = null;
  }
}
