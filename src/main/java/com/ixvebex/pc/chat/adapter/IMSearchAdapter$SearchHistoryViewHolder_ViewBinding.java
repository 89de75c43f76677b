/*
 * Finds the six views of a search result row by id, one avatar image view and five text views, and
 * assigns them to the holder's package-visible fields. unbind nulls those fields so the holder no
 * longer references the row's views.
 */
package com.ixvebex.pc.chat.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvebex.pc.R;

import io.rong.imkit.widget.AsyncImageView;

public class IMSearchAdapter$SearchHistoryViewHolder_ViewBinding implements Unbinder {
  private IMSearchAdapter.SearchHistoryViewHolder target;

  @UiThread
  public IMSearchAdapter$SearchHistoryViewHolder_ViewBinding(
      IMSearchAdapter.SearchHistoryViewHolder target, View source) {
    this.target = target;

    // Throws if the layout lacks this id or the view is not of that type, so
    // im_search_history_item must define all six.
    target.mImgV = Utils.findRequiredViewAsType(source, R.id.im_search_history_item_img, "field 'mImgV'", AsyncImageView.class);
    target.mNameV = Utils.findRequiredViewAsType(source, R.id.im_search_history_item_name, "field 'mNameV'", TextView.class);
    target.mRecordV = Utils.findRequiredViewAsType(source, R.id.im_search_history_item_record, "field 'mRecordV'", TextView.class);
    target.mTimeV = Utils.findRequiredViewAsType(source, R.id.im_search_history_item_time, "field 'mTimeV'", TextView.class);
    target.mTv_Title = Utils.findRequiredViewAsType(source, R.id.im_search_history_item_title_tv, "field 'mTv_Title'", TextView.class);
    target.mTv_UserType = Utils.findRequiredViewAsType(source, R.id.im_search_history_item_user_type_tv, "field 'mTv_UserType'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IMSearchAdapter.SearchHistoryViewHolder target = this.target;
    // A second unbind finds target already null and throws IllegalStateException instead of
    // silently returning.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImgV = null;
    target.mNameV = null;
    target.mRecordV = null;
    target.mTimeV = null;
    target.mTv_Title = null;
    target.mTv_UserType = null;
  }
}
