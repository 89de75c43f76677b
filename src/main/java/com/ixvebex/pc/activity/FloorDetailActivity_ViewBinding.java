/*
 * Connects FloorDetailActivity's annotated fields to views found by id in the given root, and
 * sends clicks on four containers to the activity's single onClick. Listener views are kept in
 * fields so unbind can detach them, and unbind also clears the activity's view fields. unbind can
 * run only once.
 */
package com.ixvebex.pc.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvebex.pc.R;
import com.ixvebex.pc.view.NoScrollViewPager;

public class FloorDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, and that null value is also how a repeated unbind is detected.
   */
  private FloorDetailActivity activity;

  /**
   * These views are held only so unbind can remove their click listeners; the bind container has
   * no activity field of its own.
   */
  private View commentView;
  private View addFloorView;
  private View shareFloorView;
  private View bindFloorView;

  public FloorDetailActivity_ViewBinding(FloorDetailActivity activity, View source) {
    this.activity = activity;

    activity.mIvFloor = Utils.findRequiredViewAsType(source, R.id.floor_detail_img_iv, "field 'mIvFloor'", ImageView.class);
    activity.mViewPager = Utils.findRequiredViewAsType(source, R.id.floor_detail_view_pager, "field 'mViewPager'", NoScrollViewPager.class);
    activity.mLLActionView = Utils.findRequiredViewAsType(source, R.id.floor_detail_bottom_action_view_ll, "field 'mLLActionView'", LinearLayout.class);
    activity.mTvBindFloorTitle = Utils.findRequiredViewAsType(source, R.id.floor_detail_bind_floor_title_tv, "field 'mTvBindFloorTitle'", TextView.class);
    View view;
    // One lookup serves both the field and the listener. castView then checks the type, and the
    // description string names both uses in any error.
    view = Utils.findRequiredView(source, R.id.floor_detail_comment_rl, "field 'floor_detail_comment_rl' and method 'onClick'");
    activity.floor_detail_comment_rl = Utils.castView(view, R.id.floor_detail_comment_rl, "field 'floor_detail_comment_rl'", RelativeLayout.class);
    commentView = view;
    // The debouncing listener drops rapid repeat clicks before calling onClick, which switches on
    // the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.floor_detail_add_floor_rl, "field 'mRLAddFloor' and method 'onClick'");
    activity.mRLAddFloor = Utils.castView(view, R.id.floor_detail_add_floor_rl, "field 'mRLAddFloor'", RelativeLayout.class);
    addFloorView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.floor_detail_share_floor_rl, "field 'mRLShareFloor' and method 'onClick'");
    activity.mRLShareFloor = Utils.castView(view, R.id.floor_detail_share_floor_rl, "field 'mRLShareFloor'", RelativeLayout.class);
    shareFloorView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onClick(v);
      }
    });
    // The bind container has no field. It is looked up only to attach the click listener.
    view = Utils.findRequiredView(source, R.id.floor_detail_bind_floor_rl, "method 'onClick'");
    bindFloorView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    FloorDetailActivity activity = this.activity;
    // A second call throws IllegalStateException instead of clearing views that are already
    // cleared.
    if (activity == null) throw new IllegalStateException("Bindings already cleared.");
    this.activity = null;

    activity.mIvFloor = null;
    activity.mViewPager = null;
    activity.mLLActionView = null;
    activity.mTvBindFloorTitle = null;
    activity.floor_detail_comment_rl = null;
    activity.mRLAddFloor = null;
    activity.mRLShareFloor = null;

    // Removes the listeners so the views no longer call into the released activity.
    commentView.setOnClickListener(null);
    commentView = null;
    addFloorView.setOnClickListener(null);
    addFloorView = null;
    shareFloorView.setOnClickListener(null);
    shareFloorView = null;
    bindFloorView.setOnClickListener(null);
    bindFloorView = null;
  }
}
