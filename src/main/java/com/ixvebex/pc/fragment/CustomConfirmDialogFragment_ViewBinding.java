/*
 * Binds the confirm dialog's three text fields and OK view, and wires the OK and cancel clicks to
 * the fragment's onClick. The cancel view has no field and is held only here so unbind can detach
 * its listener.
 */
package com.ixvebex.pc.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvebex.pc.R;

public class CustomConfirmDialogFragment_ViewBinding implements Unbinder {
  private CustomConfirmDialogFragment target;

  private View cancelView;

  private View okView;

  public CustomConfirmDialogFragment_ViewBinding(final CustomConfirmDialogFragment target,
      View source) {
    this.target = target;

    View view;
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.dialog_custom_title_tv, "field 'mTvTitle'", TextView.class);
    target.mTvContent = Utils.findRequiredViewAsType(source, R.id.dialog_custom_content_tv, "field 'mTvContent'", TextView.class);
    target.mTvTips = Utils.findRequiredViewAsType(source, R.id.dialog_custom_tips_tv, "field 'mTvTips'", TextView.class);
    view = Utils.findRequiredView(source, R.id.dialog_custom_ok_tv, "field 'mTvOk' and method 'onClick'");
    target.mTvOk = Utils.castView(view, R.id.dialog_custom_ok_tv, "field 'mTvOk'", TextView.class);
    okView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // The cancel view is looked up only for its click; a missing id fails with a message naming
    // onClick.
    view = Utils.findRequiredView(source, R.id.dialog_custom_cancel_tv, "method 'onClick'");
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    CustomConfirmDialogFragment target = this.target;
    // A second unbind throws, since target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mTvContent = null;
    target.mTvTips = null;
    target.mTvOk = null;

    // Both click listeners are detached so the fragment gets no clicks after unbind.
    okView.setOnClickListener(null);
    okView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
  }
}
