/*
 * Binds the location-search screen's refresh layout, search label, text box, result list and clear
 * icon to the activity's fields. Debounced clicks on the label and on the clear icon both go to
 * the activity's single onClick, which tells them apart by view id. The constructor needs the
 * inflated layout, because each required lookup expects its view to be present. unbind clears
 * every field and both listeners, and it may run only once.
 */
package com.ixvebex.pc.chat.activity;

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

public class IMLocationSearchActivity_ViewBinding implements Unbinder {
  private IMLocationSearchActivity target;

  /**
   * The two clickable views are kept so that unbind can detach their listeners after the
   * activity's fields are nulled.
   */
  private View viewSearch;

  private View viewEditClear;

  public IMLocationSearchActivity_ViewBinding(final IMLocationSearchActivity target, View source) {
    this.target = target;

    View view;
    target.mSmartRefresh = Utils.findRequiredViewAsType(source, R.id.im_location_search_smart_refresh, "field 'mSmartRefresh'", SmartRefreshLayout.class);
    // The label is found once as a plain View for the listener and then cast for the field, so
    // both share the same lookup.
    view = Utils.findRequiredView(source, R.id.im_location_search_tv, "field 'mTv_Search' and method 'onClick'");
    target.mTv_Search = Utils.castView(view, R.id.im_location_search_tv, "field 'mTv_Search'", TextView.class);
    viewSearch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.mEt_Search = Utils.findRequiredViewAsType(source, R.id.im_location_search_et, "field 'mEt_Search'", EditText.class);
    target.mRv_List = Utils.findRequiredViewAsType(source, R.id.im_location_search_list_rv, "field 'mRv_List'", RecyclerView.class);
    // The clear icon is bound the same way as the label and uses the same onClick, which picks the
    // branch by the clicked view's id.
    view = Utils.findRequiredView(source, R.id.im_location_search_edit_del_iv, "field 'mIv_EditClear' and method 'onClick'");
    target.mIv_EditClear = Utils.castView(view, R.id.im_location_search_edit_del_iv, "field 'mIv_EditClear'", ImageView.class);
    viewEditClear = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    IMLocationSearchActivity target = this.target;
    // The first call nulls target, so any later call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSmartRefresh = null;
    target.mTv_Search = null;
    target.mEt_Search = null;
    target.mRv_List = null;
    target.mIv_EditClear = null;

    // Both listeners hold the activity, and removing them breaks the link from these views back to
    // it.
    viewSearch.setOnClickListener(null);
    viewSearch = null;
    viewEditClear.setOnClickListener(null);
    viewEditClear = null;
  }
}
