/*
 * Finds the required WebView in the source view and stores it in the JustWebActivity; unbind nulls
 * that field and the target reference, and throws if it is called again.
 */
package com.ixvebex.pc.activity;

import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvebex.pc.R;

public class JustWebActivity_ViewBinding implements Unbinder {
  private JustWebActivity target;

  public JustWebActivity_ViewBinding(JustWebActivity target, View source) {
    this.target = target;

    target.mWebView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'mWebView'", WebView.class);
  }

  @Override
  public void unbind() {
    JustWebActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWebView = null;
  }
}
