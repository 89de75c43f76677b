/*
 * Binds the two EditText fields of FeedBackActivity and routes clicks on feedback_submit to
 * onViewClick through a DebouncingOnClickListener, which suppresses rapid repeat clicks.
 */
package com.ixvebex.pc.activity;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvebex.pc.R;

public class FeedBackActivity_ViewBinding implements Unbinder {
  private FeedBackActivity target;

  /**
   * Kept so unbind can remove the click listener it installed.
   */
  private View submitView;

  public FeedBackActivity_ViewBinding(final FeedBackActivity target, View source) {
    this.target = target;

    target.mContentV = Utils.findRequiredViewAsType(source, R.id.feedback_content, "field 'mContentV'", EditText.class);
    target.mPhoneV = Utils.findRequiredViewAsType(source, R.id.feedback_phone, "field 'mPhoneV'", EditText.class);
    View view = Utils.findRequiredView(source, R.id.feedback_submit, "method 'onViewClick'");
    this.submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    FeedBackActivity target = this.target;
    // A second unbind throws, since the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mContentV = null;
    target.mPhoneV = null;

    submitView.setOnClickListener(null);
    this.submitView = null;
  }
}
