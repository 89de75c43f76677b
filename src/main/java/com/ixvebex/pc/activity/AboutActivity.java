package com.ixvebex.pc.activity;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.WebView;

import app.base.BaseActivity;

import com.ixvebex.pc.R;

/**
 * About page: a local page with the app's name and installed version, shown in a web view. The
 * web view is bound by AboutActivity_ViewBinding.
 */
public class AboutActivity extends BaseActivity {

    WebView mWebView;

    @Override
    public int getLayoutId() {
        return R.layout.activity_about;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle2("关于我们");
        String html = "<html><body style=\"text-align:center;padding-top:48px;color:#333333\">"
                + "<h2>" + TextUtils.htmlEncode(getString(R.string.app_name)) + "</h2>"
                + "<p>版本 " + TextUtils.htmlEncode(versionName()) + "</p>"
                + "</body></html>";
        mWebView.loadDataWithBaseURL(null, html, "text/html", "utf-8", null);
    }

    /**
     * The installed version name, or an empty string if the package manager does not know it.
     */
    private String versionName() {
        try {
            PackageInfo info = getPackageManager().getPackageInfo(getPackageName(), 0);
            return info.versionName == null ? "" : info.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
