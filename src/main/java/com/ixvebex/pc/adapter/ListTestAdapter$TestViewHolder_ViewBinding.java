/*
 * Binds the test row holder's TextView from the row view at construction and nulls it in unbind.
 * The target field is cleared first, so unbinding twice throws IllegalStateException rather than
 * silently doing nothing.
 */
package com.ixvebex.pc.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvebex.pc.R;

public class ListTestAdapter$TestViewHolder_ViewBinding implements Unbinder {
  private ListTestAdapter.TestViewHolder target;

  public ListTestAdapter$TestViewHolder_ViewBinding(ListTestAdapter.TestViewHolder target,
      View source) {
    this.target = target;

    target.mTextView = Utils.findRequiredViewAsType(source, R.id.item_list_test_tv, "field 'mTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    ListTestAdapter.TestViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTextView = null;
  }
}
