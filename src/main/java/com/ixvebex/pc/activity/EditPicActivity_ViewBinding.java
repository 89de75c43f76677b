/*
 * Binds the ViewPager with id edit_pic_pager into EditPicActivity.mViewPager and clears it again
 * on unbind.
 */
package com.ixvebex.pc.activity;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvebex.pc.R;

public class EditPicActivity_ViewBinding implements Unbinder {
  private EditPicActivity target;

  public EditPicActivity_ViewBinding(EditPicActivity target, View source) {
    this.target = target;

    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.edit_pic_pager, "field 'mViewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    EditPicActivity target = this.target;
    // unbind may run only once; a second call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewPager = null;
  }
}
