/*
 * Fills MessageFragment's mTvTitle with the title TextView from the given view and clears it on
 * unbind; binding fails fast if the id is absent.
 */
package com.ixvebex.pc.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvebex.pc.R;

public class MessageFragment_ViewBinding implements Unbinder {
  private MessageFragment target;

  public MessageFragment_ViewBinding(MessageFragment target, View source) {
    this.target = target;

    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.view_toolbar_message_customer_title_tv, "field 'mTvTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    MessageFragment target = this.target;
    // Throws on a repeated unbind, since target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
  }
}
