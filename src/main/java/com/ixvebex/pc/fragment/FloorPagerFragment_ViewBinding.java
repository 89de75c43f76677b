/*
 * Connects FloorPagerFragment's toolbar, tab layout and pager fields to views in its inflated
 * layout, and clears those fields again on unbind.
 */
package com.ixvebex.pc.fragment;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvebex.pc.R;
import com.flyco.tablayout.SlidingTabLayout;

public class FloorPagerFragment_ViewBinding implements Unbinder {
  private FloorPagerFragment target;

  public FloorPagerFragment_ViewBinding(FloorPagerFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if a view id is missing or has the wrong type, so a layout
    // change shows up here at bind time.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.fragment_floor_pager_tab_layout, "field 'mTabLayout'", SlidingTabLayout.class);
    target.mFloorViewPager = Utils.findRequiredViewAsType(source, R.id.fragment_floor_pager_view_pager, "field 'mFloorViewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    FloorPagerFragment target = this.target;
    // Clearing target first means a second unbind call throws instead of clearing the fields
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mTabLayout = null;
    target.mFloorViewPager = null;
  }
}
