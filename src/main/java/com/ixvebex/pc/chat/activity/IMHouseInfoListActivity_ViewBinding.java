/*
 * Wires the house-info list screen's views into the activity's fields and routes debounced clicks
 * on the send button to the activity's onClick, then undoes all of it in unbind. The constructor
 * needs the inflated layout, because each required lookup expects its view to be present. unbind
 * may run only once.
 */
package com.ixvebex.pc.chat.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvebex.pc.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class IMHouseInfoListActivity_ViewBinding implements Unbinder {
  private IMHouseInfoListActivity target;

  /**
   * Kept so that unbind can still detach the listener from the send button after the activity's
   * field has been nulled.
   */
  private View viewSendHouseInfo;

  public IMHouseInfoListActivity_ViewBinding(final IMHouseInfoListActivity target, View source) {
    this.target = target;

    View view;
    target.mEt_Search = Utils.findRequiredViewAsType(source, R.id.im_house_info_search_et, "field 'mEt_Search'", EditText.class);
    // The button is looked up once as a plain View for the listener and then cast for the field,
    // so both use the same view.
    view = Utils.findRequiredView(source, R.id.im_house_info_send_btn, "field 'mBtn_SendHouseInfo' and method 'onClick'");
    target.mBtn_SendHouseInfo = Utils.castView(view, R.id.im_house_info_send_btn, "field 'mBtn_SendHouseInfo'", Button.class);
    viewSendHouseInfo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.mIv_SearchClear = Utils.findRequiredViewAsType(source, R.id.im_house_info_search_edit_del_iv, "field 'mIv_SearchClear'", ImageView.class);
    target.mRv_List = Utils.findRequiredViewAsType(source, R.id.im_house_info_list_rv, "field 'mRv_List'", RecyclerView.class);
    target.mLL_SmartRefresh = Utils.findRequiredViewAsType(source, R.id.im_house_info_smart_refresh_ll, "field 'mLL_SmartRefresh'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    IMHouseInfoListActivity target = this.target;
    // The first call nulls target, so a second call finds it null and throws; callers must unbind
    // exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEt_Search = null;
    target.mBtn_SendHouseInfo = null;
    target.mIv_SearchClear = null;
    target.mRv_List = null;
    target.mLL_SmartRefresh = null;

    // The anonymous listener holds the activity, so removing it drops the button's reference back
    // to the activity.
    viewSendHouseInfo.setOnClickListener(null);
    viewSendHouseInfo = null;
  }
}
