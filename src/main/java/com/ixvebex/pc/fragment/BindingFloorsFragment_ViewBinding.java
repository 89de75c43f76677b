/*
 * Binds the four view fields of BindingFloorsFragment from an inflated layout and clears them
 * again. The constructor looks up each id and checks its type, and unbind nulls the same fields.
 */
package com.ixvebex.pc.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvebex.pc.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class BindingFloorsFragment_ViewBinding implements Unbinder {
  private BindingFloorsFragment target;

  public BindingFloorsFragment_ViewBinding(BindingFloorsFragment target, View source) {
    // Kept so unbind knows which fragment to clear; unbind sets it to null.
    this.target = target;

    // findRequiredViewAsType fails with an error naming the field if the id is missing or the view
    // has another type.
    target.mRlEmptyTips = Utils.findRequiredViewAsType(source, R.id.fragment_houses_empty_add_tip_rl, "field 'mRlEmptyTips'", RelativeLayout.class);
    target.mLLEmpty = Utils.findRequiredViewAsType(source, R.id.fragment_floors_empty_ll, "field 'mLLEmpty'", LinearLayout.class);
    target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.fragment_houses_smart_refresh_layout, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
    target.mHouseRecyclerView = Utils.findRequiredViewAsType(source, R.id.fragment_houses_recycler_view, "field 'mHouseRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    BindingFloorsFragment target = this.target;
    // A second unbind throws because target was already cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRlEmptyTips = null;
    target.mLLEmpty = null;
    target.mSmartRefreshLayout = null;
    target.mHouseRecyclerView = null;
  }
}
