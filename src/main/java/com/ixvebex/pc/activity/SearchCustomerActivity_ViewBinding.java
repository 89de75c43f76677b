/*
 * Binds a SearchCustomerActivity's six required views by ID into its fields and gives only the
 * clear icon a click listener, which forwards to the activity's onClick. unbind nulls those
 * fields, detaches that one listener and throws if called a second time.
 */
package com.ixvebex.pc.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvebex.pc.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class SearchCustomerActivity_ViewBinding implements Unbinder {
  private SearchCustomerActivity target;

  /**
   * Kept only so unbind can remove the clear icon's listener.
   */
  private View viewClear;

  public SearchCustomerActivity_ViewBinding(final SearchCustomerActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws, naming the field, if the ID is missing from the layout or the
    // view has the wrong type.
    target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.search_customer_smart_refresh_layout, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
    target.mEtSearch = Utils.findRequiredViewAsType(source, R.id.search_customer_keyword_et, "field 'mEtSearch'", EditText.class);
    view = Utils.findRequiredView(source, R.id.search_customer_clear_iv, "field 'mIvClearText' and method 'onClick'");
    target.mIvClearText = Utils.castView(view, R.id.search_customer_clear_iv, "field 'mIvClearText'", ImageView.class);
    viewClear = view;
    // The debouncing listener drops quick repeat taps before calling onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mIvSearchIcon = Utils.findRequiredViewAsType(source, R.id.search_customer_search_icon_iv, "field 'mIvSearchIcon'", ImageView.class);
    target.mRvCustomer = Utils.findRequiredViewAsType(source, R.id.search_customer_recycler_view, "field 'mRvCustomer'", RecyclerView.class);
    target.mTvEmptyTips = Utils.findRequiredViewAsType(source, R.id.search_customer_empty_list_tips_tv, "field 'mTvEmptyTips'", TextView.class);
  }

  @Override
  public void unbind() {
    SearchCustomerActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first marks this binding as spent, so a repeat call fails at the check
    // above.
    this.target = null;

    target.mSmartRefreshLayout = null;
    target.mEtSearch = null;
    target.mIvClearText = null;
    target.mIvSearchIcon = null;
    target.mRvCustomer = null;
    target.mTvEmptyTips = null;

    viewClear.setOnClickListener(null);
    viewClear = null;
  }
}
