/*
 * Binds the five search-screen views of SearchCustomerOutActivity from the given root view into
 * its fields, and sets those fields back to null on unbind. Each lookup is required and typed, so
 * a missing id or a wrong view class fails inside the constructor with the field name in the
 * message.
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

public class SearchCustomerOutActivity_ViewBinding implements Unbinder {
  private SearchCustomerOutActivity target;

  public SearchCustomerOutActivity_ViewBinding(SearchCustomerOutActivity target, View source) {
    this.target = target;

    target.mEtSearch = Utils.findRequiredViewAsType(source, R.id.search_customer_keyword_et, "field 'mEtSearch'", EditText.class);
    target.mIvClearText = Utils.findRequiredViewAsType(source, R.id.search_customer_clear_iv, "field 'mIvClearText'", ImageView.class);
    target.mIvSearchIcon = Utils.findRequiredViewAsType(source, R.id.search_customer_search_icon_iv, "field 'mIvSearchIcon'", ImageView.class);
    target.mRvCustomer = Utils.findRequiredViewAsType(source, R.id.search_customer_recycler_view, "field 'mRvCustomer'", RecyclerView.class);
    target.mTvEmptyTips = Utils.findRequiredViewAsType(source, R.id.search_customer_empty_list_tips_tv, "field 'mTvEmptyTips'", TextView.class);
  }

  @Override
  public void unbind() {
    SearchCustomerOutActivity target = this.target;
    // Only one unbind is allowed per binding. The first call nulls target, so a second call throws
    // instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtSearch = null;
    target.mIvClearText = null;
    target.mIvSearchIcon = null;
    target.mRvCustomer = null;
    target.mTvEmptyTips = null;
  }
}
