/*
 * Binds the seven view fields of a CustomerOutFragment from its inflated layout and clears them
 * again in unbind(). It installs no click listeners; the toolbar buttons and the side bar get
 * theirs in the fragment's own initView. Each lookup throws during construction if its id is
 * missing or the view has another type. unbind() nulls target first, so a second call throws
 * IllegalStateException instead of clearing twice.
 */
package com.ixvebex.pc.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvebex.pc.R;
import com.ixvebex.pc.view.SwitchSideBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class CustomerOutFragment_ViewBinding implements Unbinder {
  private CustomerOutFragment target;

  public CustomerOutFragment_ViewBinding(CustomerOutFragment target, View source) {
    this.target = target;

    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.fragment_customer_out_smart_refresh, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.fragment_customer_out_recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    // The side bar is looked up as SwitchSideBar, so the view at this id in the layout must be of
    // that class.
    target.mAZSideBarView = Utils.findRequiredViewAsType(source, R.id.fragment_customer_out_side_bar, "field 'mAZSideBarView'", SwitchSideBar.class);
    target.mEmptyLL = Utils.findRequiredViewAsType(source, R.id.view_list_empty_tips_ll, "field 'mEmptyLL'", LinearLayout.class);
    target.mTvEmptyListTitle = Utils.findRequiredViewAsType(source, R.id.view_list_empty_title_tips_tv, "field 'mTvEmptyListTitle'", TextView.class);
    target.mTvEmptyListContent = Utils.findRequiredViewAsType(source, R.id.view_list_empty_content_tips_tv, "field 'mTvEmptyListContent'", TextView.class);
  }

  @Override
  public void unbind() {
    CustomerOutFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the destroyed view hierarchy be collected while the fragment
    // instance lives on.
    target.mToolbar = null;
    target.mSmartRefreshLayout = null;
    target.mRecyclerView = null;
    target.mAZSideBarView = null;
    target.mEmptyLL = null;
    target.mTvEmptyListTitle = null;
    target.mTvEmptyListContent = null;
  }
}
