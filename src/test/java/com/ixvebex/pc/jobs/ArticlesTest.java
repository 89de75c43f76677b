/*
 * Drives the soft-article flow end to end for a member adviser. The adviser logs in, opens the
 * article list from the discovery tab and shares one entry from its row. The adviser then opens
 * another article in its web screen and shares it twice. Every share goes through the bottom sheet
 * that share() taps, and each result is read back from the newest ShareSDK share record, a toast
 * or the clipboard.
 */
package com.ixvebex.pc.jobs;

import static com.ixvebex.pc.jobs.FloorDynamicsTest.fragment;
import static com.ixvebex.pc.jobs.FloorDynamicsTest.row;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;

import cn.sharesdk.framework.ShareSDK;

import com.ixvebex.pc.AppTest;
import com.ixvebex.pc.R;
import com.ixvebex.pc.activity.AdvertorialActivity;
import com.ixvebex.pc.activity.ArticleWebActivity;
import com.ixvebex.pc.activity.IndexActivity;
import com.ixvebex.pc.fragment.AdvertorialListFragment;
import com.ixvebex.pc.fragment.ShareBottomListFrag;

import java.util.List;

import org.junit.Test;
import org.robolectric.annotation.Config;

/** Soft articles: the list, an article, its share. */
@Config(qualifiers = "w400dp-h2400dp")
public class ArticlesTest extends AppTest {

    /**
     * Returns the newest entry of the SDK's share log, so call it only after a share has been
     * tapped, or the index is -1.
     */
    private static ShareSDK.ShareRecord lastShare() {
        List<ShareSDK.ShareRecord> all = ShareSDK.getShareRecords();
        return all.get(all.size() - 1);
    }

    /** Taps an entry of the share sheet the screen opened. */
    private static void share(androidx.fragment.app.FragmentActivity a, String entry) {
        // The first pause lets the sheet appear before it is looked up, and the second lets the
        // tapped share finish before callers read its record.
        idleFor(100);
        // The sheet is found by the fragment tag "frag", and the cast expects that tag to hold a
        // ShareBottomListFrag.
        View sheet = ((ShareBottomListFrag) a.getSupportFragmentManager().findFragmentByTag("frag")).getView();
        row(sheet, R.id.share_list_rv, entry).performClick();
        idleFor(100);
    }

    @Test
    public void browseAndShareArticles() {
        // Adviser 1002 is the id that later appears as adviserId in the shared and copied links.
        server.grantMembership(1002, 30);
        IndexActivity index = open(loginAs("lily", "lily123"));
        // Waits until the adviser detail request has gone out before any tab is tapped.
        idleUntil("adviser detail", () -> server.requests().toString().contains("adviserDetail.do"));
        click(index, R.id.main_bottom_nav_scramble_customer_layout);      // 发现 of a 置业顾问
        click(index, R.id.discovery_soft_share_rela);
        AdvertorialActivity articles = open(nextStarted());
        View list = fragment(articles, AdvertorialListFragment.class).getView();
        idleUntil("articles", () -> allText(list).contains("首套房贷款利率下调，月供能省多少？"));
        assertTrue(allText(list).contains("改善型购房者如何挑选户型？"));

        touch(row(list, R.id.advertorial_list_recycler_view, "改善型购房者").findViewById(R.id.item_advertorial_share_tv));
        share(articles, "微信朋友圈");
        assertEquals("WechatMoments", lastShare().platform);
        // A link shared from the list carries adviserId=1002 after the article page.
        assertEquals(server.baseUrl() + "article/10002.html?adviserId=1002", lastShare().params.getUrl());
        assertEquals("分享成功", toast());

        touch(row(list, R.id.advertorial_list_recycler_view, "首套房贷款"));
        ArticleWebActivity article = open(nextStarted());
        // The article screen loads the plain page URL, while the copied link below adds the
        // adviser's id to it.
        assertEquals(server.baseUrl() + "article/10001.html",
                shadowOf((android.webkit.WebView) article.findViewById(R.id.article_web_wv)).getLastLoadedUrl());
        click(article, R.id.article_share_tv);
        share(article, "微信好友");
        assertEquals("Wechat", lastShare().platform);
        assertEquals("首套房贷款利率下调，月供能省多少？", lastShare().params.getTitle());
        click(article, R.id.article_share_tv);
        share(article, "复制链接");
        assertEquals(server.baseUrl() + "article/10001.html?adviserId=1002",
                ((ClipboardManager) article.getSystemService(Context.CLIPBOARD_SERVICE)).getPrimaryClip().getItemAt(0).getText().toString());
    }
}
