/*
 * Attaches DynamicFloorActivity's toolbar, floor list, side bar, search field and clear icon from
 * the inflated layout. It fails at once if any of them is missing or of another type. Only the
 * clear icon gets a click listener, which forwards to the activity's clear method. unbind nulls
 * the fields, detaches that listener and throws if called twice.
 */
package com.ixvebex.pc.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvebex.pc.R;
import com.ixvebex.pc.view.SwitchSideBar;

public class DynamicFloorActivity_ViewBinding implements Unbinder {
  private DynamicFloorActivity target;

  /**
   * Held so unbind can remove the listener after the activity's mSearchClear field has been
   * nulled.
   */
  private View searchClearView;

  public DynamicFloorActivity_ViewBinding(final DynamicFloorActivity target, View source) {
    this.target = target;

    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mFloorRecy = Utils.findRequiredViewAsType(source, R.id.dynamic_floor_recy, "field 'mFloorRecy'", RecyclerView.class);
    target.mSideBar = Utils.findRequiredViewAsType(source, R.id.dynamic_floor_side_bar, "field 'mSideBar'", SwitchSideBar.class);
    target.mFloorSearch = Utils.findRequiredViewAsType(source, R.id.dynamic_floor_search_et, "field 'mFloorSearch'", EditText.class);
    View view;
    view = Utils.findRequiredView(source, R.id.dynamic_floor_search_clear_iv, "field 'mSearchClear' and method 'clear'");
    target.mSearchClear = Utils.castView(view, R.id.dynamic_floor_search_clear_iv, "field 'mSearchClear'", ImageView.class);
    searchClearView = view;
    // Debounced, so a rapid second tap on the clear icon is dropped before it reaches clear().
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clear();
      }
    });
  }

  @Override
  public void unbind() {
    DynamicFloorActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mFloorRecy = null;
    target.mSideBar = null;
    target.mFloorSearch = null;
    target.mSearchClear = null;

    searchClearView.setOnClickListener(null);
    searchClearView = null;
  }
}
