/*
 * Connects CustomerDetailActivity's layout to its fields and click handling. The constructor looks
 * up each view by resource ID in the given root view, casts it to the declared type and stores it
 * in the activity; unbind later reverses all of that. Seven of the views also get a debouncing
 * click listener that passes the tapped view to the activity's single onViewClick method, which
 * must tell the clicks apart by view. The constructor needs the layout already inflated under
 * source, and unbind may run at most once per binding.
 */
package com.ixvebex.pc.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvebex.pc.R;
import com.ixvebex.pc.widget.AnimatorLinearLayout;
import com.google.android.flexbox.FlexboxLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class CustomerDetailActivity_ViewBinding implements Unbinder {
  /**
   * Activity that receives the views. The constructor sets it and unbind clears it, and unbind
   * uses null here to detect a second call.
   */
  private CustomerDetailActivity target;

  /**
   * Kept only so unbind can detach the click listener from this view after the activity's own
   * field has been nulled; the six View fields below do the same for their views.
   */
  private View reportView;

  private View exchangeInfoView;

  private View callView;

  private View followView;

  private View moreView;

  private View fromMoreView;

  private View qiangView;

  /**
   * Every lookup here is required. If an ID is absent from source, or the view found is not of the
   * expected class, ButterKnife's Utils throws an IllegalStateException naming the field from the
   * description string. A layout change that drops or retypes one of these views therefore fails
   * at bind time instead of later with a null field.
   */
  public CustomerDetailActivity_ViewBinding(final CustomerDetailActivity target, View source) {
    this.target = target;

    target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.customer_detail_refresh, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.customer_detail_scroll, "field 'mScrollView'", NestedScrollView.class);
    // Reused for each view that needs both a field and a listener. It is looked up untyped first
    // so the same reference can be cast into the field, remembered for unbind and given the
    // listener.
    View view;
    view = Utils.findRequiredView(source, R.id.customer_detail_report, "field 'mTvReport' and method 'onViewClick'");
    target.mTvReport = Utils.castView(view, R.id.customer_detail_report, "field 'mTvReport'", TextView.class);
    reportView = view;
    // DebouncingOnClickListener ignores a click that arrives before the main thread has re-enabled
    // it after the previous one. Its flag is shared, so a fast double tap across any of these
    // seven controls reaches onViewClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.customer_detail_exchange_info, "field 'mExchangeInfo' and method 'onViewClick'");
    target.mExchangeInfo = Utils.castView(view, R.id.customer_detail_exchange_info, "field 'mExchangeInfo'", TextView.class);
    exchangeInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.customer_detail_call, "field 'mCallLinear' and method 'onViewClick'");
    target.mCallLinear = Utils.castView(view, R.id.customer_detail_call, "field 'mCallLinear'", LinearLayout.class);
    callView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    // Plain bindings like this one get no listener, so nothing is kept for them beyond the
    // activity's field.
    target.mLLCallRecord = Utils.findRequiredViewAsType(source, R.id.customer_detail_call_record_ll, "field 'mLLCallRecord'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.customer_detail_follow, "field 'mFollowLinear' and method 'onViewClick'");
    target.mFollowLinear = Utils.castView(view, R.id.customer_detail_follow, "field 'mFollowLinear'", LinearLayout.class);
    followView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.mFollowNum = Utils.findRequiredViewAsType(source, R.id.customer_detail_follow_num, "field 'mFollowNum'", TextView.class);
    target.mTvCallRecord = Utils.findRequiredViewAsType(source, R.id.customer_detail_call_record_tv, "field 'mTvCallRecord'", TextView.class);
    target.mDateLinear = Utils.findRequiredViewAsType(source, R.id.customer_detail_date_linear, "field 'mDateLinear'", LinearLayout.class);
    target.mDateV = Utils.findRequiredViewAsType(source, R.id.customer_detail_date, "field 'mDateV'", TextView.class);
    target.mLevelV = Utils.findRequiredViewAsType(source, R.id.customer_detail_level_tv, "field 'mLevelV'", TextView.class);
    target.mNameV = Utils.findRequiredViewAsType(source, R.id.customer_detail_name_tv, "field 'mNameV'", TextView.class);
    target.mFloorName = Utils.findRequiredViewAsType(source, R.id.customer_detail_floors, "field 'mFloorName'", FlexboxLayout.class);
    target.mPhoneV = Utils.findRequiredViewAsType(source, R.id.customer_detail_phone, "field 'mPhoneV'", TextView.class);
    target.mUpdateV = Utils.findRequiredViewAsType(source, R.id.customer_detail_update, "field 'mUpdateV'", TextView.class);
    target.mLaiYuanV = Utils.findRequiredViewAsType(source, R.id.customer_detail_laiyuan, "field 'mLaiYuanV'", TextView.class);
    target.mGenderV = Utils.findRequiredViewAsType(source, R.id.customer_detail_gender, "field 'mGenderV'", TextView.class);
    target.mDistrictV = Utils.findRequiredViewAsType(source, R.id.customer_detail_district, "field 'mDistrictV'", TextView.class);
    target.mPriceV = Utils.findRequiredViewAsType(source, R.id.customer_detail_price, "field 'mPriceV'", TextView.class);
    target.mAreaV = Utils.findRequiredViewAsType(source, R.id.customer_detail_area, "field 'mAreaV'", TextView.class);
    target.mBeiZLinear = Utils.findRequiredViewAsType(source, R.id.customer_detail_beiz_linear, "field 'mBeiZLinear'", LinearLayout.class);
    target.mBeiZV = Utils.findRequiredViewAsType(source, R.id.customer_detail_beiz, "field 'mBeiZV'", TextView.class);
    target.mCycleTitle = Utils.findRequiredViewAsType(source, R.id.customer_detail_cycle_title, "field 'mCycleTitle'", TextView.class);
    // Only references are stored for the three RecyclerViews; nothing here gives them a layout
    // manager or adapter.
    target.mCycleRecy = Utils.findRequiredViewAsType(source, R.id.customer_detail_cycle, "field 'mCycleRecy'", RecyclerView.class);
    target.mHistoryTitle = Utils.findRequiredViewAsType(source, R.id.customer_detail_history_title, "field 'mHistoryTitle'", TextView.class);
    target.llAction = Utils.findRequiredViewAsType(source, R.id.customer_detail_acton_ll, "field 'llAction'", LinearLayout.class);
    target.mHistoryRecy = Utils.findRequiredViewAsType(source, R.id.customer_detail_history, "field 'mHistoryRecy'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.customer_detail_history_more, "field 'mMoreV' and method 'onViewClick'");
    target.mMoreV = Utils.castView(view, R.id.customer_detail_history_more, "field 'mMoreV'", LinearLayout.class);
    moreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.mCustomerRecordTitle = Utils.findRequiredViewAsType(source, R.id.customer_detail_from_title, "field 'mCustomerRecordTitle'", TextView.class);
    target.mCustomerRecordRecy = Utils.findRequiredViewAsType(source, R.id.customer_detail_from, "field 'mCustomerRecordRecy'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.customer_detail_from_more, "field 'mFromMoreV' and method 'onViewClick'");
    target.mFromMoreV = Utils.castView(view, R.id.customer_detail_from_more, "field 'mFromMoreV'", LinearLayout.class);
    fromMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.customer_detail_qiang, "field 'mQiangLinear' and method 'onViewClick'");
    // The cast target is AnimatorLinearLayout, so the layout must declare that class for this ID;
    // a plain LinearLayout there fails the type check.
    target.mQiangLinear = Utils.castView(view, R.id.customer_detail_qiang, "field 'mQiangLinear'", AnimatorLinearLayout.class);
    qiangView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    // Bound last. Each lookup is independent, so the order only decides which missing view is
    // reported first.
    target.mDateText = Utils.findRequiredViewAsType(source, R.id.customer_detail_date_text, "field 'mDateText'", TextView.class);
  }

  /**
   * Releases every reference this binding created, so the activity and its views can be collected
   * once the screen is gone.
   */
  @Override
  public void unbind() {
    CustomerDetailActivity target = this.target;
    // A second call finds target already null and throws, so callers must unbind only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so that any repeated call is caught by the check above.
    this.target = null;

    // Every field set in the constructor is nulled here, including those without listeners. A
    // field added to the constructor needs a matching line in this list.
    target.mSmartRefreshLayout = null;
    target.mScrollView = null;
    target.mTvReport = null;
    target.mExchangeInfo = null;
    target.mCallLinear = null;
    target.mLLCallRecord = null;
    target.mFollowLinear = null;
    target.mFollowNum = null;
    target.mTvCallRecord = null;
    target.mDateLinear = null;
    target.mDateV = null;
    target.mLevelV = null;
    target.mNameV = null;
    target.mFloorName = null;
    target.mPhoneV = null;
    target.mUpdateV = null;
    target.mLaiYuanV = null;
    target.mGenderV = null;
    target.mDistrictV = null;
    target.mPriceV = null;
    target.mAreaV = null;
    target.mBeiZLinear = null;
    target.mBeiZV = null;
    target.mCycleTitle = null;
    target.mCycleRecy = null;
    target.mHistoryTitle = null;
    target.llAction = null;
    target.mHistoryRecy = null;
    target.mMoreV = null;
    target.mCustomerRecordTitle = null;
    target.mCustomerRecordRecy = null;
    target.mFromMoreV = null;
    target.mQiangLinear = null;
    target.mDateText = null;

    // Listeners are removed through the kept View references because the activity's fields were
    // just nulled. Each anonymous listener holds the activity, so detaching them keeps views that
    // outlive the screen from pinning it.
    reportView.setOnClickListener(null);
    reportView = null;
    exchangeInfoView.setOnClickListener(null);
    exchangeInfoView = null;
    callView.setOnClickListener(null);
    callView = null;
    followView.setOnClickListener(null);
    followView = null;
    moreView.setOnClickListener(null);
    moreView = null;
    fromMoreView.setOnClickListener(null);
    fromMoreView = null;
    qiangView.setOnClickListener(null);
    qiangView = null;
  }
}
