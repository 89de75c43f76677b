/*
 * Connects an IntroductionActivity to its layout: the constructor finds the content EditText and
 * the counter TextView in the source view and stores them in the activity's fields, and unbind
 * sets those fields back to null.
 */
package com.ixvebex.pc.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvebex.pc.R;

public class IntroductionActivity_ViewBinding implements Unbinder {
  private IntroductionActivity target;

  public IntroductionActivity_ViewBinding(IntroductionActivity target, View source) {
    this.target = target;

    target.mContentV = Utils.findRequiredViewAsType(source, R.id.introduction_content, "field 'mContentV'", EditText.class);
    target.mContentNum = Utils.findRequiredViewAsType(source, R.id.introduction_content_num, "field 'mContentNum'", TextView.class);
  }

  @Override
  public void unbind() {
    IntroductionActivity target = this.target;
    // A second unbind call finds target already null and throws, so each binding can be cleared
    // only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mContentV = null;
    target.mContentNum = null;
  }
}
