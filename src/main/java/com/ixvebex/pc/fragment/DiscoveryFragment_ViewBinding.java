/*
 * Binds DiscoveryFragment to its inflated view by looking up eleven clickable views by id and
 * routing every click to the fragment's single onClick method. Two of those views are also stored
 * on the fragment as RelativeLayout fields. Each clicked view is kept in a field of this class so
 * that unbind can detach its listener later. The constructor does all binding at once, and unbind
 * may succeed only once, because a second call throws.
 */
package com.ixvebex.pc.fragment;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvebex.pc.R;

public class DiscoveryFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind, so a null value marks bindings that were already
   * released and is what the guard in unbind tests.
   */
  private DiscoveryFragment target;

  /**
   * Kept only so unbind can remove this view's click listener; the other view fields below serve
   * the same purpose for their own ids.
   */
  private View viewFloorDynamic;

  private View viewCustomerAllocation;

  private View viewFloorBind;

  private View viewFloorComment;

  private View viewFloorShare;

  private View viewCardShare;

  private View viewNewsShare;

  private View viewCustomerAnalysis;

  private View viewCalculator;

  private View viewAskAnswer;

  private View viewSoftShare;

  public DiscoveryFragment_ViewBinding(final DiscoveryFragment target, View source) {
    this.target = target;

    // One scratch variable is reused for every lookup; its value is copied into the matching field
    // before the next lookup overwrites it.
    View view;
    // findRequiredView fails instead of returning null when the id is absent from source; the
    // description string names the field and method in that failure message.
    view = Utils.findRequiredView(source, R.id.discovery_floor_dynamic_rela, "field 'mDynamicRela' and method 'onClick'");
    // The same view object becomes both the fragment's field, checked as a RelativeLayout by
    // castView, and the click source stored below.
    target.mDynamicRela = Utils.castView(view, R.id.discovery_floor_dynamic_rela, "field 'mDynamicRela'", RelativeLayout.class);
    viewFloorDynamic = view;
    // Every listener forwards to the same target.onClick, so the fragment must tell the views
    // apart by v's id; the debouncing base class suppresses rapid repeat clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.discovery_customer_allocation_rela, "field 'rlCustomerAllocation' and method 'onClick'");
    target.rlCustomerAllocation = Utils.castView(view, R.id.discovery_customer_allocation_rela, "field 'rlCustomerAllocation'", RelativeLayout.class);
    viewCustomerAllocation = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // From this view onward, the views are click sources only and no fragment field receives them.
    view = Utils.findRequiredView(source, R.id.discovery_floor_bind_rela, "method 'onClick'");
    viewFloorBind = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.discovery_floor_comment_rela, "method 'onClick'");
    viewFloorComment = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.discovery_floor_share_rela, "method 'onClick'");
    viewFloorShare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.discovery_card_share_rela, "method 'onClick'");
    viewCardShare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.discovery_news_share_rela, "method 'onClick'");
    viewNewsShare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.discovery_customer_analysis_rela, "method 'onClick'");
    viewCustomerAnalysis = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.discovery_calculator_rela, "method 'onClick'");
    viewCalculator = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.discovery_ask_answer_rela, "method 'onClick'");
    viewAskAnswer = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.discovery_soft_share_rela, "method 'onClick'");
    viewSoftShare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    // The target is copied to a local before the field is nulled, so its view fields can still be
    // cleared below.
    DiscoveryFragment target = this.target;
    // A second unbind finds target already null and throws instead of running the clearing steps
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the two views that were bound as fields are nulled on the fragment, which leaves it
    // holding no view references.
    target.mDynamicRela = null;
    target.rlCustomerAllocation = null;

    // Listeners are removed before the references are dropped, so the views no longer hold the
    // anonymous listeners that capture the fragment.
    viewFloorDynamic.setOnClickListener(null);
    viewFloorDynamic = null;
    viewCustomerAllocation.setOnClickListener(null);
    viewCustomerAllocation = null;
    viewFloorBind.setOnClickListener(null);
    viewFloorBind = null;
    viewFloorComment.setOnClickListener(null);
    viewFloorComment = null;
    viewFloorShare.setOnClickListener(null);
    viewFloorShare = null;
    viewCardShare.setOnClickListener(null);
    viewCardShare = null;
    viewNewsShare.setOnClickListener(null);
    viewNewsShare = null;
    viewCustomerAnalysis.setOnClickListener(null);
    viewCustomerAnalysis = null;
    viewCalculator.setOnClickListener(null);
    viewCalculator = null;
    viewAskAnswer.setOnClickListener(null);
    viewAskAnswer = null;
    viewSoftShare.setOnClickListener(null);
    viewSoftShare = null;
  }
}
