/*
 * Stand-in for ShareSDK's ShareSDK entry: hands out the platforms the app shares to, and keeps the
 * record of every share made (see Platform.share), newest last.
 */
package cn.sharesdk.framework;

import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ShareSDK {
    private static final List<ShareRecord> RECORDS = Collections.synchronizedList(new ArrayList<ShareRecord>());

    public static Platform getPlatform(String name) {
        if (Wechat.NAME.equals(name)) {
            return new Wechat();
        }
        if (WechatMoments.NAME.equals(name)) {
            return new WechatMoments();
        }
        return null;
    }

    /** The shares made so far, for tests and logs (the stand-in's record; not in the real SDK). */
    public static List<ShareRecord> getShareRecords() {
        synchronized (RECORDS) {
            return new ArrayList<>(RECORDS);
        }
    }

    static void record(String platform, Platform.ShareParams params) {
        RECORDS.add(new ShareRecord(platform, params));
    }

    /** One recorded share: the platform's name and what was shared. */
    public static final class ShareRecord {
        public final String platform;
        public final Platform.ShareParams params;

        ShareRecord(String platform, Platform.ShareParams params) {
            this.platform = platform;
            this.params = params;
        }
    }
}
