/*
 * Fills AllHouseActivity's pager and tab layout fields with the views of those ids found in
 * source, and throws with the field name if a view is missing or of the wrong type. unbind nulls
 * both fields and may run only once; a second call throws IllegalStateException.
 */
package com.ixvebex.pc.activity;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvebex.pc.R;
import com.flyco.tablayout.SlidingTabLayout;

public class AllHouseActivity_ViewBinding implements Unbinder {
  private AllHouseActivity target;

  public AllHouseActivity_ViewBinding(AllHouseActivity target, View source) {
    this.target = target;

    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.all_house_view_pager, "field 'mViewPager'", ViewPager.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.all_house_tab_layout, "field 'mTabLayout'", SlidingTabLayout.class);
  }

  @Override
  public void unbind() {
    AllHouseActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewPager = null;
    target.mTabLayout = null;
  }
}
