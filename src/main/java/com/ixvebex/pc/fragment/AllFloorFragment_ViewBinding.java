/*
 * Links AllFloorFragment's four view fields to the views with matching ids in the given root view,
 * and clears them on unbind. Each lookup is required, so a missing or wrongly typed view throws at
 * bind time, with the field name in the message. unbind works once: it nulls target first, so a
 * second call throws instead of clearing the fields again.
 */
package com.ixvebex.pc.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvebex.pc.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class AllFloorFragment_ViewBinding implements Unbinder {
  private AllFloorFragment target;

  public AllFloorFragment_ViewBinding(AllFloorFragment target, View source) {
    this.target = target;

    target.mLLEmptyTips = Utils.findRequiredViewAsType(source, R.id.view_list_empty_tips_ll, "field 'mLLEmptyTips'", LinearLayout.class);
    target.mTvEmptyTitleTips = Utils.findRequiredViewAsType(source, R.id.view_list_empty_title_tips_tv, "field 'mTvEmptyTitleTips'", TextView.class);
    target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.fragment_all_floor_smart_refresh_layout, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
    target.mAllFloorRecyclerView = Utils.findRequiredViewAsType(source, R.id.fragment_all_floor_recycler_view, "field 'mAllFloorRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    AllFloorFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLLEmptyTips = null;
    target.mTvEmptyTitleTips = null;
    target.mSmartRefreshLayout = null;
    target.mAllFloorRecyclerView = null;
  }
}
