/*
 * Binds the five search-screen views of SearchFloorActivity, including the SmartRefreshLayout
 * wrapper, from the given root view into its fields, and nulls them on unbind. Each lookup is
 * required and typed, so a missing id or wrong view class throws during construction with the
 * field name in the message.
 */
package com.ixvebex.pc.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvebex.pc.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class SearchFloorActivity_ViewBinding implements Unbinder {
  private SearchFloorActivity target;

  public SearchFloorActivity_ViewBinding(SearchFloorActivity target, View source) {
    this.target = target;

    target.mEtSearch = Utils.findRequiredViewAsType(source, R.id.add_floor_search_et, "field 'mEtSearch'", EditText.class);
    target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.add_floor_recycler_view_smart_refresh_layout, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
    target.mFloorRecyclerView = Utils.findRequiredViewAsType(source, R.id.add_floor_recycler_view, "field 'mFloorRecyclerView'", RecyclerView.class);
    target.mTvEmpty = Utils.findRequiredViewAsType(source, R.id.add_floor_empty_tv, "field 'mTvEmpty'", TextView.class);
    target.mIvSearchClear = Utils.findRequiredViewAsType(source, R.id.add_floor_search_clear_iv, "field 'mIvSearchClear'", ImageView.class);
  }

  @Override
  public void unbind() {
    SearchFloorActivity target = this.target;
    // Unbinding is allowed only once. The first call sets target to null, and any later call
    // throws IllegalStateException before touching the fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtSearch = null;
    target.mSmartRefreshLayout = null;
    target.mFloorRecyclerView = null;
    target.mTvEmpty = null;
    target.mIvSearchClear = null;
  }
}
