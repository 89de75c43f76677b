/*
 * Attaches the dialog's send and cancel views to its clickSend and clickCancel methods, and
 * detaches them on unbind. Both views must exist in the layout; the lookup fails otherwise. Each
 * handler is wrapped in a debouncing listener, so rapid repeated taps produce one call.
 */
package com.ixvebex.pc.chat.view;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvebex.pc.R;

public class LocationOptionDialog_ViewBinding implements Unbinder {
  private LocationOptionDialog target;

  private View sendView;

  private View cancelView;

  public LocationOptionDialog_ViewBinding(LocationOptionDialog target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.location_option_send, "method 'clickSend'");
    sendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickSend();
      }
    });
    view = Utils.findRequiredView(source, R.id.location_option_cancel, "method 'clickCancel'");
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickCancel();
      }
    });
  }

  @Override
  public void unbind() {
    // Clearing target marks the binding as released, so a second unbind throws instead of running
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Removing the listeners drops the anonymous objects that call back into the dialog.
    sendView.setOnClickListener(null);
    sendView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
  }
}
