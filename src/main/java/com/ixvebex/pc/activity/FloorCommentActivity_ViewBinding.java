/*
 * Binds the score list, comment text, photo grid and anonymous switch of FloorCommentActivity. It
 * forwards clicks on floor_comment_commit_btn to the activity's onClick through a
 * DebouncingOnClickListener, and unbind clears all of these.
 */
package com.ixvebex.pc.activity;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvebex.pc.R;

public class FloorCommentActivity_ViewBinding implements Unbinder {
  private FloorCommentActivity target;

  /**
   * Kept so unbind can detach the click listener from the commit button.
   */
  private View commitButton;

  public FloorCommentActivity_ViewBinding(final FloorCommentActivity target, View source) {
    this.target = target;

    target.mScoreRecy = Utils.findRequiredViewAsType(source, R.id.coment_score_recy, "field 'mScoreRecy'", RecyclerView.class);
    target.mTvComment = Utils.findRequiredViewAsType(source, R.id.floor_comment_content_tv, "field 'mTvComment'", TextView.class);
    target.mRvUploadImg = Utils.findRequiredViewAsType(source, R.id.floor_comment_add_img_rv, "field 'mRvUploadImg'", RecyclerView.class);
    target.mSwitchAnonymousComment = Utils.findRequiredViewAsType(source, R.id.floor_comment_anonymous_switch_btn, "field 'mSwitchAnonymousComment'", SwitchCompat.class);
    // findRequiredView throws if the layout lacks the commit button, so the activity's layout must
    // contain it.
    View view = Utils.findRequiredView(source, R.id.floor_comment_commit_btn, "method 'onClick'");
    this.commitButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    FloorCommentActivity target = this.target;
    // A second unbind throws, since the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mScoreRecy = null;
    target.mTvComment = null;
    target.mRvUploadImg = null;
    target.mSwitchAnonymousComment = null;

    commitButton.setOnClickListener(null);
    this.commitButton = null;
  }
}
