/*
 * Binds the six views of a chat-record row, found by id in the shared search-history item layout,
 * to the holder's fields, and clears them again on unbind. The ids match those of the contact
 * search row, so both adapters can inflate the same layout.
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

public class IMSearchHistoryListAdapter$SearchHistoryListViewHolder_ViewBinding implements Unbinder {
  /**
   * Cleared on unbind; null means the bindings are already gone.
   */
  private IMSearchHistoryListAdapter.SearchHistoryListViewHolder target;

  @UiThread
  public IMSearchHistoryListAdapter$SearchHistoryListViewHolder_ViewBinding(
      IMSearchHistoryListAdapter.SearchHistoryListViewHolder target, View source) {
    this.target = target;

    // Throws if any id is absent or has the wrong type, so a layout change must keep all six
    // views.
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
    IMSearchHistoryListAdapter.SearchHistoryListViewHolder target = this.target;
    // Unbinding twice throws because target is nulled after the first call.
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
