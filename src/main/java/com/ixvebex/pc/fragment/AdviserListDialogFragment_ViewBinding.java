/*
 * Binds AdviserListDialogFragment's RecyclerView and its two buttons by id, and routes clicks on
 * both buttons to onViewClick, which tells them apart by view id. The button views are kept so
 * that unbind can remove their click listeners as well as clear the fragment's fields.
 */
package com.ixvebex.pc.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvebex.pc.R;

public class AdviserListDialogFragment_ViewBinding implements Unbinder {
  private AdviserListDialogFragment target;

  private View cancelView;

  private View okView;

  public AdviserListDialogFragment_ViewBinding(final AdviserListDialogFragment target,
      View source) {
    this.target = target;

    View view;
    target.rvList = Utils.findRequiredViewAsType(source, R.id.dialog_adviser_list_rv, "field 'rvList'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.dialog_adviser_list_cancel_tv, "field 'tvCancel' and method 'onViewClick'");
    target.tvCancel = Utils.castView(view, R.id.dialog_adviser_list_cancel_tv, "field 'tvCancel'", TextView.class);
    cancelView = view;
    // DebouncingOnClickListener ignores a click that arrives right after another, so a fast double
    // tap does not run onViewClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.dialog_adviser_list_ok_tv, "field 'tvOk' and method 'onViewClick'");
    target.tvOk = Utils.castView(view, R.id.dialog_adviser_list_ok_tv, "field 'tvOk'", TextView.class);
    okView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    AdviserListDialogFragment target = this.target;
    // Unbinding twice throws, because target is already null after the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvList = null;
    target.tvCancel = null;
    target.tvOk = null;

    // Removing the listeners stops the button views from holding a reference to the fragment
    // through them.
    cancelView.setOnClickListener(null);
    cancelView = null;
    okView.setOnClickListener(null);
    okView = null;
  }
}
