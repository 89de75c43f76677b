/*
 * Binds a WaitPushHouseFragment to its inflated layout. The constructor finds each required view
 * under source by id, casts it and stores it in the fragment's fields. It also gives the push and
 * delete rows a debouncing click listener that forwards to the fragment's onClick. Those two rows
 * are kept here so that unbind can detach their listeners, and unbind may succeed only once.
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

public class WaitPushHouseFragment_ViewBinding implements Unbinder {
  private WaitPushHouseFragment target;

  private View pushHouseView;

  private View deleteHouseView;

  public WaitPushHouseFragment_ViewBinding(final WaitPushHouseFragment target, View source) {
    this.target = target;

    View view;
    target.mLLEmptyTips = Utils.findRequiredViewAsType(source, R.id.view_list_empty_tips_ll, "field 'mLLEmptyTips'", LinearLayout.class);
    target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.fragment_wait_push_house_smart_layout, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
    target.mRVWaitPushList = Utils.findRequiredViewAsType(source, R.id.fragment_wait_push_house_recycler_view, "field 'mRVWaitPushList'", RecyclerView.class);
    target.mLLWaitPushHouseAction = Utils.findRequiredViewAsType(source, R.id.fragment_wait_push_house_action_ll, "field 'mLLWaitPushHouseAction'", LinearLayout.class);
    // findRequiredView throws if the id is absent from source, and the quoted text only names the
    // field and method in that error message.
    view = Utils.findRequiredView(source, R.id.fragment_wait_push_house_push_rl, "field 'mLLPushHouse' and method 'onClick'");
    target.mLLPushHouse = Utils.castView(view, R.id.fragment_wait_push_house_push_rl, "field 'mLLPushHouse'", RelativeLayout.class);
    pushHouseView = view;
    // Debounced: once a click is handled, further clicks are ignored until the main thread runs a
    // posted reset, so a quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.fragment_wait_push_house_delete_rl, "field 'mLLDeleteHouse' and method 'onClick'");
    target.mLLDeleteHouse = Utils.castView(view, R.id.fragment_wait_push_house_delete_rl, "field 'mLLDeleteHouse'", RelativeLayout.class);
    deleteHouseView = view;
    // Shares target.onClick with the push row, so that method has to tell the two apart by the
    // clicked view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    WaitPushHouseFragment target = this.target;
    // A second unbind fails here instead of touching fields that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLLEmptyTips = null;
    target.mSmartRefreshLayout = null;
    target.mRVWaitPushList = null;
    target.mLLWaitPushHouseAction = null;
    target.mLLPushHouse = null;
    target.mLLDeleteHouse = null;

    // Removing the listeners drops their reference to the fragment, so the views no longer keep it
    // reachable.
    pushHouseView.setOnClickListener(null);
    pushHouseView = null;
    deleteHouseView.setOnClickListener(null);
    deleteHouseView = null;
  }
}
