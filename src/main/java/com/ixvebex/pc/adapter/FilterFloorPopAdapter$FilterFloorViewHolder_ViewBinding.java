/*
 * Fills the floor-filter row holder's title TextView from the row view and clears it again on
 * unbind. The constructor fails fast if the view is absent or is not a TextView; unbind nulls
 * target first, so a second call throws IllegalStateException.
 */
package com.ixvebex.pc.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvebex.pc.R;

public class FilterFloorPopAdapter$FilterFloorViewHolder_ViewBinding implements Unbinder {
  private FilterFloorPopAdapter.FilterFloorViewHolder target;

  public FilterFloorPopAdapter$FilterFloorViewHolder_ViewBinding(FilterFloorPopAdapter.FilterFloorViewHolder target,
      View source) {
    this.target = target;

    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.view_item_filter_floor_title_tv, "field 'mTvTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    FilterFloorPopAdapter.FilterFloorViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
  }
}
