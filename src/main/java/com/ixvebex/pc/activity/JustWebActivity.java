package com.ixvebex.pc.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.WebView;

import app.base.BaseActivity;

import com.ixvebex.base.widget.ProgressWebView;
import com.ixvebex.pc.R;

/**
 * Shows one web page (agreements, privacy policy) from the "extra_web_url" extra. The title follows
 * the page title. The web view is bound by JustWebActivity_ViewBinding.
 */
public class JustWebActivity extends BaseActivity {

    WebView mWebView;

    @Override
    public int getLayoutId() {
        return R.layout.activity_just_web;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle2("");
        ((ProgressWebView) mWebView).setOnTitleListener(new ProgressWebView.OnTitleListener() {
            @Override
            public void onTitle(String title) {
                setTitle2(title);
            }
        });
        String url = getIntent().getStringExtra(urlExtra());
        if (!TextUtils.isEmpty(url)) {
            mWebView.loadUrl(url);
        }
    }

    /** The extra that carries the page's address. */
    protected String urlExtra() {
        return "extra_web_url";
    }

    @Override
    public void onBackPressed() {
        // Back walks the page history first and leaves only from the first page.
        if (mWebView != null && mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            super.onBackPressed();
        }
    }
}
