/*
 * Binds AdvertorialListFragment's four @BindView fields to their views by id in the constructor,
 * and unbind sets them back to null. Every lookup is required, so a layout that lacks one of these
 * ids fails at bind time.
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

public class AdvertorialListFragment_ViewBinding implements Unbinder {
  private AdvertorialListFragment target;

  /**
   * source is the inflated root view that must contain all four ids.
   */
  public AdvertorialListFragment_ViewBinding(AdvertorialListFragment target, View source) {
    this.target = target;

    target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.advertorial_list_smart_refresh, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
    target.mRvList = Utils.findRequiredViewAsType(source, R.id.advertorial_list_recycler_view, "field 'mRvList'", RecyclerView.class);
    target.mLLEmpty = Utils.findRequiredViewAsType(source, R.id.view_empty_layout_main_ll, "field 'mLLEmpty'", LinearLayout.class);
    target.mTvEmptyMsg = Utils.findRequiredViewAsType(source, R.id.view_empty_layout_message_tv, "field 'mTvEmptyMsg'", TextView.class);
  }

  @Override
  public void unbind() {
    AdvertorialListFragment target = this.target;
    // A second unbind throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSmartRefreshLayout = null;
    target.mRvList = null;
    target.mLLEmpty = null;
    target.mTvEmptyMsg = null;
  }
}
