/*
 * Links BindFloorDialogFragment's four TextView fields to its layout, and routes clicks on the
 * confirm and cancel views to its onClick, which tells them apart by view id. The confirm view is
 * both a field and a click source. Cancel is only a click source, so it is held only in
 * view2131296763 for cleanup. Clicks pass through DebouncingOnClickListener, which drops rapid
 * repeat clicks. unbind nulls the fields and detaches both listeners so the views no longer reach
 * the fragment; a second call throws.
 */
package com.ixvebex.pc.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvebex.pc.R;

public class BindFloorDialogFragment_ViewBinding implements Unbinder {
  private BindFloorDialogFragment target;

  private View view2131296764;

  private View view2131296763;

  public BindFloorDialogFragment_ViewBinding(final BindFloorDialogFragment target, View source) {
    this.target = target;

    View view;
    target.mTvFloorName = Utils.findRequiredViewAsType(source, R.id.dialog_bind_floor_name_tv, "field 'mTvFloorName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.dialog_bind_floor_confirm_tv, "field 'mTvConfirm' and method 'onClick'");
    target.mTvConfirm = Utils.castView(view, R.id.dialog_bind_floor_confirm_tv, "field 'mTvConfirm'", TextView.class);
    view2131296764 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.mTvBindFloorTitle = Utils.findRequiredViewAsType(source, R.id.dialog_bind_floor_title_tv, "field 'mTvBindFloorTitle'", TextView.class);
    target.mTvBindFloorTips = Utils.findRequiredViewAsType(source, R.id.dialog_bind_floor_tips_tv, "field 'mTvBindFloorTips'", TextView.class);
    view = Utils.findRequiredView(source, R.id.dialog_bind_floor_cancel_tv, "method 'onClick'");
    view2131296763 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    BindFloorDialogFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvFloorName = null;
    target.mTvConfirm = null;
    target.mTvBindFloorTitle = null;
    target.mTvBindFloorTips = null;

    view2131296764.setOnClickListener(null);
    view2131296764 = null;
    view2131296763.setOnClickListener(null);
    view2131296763 = null;
  }
}
