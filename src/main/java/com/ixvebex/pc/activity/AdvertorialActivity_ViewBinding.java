/*
 * Binds AdvertorialActivity's tab layout and pager fields to views in its layout; unbind clears
 * both fields and throws if called again.
 */
package com.ixvebex.pc.activity;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvebex.pc.R;
import com.flyco.tablayout.SlidingTabLayout;

public class AdvertorialActivity_ViewBinding implements Unbinder {
  private AdvertorialActivity target;

  public AdvertorialActivity_ViewBinding(AdvertorialActivity target, View source) {
    this.target = target;

    // Each lookup fails with the quoted field name when the view is missing or of another type.
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.advertorial_sliding_tab_layout, "field 'mTabLayout'", SlidingTabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.advertorial_view_pager, "field 'mViewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    AdvertorialActivity target = this.target;
    // A null target means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTabLayout = null;
    target.mViewPager = null;
  }
}
