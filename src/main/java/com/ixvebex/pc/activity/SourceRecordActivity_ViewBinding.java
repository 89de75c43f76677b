/*
 * Connects SourceRecordActivity's annotated fields and its onClick handler to views in the
 * inflated layout, and undoes that link on unbind. The constructor looks up each view by id in
 * source and stores it on the activity. It also attaches the claim button's click listener. unbind
 * nulls those fields and removes the listener, and may run only once.
 */
package com.ixvebex.pc.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvebex.pc.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class SourceRecordActivity_ViewBinding implements Unbinder {
  private SourceRecordActivity target;

  /**
   * Kept so that unbind can detach the click listener from the same view.
   */
  private View scrambleCustomerView;

  public SourceRecordActivity_ViewBinding(final SourceRecordActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is missing from the layout or the view has another
    // type. The quoted field name is used in that error message.
    target.mLLEmptyTips = Utils.findRequiredViewAsType(source, R.id.view_list_empty_tips_ll, "field 'mLLEmptyTips'", LinearLayout.class);
    target.mTvEmptyTips = Utils.findRequiredViewAsType(source, R.id.view_list_empty_title_tips_tv, "field 'mTvEmptyTips'", TextView.class);
    target.mRLFollowUpTime = Utils.findRequiredViewAsType(source, R.id.source_record_follow_up_time_rl, "field 'mRLFollowUpTime'", RelativeLayout.class);
    target.mTvFollowUpTime = Utils.findRequiredViewAsType(source, R.id.source_record_follow_up_time_tv, "field 'mTvFollowUpTime'", TextView.class);
    target.mRLLifeCycle = Utils.findRequiredViewAsType(source, R.id.source_record_life_cycle_count_rl, "field 'mRLLifeCycle'", RelativeLayout.class);
    target.mTvLifeCycleCount = Utils.findRequiredViewAsType(source, R.id.source_record_life_cycle_count_tv, "field 'mTvLifeCycleCount'", TextView.class);
    target.mRLFollowNow = Utils.findRequiredViewAsType(source, R.id.source_record_followed_rl, "field 'mRLFollowNow'", RelativeLayout.class);
    target.mTvPhone = Utils.findRequiredViewAsType(source, R.id.source_record_phone_tv, "field 'mTvPhone'", TextView.class);
    target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.source_record__smart_refresh_layout, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
    target.mRvSourceRecord = Utils.findRequiredViewAsType(source, R.id.source_record_recycler_view, "field 'mRvSourceRecord'", RecyclerView.class);
    target.mTvConsumeFangDou = Utils.findRequiredViewAsType(source, R.id.source_record_consume_fang_dou_tv, "field 'mTvConsumeFangDou'", TextView.class);
    view = Utils.findRequiredView(source, R.id.source_record_scramble_customer_ll, "method 'onClick'");
    scrambleCustomerView = view;
    // ButterKnife's debouncing listener ignores a click that arrives while the previous click is
    // still being handled. This keeps a quick double tap from starting the claim flow twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    SourceRecordActivity target = this.target;
    // A second unbind fails here, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLLEmptyTips = null;
    target.mTvEmptyTips = null;
    target.mRLFollowUpTime = null;
    target.mTvFollowUpTime = null;
    target.mRLLifeCycle = null;
    target.mTvLifeCycleCount = null;
    target.mRLFollowNow = null;
    target.mTvPhone = null;
    target.mSmartRefreshLayout = null;
    target.mRvSourceRecord = null;
    target.mTvConsumeFangDou = null;

    // Removing the listener drops the anonymous class's reference to the activity along with the
    // view reference.
    scrambleCustomerView.setOnClickListener(null);
    scrambleCustomerView = null;
  }
}
