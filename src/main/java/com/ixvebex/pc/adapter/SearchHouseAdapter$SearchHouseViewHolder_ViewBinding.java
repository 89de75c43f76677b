/*
 * Attaches the title, name and delete views of a search-result row to
 * SearchHouseAdapter.SearchHouseViewHolder, and sets them back to null in unbind.
 */
package com.ixvebex.pc.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvebex.pc.R;

public class SearchHouseAdapter$SearchHouseViewHolder_ViewBinding implements Unbinder {
  private SearchHouseAdapter.SearchHouseViewHolder target;

  public SearchHouseAdapter$SearchHouseViewHolder_ViewBinding(
      SearchHouseAdapter.SearchHouseViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if its id is missing from the row or the view is of a different type.
    target.mHouseName = Utils.findRequiredViewAsType(source, R.id.house_intent_name, "field 'mHouseName'", TextView.class);
    target.mDeleteV = Utils.findRequiredViewAsType(source, R.id.house_intent_delete, "field 'mDeleteV'", ImageView.class);
    target.mTitleV = Utils.findRequiredViewAsType(source, R.id.house_intent_title, "field 'mTitleV'", TextView.class);
  }

  @Override
  public void unbind() {
    SearchHouseAdapter.SearchHouseViewHolder target = this.target;
    // unbind may run only once; a second call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mHouseName = null;
    target.mDeleteV = null;
    target.mTitleV = null;
  }
}
