/*
 * The constructor adds a horizontal ProgressBar as a child of the WebView, turns on JavaScript and
 * DOM storage, and installs two clients. A plain WebViewClient keeps link navigation in this view.
 * A WebChromeClient drives the bar from page progress and passes titles to the listener. Since the
 * title callback reads the listener field each time a title arrives, the listener can be set or
 * replaced at any time.
 */
package com.ixvebex.base.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AbsoluteLayout;
import android.widget.ProgressBar;

/**
 * A WebView with a thin loading bar along its top edge that fills with the page's progress and
 * hides when the page is loaded. Links open inside the view. The page title can be followed with
 * setOnTitleListener.
 */
public class ProgressWebView extends WebView {

    private final ProgressBar progressBar;
    private OnTitleListener titleListener;

    public interface OnTitleListener {
        void onTitle(String title);
    }

    public ProgressWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The horizontal style gives a determinate bar, and setMax(100) matches the 0-100 range
        // that onProgressChanged reports.
        progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        progressBar.setMax(100);
        // 3dp in pixels, truncated by the cast: at density 2.75 this is 8.25, so 8 px.
        int height = (int) (3 * context.getResources().getDisplayMetrics().density);
        // AbsoluteLayout.LayoutParams places the bar at x 0, y 0 of the WebView, full width and
        // height px tall.
        addView(progressBar, new AbsoluteLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height, 0, 0));
        WebSettings settings = getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        // Without a WebViewClient, the WebView hands clicked links to an outside app; setting the
        // default client keeps them in this view.
        setWebViewClient(new WebViewClient());
        setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                progressBar.setProgress(newProgress);
                // The bar hides once progress reaches 100 and shows again when a later load
                // reports less than 100.
                progressBar.setVisibility(newProgress >= 100 ? GONE : VISIBLE);
                super.onProgressChanged(view, newProgress);
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                // Null titles are skipped, so the listener only ever receives text.
                if (titleListener != null && title != null) {
                    titleListener.onTitle(title);
                }
            }
        });
    }

    public void setOnTitleListener(OnTitleListener listener) {
        this.titleListener = listener;
    }
}
