/*
 * Fills the option-title field of a filter row holder from the row view by id, and unbind clears
 * that field again once.
 */
package com.ixvebex.pc.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvebex.pc.R;

public class FilterAdapter$FilterViewHolder_ViewBinding implements Unbinder {
  private FilterAdapter.FilterViewHolder target;

  public FilterAdapter$FilterViewHolder_ViewBinding(FilterAdapter.FilterViewHolder target, View source) {
    this.target = target;

    // The row layout must contain this id as a TextView; the quoted text only labels the field in
    // the lookup's error.
    target.mTvOptionTitle = Utils.findRequiredViewAsType(source, R.id.view_item_filter_floor_title_tv, "field 'mTvOptionTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    FilterAdapter.FilterViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvOptionTitle = null;
  }
}
