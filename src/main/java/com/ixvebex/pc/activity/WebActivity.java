package com.ixvebex.pc.activity;

import android.os.Bundle;
import android.text.TextUtils;

import app.base.BaseActivity;

import com.ixvebex.base.widget.ProgressWebView;
import com.ixvebex.pc.R;

/**
 * Shows the web page of the "url" extra (the dynamics rules page); the title follows the page
 * title.
 */
public class WebActivity extends BaseActivity {

    private ProgressWebView mWebView;

    @Override
    public int getLayoutId() {
        return R.layout.activity_web;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle2("");
        mWebView = findViewById(R.id.web_activity_wv);
        mWebView.setOnTitleListener(new ProgressWebView.OnTitleListener() {
            @Override
            public void onTitle(String title) {
                setTitle2(title);
            }
        });
        String url = getIntent().getStringExtra("url");
        if (!TextUtils.isEmpty(url)) {
            mWebView.loadUrl(url);
        }
    }

    @Override
    public void onBackPressed() {
        if (mWebView != null && mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            super.onBackPressed();
        }
    }
}
