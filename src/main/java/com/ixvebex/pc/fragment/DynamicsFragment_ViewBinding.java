/*
 * Binds DynamicsFragment's toolbar, guide image, refresh layout and recycler view from the
 * inflated view in the constructor. It nulls those fields in unbind, which throws if called a
 * second time.
 */
package com.ixvebex.pc.fragment;

import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvebex.pc.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class DynamicsFragment_ViewBinding implements Unbinder {
  private DynamicsFragment target;

  public DynamicsFragment_ViewBinding(DynamicsFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType fails when an id is missing or the view has the wrong type, rather
    // than leaving the field null.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mGuideV = Utils.findRequiredViewAsType(source, R.id.fragment_dynamics_guide, "field 'mGuideV'", ImageView.class);
    target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.fragment_dynamics_smart_refresh_layout, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.fragment_dynamics_recycler_view, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    DynamicsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind call throw.
    this.target = null;

    target.mToolbar = null;
    target.mGuideV = null;
    target.mSmartRefreshLayout = null;
    target.mRecyclerView = null;
  }
}
