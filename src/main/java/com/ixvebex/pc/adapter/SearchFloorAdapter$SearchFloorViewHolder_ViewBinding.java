/*
 * Binds the search-result row holder's floor-name TextView from the row view and clears it in
 * unbind. findRequiredViewAsType throws if the id is missing or the view is not a TextView;
 * clearing target first makes a repeated unbind throw.
 */
package com.ixvebex.pc.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvebex.pc.R;

public class SearchFloorAdapter$SearchFloorViewHolder_ViewBinding implements Unbinder {
  private SearchFloorAdapter.SearchFloorViewHolder target;

  public SearchFloorAdapter$SearchFloorViewHolder_ViewBinding(SearchFloorAdapter.SearchFloorViewHolder target,
      View source) {
    this.target = target;

    target.mTvFloorName = Utils.findRequiredViewAsType(source, R.id.item_search_floor_name_tv, "field 'mTvFloorName'", TextView.class);
  }

  @Override
  public void unbind() {
    SearchFloorAdapter.SearchFloorViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvFloorName = null;
  }
}
