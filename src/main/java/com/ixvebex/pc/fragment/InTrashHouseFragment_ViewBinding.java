/*
 * Connects InTrashHouseFragment's empty tips, refresh layout, recycler view, action bar and
 * recover button to its layout, and routes recover clicks to the fragment's onClick. unbind clears
 * those fields and removes the click listener. recoverClickView keeps the clicked view so its
 * listener can be removed after the target field is cleared.
 */
package com.ixvebex.pc.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvebex.pc.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class InTrashHouseFragment_ViewBinding implements Unbinder {
  private InTrashHouseFragment target;

  private View recoverClickView;

  public InTrashHouseFragment_ViewBinding(final InTrashHouseFragment target, View source) {
    this.target = target;

    View view;
    target.mLLEmptyTips = Utils.findRequiredViewAsType(source, R.id.view_list_empty_tips_ll, "field 'mLLEmptyTips'", LinearLayout.class);
    target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.fragment_in_trash_house_smart_layout, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
    target.mRVInTrashHouseList = Utils.findRequiredViewAsType(source, R.id.fragment_in_trash_house_recycler_view, "field 'mRVInTrashHouseList'", RecyclerView.class);
    target.mLLInTrashAction = Utils.findRequiredViewAsType(source, R.id.fragment_in_trash_house_action_ll, "field 'mLLInTrashAction'", LinearLayout.class);
    // The recover view is looked up once and used both for the field and for the click handler, so
    // one id serves both.
    view = Utils.findRequiredView(source, R.id.fragment_in_trash_house_recover_rl, "field 'mLLInTrashRecoverHouse' and method 'onClick'");
    target.mLLInTrashRecoverHouse = Utils.castView(view, R.id.fragment_in_trash_house_recover_rl, "field 'mLLInTrashRecoverHouse'", RelativeLayout.class);
    recoverClickView = view;
    // The debouncing listener drops rapid repeat taps, so a double tap does not send two recover
    // requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    InTrashHouseFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLLEmptyTips = null;
    target.mSmartRefreshLayout = null;
    target.mRVInTrashHouseList = null;
    target.mLLInTrashAction = null;
    target.mLLInTrashRecoverHouse = null;

    // Removing the listener stops the anonymous class from holding the fragment once the bindings
    // are cleared.
    recoverClickView.setOnClickListener(null);
    recoverClickView = null;
  }
}
