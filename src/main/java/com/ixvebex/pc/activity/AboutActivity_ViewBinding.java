/*
 * Looks up the about screen's web view in the inflated layout and assigns it to the activity's
 * field. unbind clears that field again, and a second unbind call throws.
 */
package com.ixvebex.pc.activity;

import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvebex.pc.R;

public class AboutActivity_ViewBinding implements Unbinder {
  private AboutActivity target;

  public AboutActivity_ViewBinding(AboutActivity target, View source) {
    this.target = target;

    target.mWebView = Utils.findRequiredViewAsType(source, R.id.about_webview, "field 'mWebView'", WebView.class);
  }

  @Override
  public void unbind() {
    AboutActivity target = this.target;
    // Nulling target on the next line is what makes a repeated unbind call fail here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWebView = null;
  }
}
