/*
 * Looks up the two views of the comment-list header holder by resource id and stores them in its
 * fields. It releases those fields on unbind. ButterKnife.bind, called in the holder's
 * constructor, creates an instance of this class. Each instance can be unbound only once.
 */
package com.ixvebex.pc.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvebex.pc.R;

public class FloorCommentAdapter$FloorCommentHeaderViewHolder_ViewBinding implements Unbinder {
  private FloorCommentAdapter.FloorCommentHeaderViewHolder target;

  public FloorCommentAdapter$FloorCommentHeaderViewHolder_ViewBinding(FloorCommentAdapter.FloorCommentHeaderViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws an exception if source has no view with this id or the view is
    // of another type. The quoted field description goes into that exception's message.
    target.mTvOverallRating = Utils.findRequiredViewAsType(source, R.id.item_floor_comment_list_overall_rating_tv, "field 'mTvOverallRating'", TextView.class);
    target.mLLComment = Utils.findRequiredViewAsType(source, R.id.item_floor_comment_list_comment_ll, "field 'mLLComment'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    FloorCommentAdapter.FloorCommentHeaderViewHolder target = this.target;
    // A second unbind finds target already null and throws, so the holder's fields are cleared
    // only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvOverallRating = null;
    target.mLLComment = null;
  }
}
