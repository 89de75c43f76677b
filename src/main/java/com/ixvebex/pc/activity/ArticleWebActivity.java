/*
 * Shows an article in a web view and lets the user share it. onCreate reads AdvertorialData from
 * the "advertorial_data" extra and loads its URL. If the extra is absent, nothing is loaded and
 * the share area is hidden. The share text opens ShareBottomListFrag with the without_save_img
 * flag. Its listener either builds ShareData from the article for WeChat moments or chat, or
 * copies the share URL to the clipboard.
 */
package com.ixvebex.pc.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import app.base.BaseActivity;
import app.util.ShareHelper;
import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.ixvebex.base.widget.ProgressWebView;
import com.ixvebex.pc.R;
import com.ixvebex.pc.bean.AdvertorialData;
import com.ixvebex.pc.bean.ShareData;
import com.ixvebex.pc.fragment.ShareBottomListFrag;

public class ArticleWebActivity extends BaseActivity {

    @BindView(R.id.article_share_tv)
    TextView tvShare;
    @BindView(R.id.article_web_wv)
    ProgressWebView webView;

    private AdvertorialData advertorialData;

    private int contentType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        advertorialData = getIntent().getParcelableExtra("advertorial_data");
        contentType = getIntent().getIntExtra("type",0);

        // Only loads when data is present. Hiding the share area otherwise keeps the share
        // actions, which all read advertorialData, out of reach.
        if (advertorialData != null) {
            webView.loadUrl(advertorialData.getmUrl());
        }else {
            findViewById(R.id.article_share_ll).setVisibility(View.GONE);
        }
        initView();
    }

    @OnClick({R.id.article_share_tv})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.article_share_tv:
                showShareDialog();
                break;
        }
    }

    private void showShareDialog() {
        ShareBottomListFrag frag = new ShareBottomListFrag();
        frag.show(getSupportFragmentManager(), "frag");

        Bundle bundle = new Bundle();
        // Sets without_save_img to true for the sheet; onSaveImage below does nothing.
        bundle.putBoolean("without_save_img",true );
        frag.setArguments(bundle);

        frag.setListener(new ShareBottomListFrag.ShareBottomListener() {
            @Override
            public void onMomentShare() {
                ShareData mShareData = new ShareData();
                // When the article has no photo, a fixed image URL is used as the share thumbnail.
                // The title and description become the share text.
                mShareData.setUrl(advertorialData.getShareUrl());
                mShareData.setPicUrl(TextUtils.isEmpty(advertorialData.getPhoto()) ?
                        "https://images.example/property/v2/images/share-news-re.jpg"
                        : advertorialData.getPhoto());
                mShareData.setTitle(advertorialData.getTitle());
                mShareData.setContent(advertorialData.getDescription());
                ShareHelper.shareWebToMoments(mShareData);
            }

            @Override
            public void onWechatShare() {
                ShareData mShareData = new ShareData();
                // Builds the same share data as the moments share; only the target differs.
                mShareData.setUrl(advertorialData.getShareUrl());
                mShareData.setPicUrl(TextUtils.isEmpty(advertorialData.getPhoto()) ?
                        "https://images.example/property/v2/images/share-news-re.jpg"
                        : advertorialData.getPhoto());
                mShareData.setTitle(advertorialData.getTitle());
                mShareData.setContent(advertorialData.getDescription());
                ShareHelper.shareWebToWechat(mShareData);
            }

            @Override
            public void onSaveImage() {

            }

            @Override
            public void onCopyLink() {

                ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                // 将文本内容放到系统剪贴板里。
                cm.setPrimaryClip(ClipData.newPlainText("文案", advertorialData.getShareUrl()));
                // The clipboard entry holds the share URL, not the page URL that was loaded.
                ToastUtils.showShort("链接已复制，去粘贴分享");
            }
        });

    }

    private void initView() {
        setTitle2("资讯详情");
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_article_web;
    }
}
