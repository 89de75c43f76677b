/*
 * Binds the customer search row holder's name and phone TextViews from the row view and nulls both
 * in unbind. Each lookup throws if its id is missing or is not a TextView, and clearing target
 * before the fields makes a second unbind throw IllegalStateException.
 */
package com.ixvebex.pc.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvebex.pc.R;

public class SearchOutAdapter$SearchOutViewHolder_ViewBinding implements Unbinder {
  private SearchOutAdapter.SearchOutViewHolder target;

  public SearchOutAdapter$SearchOutViewHolder_ViewBinding(SearchOutAdapter.SearchOutViewHolder target,
      View source) {
    this.target = target;

    target.mName = Utils.findRequiredViewAsType(source, R.id.search_out_name, "field 'mName'", TextView.class);
    target.mPhoneV = Utils.findRequiredViewAsType(source, R.id.search_out_phone, "field 'mPhoneV'", TextView.class);
  }

  @Override
  public void unbind() {
    SearchOutAdapter.SearchOutViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mName = null;
    target.mPhoneV = null;
  }
}
