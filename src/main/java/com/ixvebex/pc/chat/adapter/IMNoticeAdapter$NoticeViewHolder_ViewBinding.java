/*
 * Looks up the four text views of a notice row by id and stores them in the holder's fields, then
 * clears those fields again on unbind. findRequiredViewAsType fails when an id is missing or names
 * a view of another type, so the row layout must contain all four ids as TextViews.
 */
package com.ixvebex.pc.chat.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvebex.pc.R;

public class IMNoticeAdapter$NoticeViewHolder_ViewBinding implements Unbinder {
  private IMNoticeAdapter.NoticeViewHolder target;

  @UiThread
  public IMNoticeAdapter$NoticeViewHolder_ViewBinding(IMNoticeAdapter.NoticeViewHolder target,
      View source) {
    this.target = target;

    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.item_notice_sys_title_tv, "field 'mTvTitle'", TextView.class);
    target.mTvReadState = Utils.findRequiredViewAsType(source, R.id.item_notice_sys_read_state_tv, "field 'mTvReadState'", TextView.class);
    target.mTvContent = Utils.findRequiredViewAsType(source, R.id.item_notice_sys_content_tv, "field 'mTvContent'", TextView.class);
    target.mTvTime = Utils.findRequiredViewAsType(source, R.id.item_notice_sys_time_tv, "field 'mTvTime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IMNoticeAdapter.NoticeViewHolder target = this.target;
    // A second unbind finds target already null and throws instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mTvReadState = null;
    target.mTvContent = null;
    target.mTvTime = null;
  }
}
