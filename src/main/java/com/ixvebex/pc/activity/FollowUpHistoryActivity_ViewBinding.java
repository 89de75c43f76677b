/*
 * Binds the activity's view fields from the given root and forwards clicks on the call and follow
 * buttons to onClickView through butterknife's required-view lookups, which throw if an id is
 * missing. The two clicked views are kept so unbind can detach their listeners. unbind clears
 * every bound field and listener and works only once.
 */
package com.ixvebex.pc.activity;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvebex.pc.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class FollowUpHistoryActivity_ViewBinding implements Unbinder {
  private FollowUpHistoryActivity target;

  private View viewFollowBtnCall;

  private View viewFollowBtn;

  public FollowUpHistoryActivity_ViewBinding(final FollowUpHistoryActivity target, View source) {
    this.target = target;

    View view;
    target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.follow_refresh, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.follow_recy, "field 'mRecyclerView'", RecyclerView.class);
    // The call button is both a field and a click target, so it is looked up once, cast to
    // LinearLayout and given the listener.
    view = Utils.findRequiredView(source, R.id.follow_btn_call, "field 'mCallLinear' and method 'onClickView'");
    target.mCallLinear = Utils.castView(view, R.id.follow_btn_call, "field 'mCallLinear'", LinearLayout.class);
    viewFollowBtnCall = view;
    // The debouncing listener drops quick repeated clicks before calling onClickView.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
    target.llFollowBtns = Utils.findRequiredViewAsType(source, R.id.follow_btns, "field 'llFollowBtns'", LinearLayout.class);
    // The follow button has only a click binding and no field.
    view = Utils.findRequiredView(source, R.id.follow_btn, "method 'onClickView'");
    viewFollowBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
  }

  @Override
  public void unbind() {
    FollowUpHistoryActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSmartRefreshLayout = null;
    target.mRecyclerView = null;
    target.mCallLinear = null;
    target.llFollowBtns = null;

    viewFollowBtnCall.setOnClickListener(null);
    viewFollowBtnCall = null;
    viewFollowBtn.setOnClickListener(null);
    viewFollowBtn = null;
  }
}
