/*
 * Connects the three buttons of the selection sheet to SelectBottomDialog.onClick and removes
 * those links again. The constructor finds each required view by id from the inflated layout and
 * gives it a DebouncingOnClickListener that passes the clicked view on, so onClick can switch on
 * its id. unbind clears the target and every listener, and it may be called only once.
 */
package com.ixvebex.pc.view;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvebex.pc.R;

public class SelectBottomDialog_ViewBinding implements Unbinder {
  private SelectBottomDialog target;

  private View takePicView;

  private View localPicView;

  private View cancelView;

  public SelectBottomDialog_ViewBinding(final SelectBottomDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails if the layout lacks this id, so the layout must contain all three
    // buttons.
    view = Utils.findRequiredView(source, R.id.select_take_pic, "method 'onClick'");
    takePicView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.select_local_pic, "method 'onClick'");
    localPicView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.select_cancel, "method 'onClick'");
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    // A second call throws, because the target was already set to null by the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    takePicView.setOnClickListener(null);
    takePicView = null;
    localPicView.setOnClickListener(null);
    localPicView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
  }
}
