/*
 * Fills ArticleWebActivity's share text and ProgressWebView fields with the views of those ids
 * found in source. Clicks on the share text reach onViewClick through a debouncing listener.
 * unbind clears both fields and the listener, and may run only once.
 */
package com.ixvebex.pc.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvebex.base.widget.ProgressWebView;
import com.ixvebex.pc.R;

public class ArticleWebActivity_ViewBinding implements Unbinder {
  private ArticleWebActivity target;

  private View shareView;

  public ArticleWebActivity_ViewBinding(final ArticleWebActivity target, View source) {
    this.target = target;

    View view;
    // One view serves both as the tvShare field and as the click source. castView then checks that
    // it is a TextView and throws with the field name if it is not.
    view = Utils.findRequiredView(source, R.id.article_share_tv, "field 'tvShare' and method 'onViewClick'");
    target.tvShare = Utils.castView(view, R.id.article_share_tv, "field 'tvShare'", TextView.class);
    shareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.webView = Utils.findRequiredViewAsType(source, R.id.article_web_wv, "field 'webView'", ProgressWebView.class);
  }

  @Override
  public void unbind() {
    ArticleWebActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvShare = null;
    target.webView = null;

    // Removes the listener so the view no longer holds a reference to the activity.
    shareView.setOnClickListener(null);
    shareView = null;
  }
}
