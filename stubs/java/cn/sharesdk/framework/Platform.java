/*
 * Stand-in for ShareSDK's Platform. No share service exists here: share() records the share with
 * ShareSDK (ShareSDK.getShareRecords) and tells the listener, on the main thread, that it completed.
 */
package cn.sharesdk.framework;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.HashMap;

public abstract class Platform {
    public static final int ACTION_SHARE = 9;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private PlatformActionListener listener;

    public abstract String getName();

    public void setPlatformActionListener(PlatformActionListener listener) {
        this.listener = listener;
    }

    /**
     * Unlike ShareSDK, which passes the content to the platform's app and reports how that went,
     * this stub only records and logs the share. It then always reports onComplete, never onError
     * or onCancel, to the listener set at the time of the call.
     */
    public void share(final ShareParams params) {
        ShareSDK.record(getName(), params);
        Log.i("ShareSDK", getName() + " share: " + params);
        final PlatformActionListener target = listener;
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (target != null) {
                    target.onComplete(Platform.this, ACTION_SHARE, new HashMap<String, Object>());
                }
            }
        });
    }

    /** What to share: type (2 image, 4 web page, 11 mini program), texts, image and links. */
    public static class ShareParams {
        private int shareType;
        private String title;
        private String text;
        private String url;
        private String imageUrl;
        private Bitmap imageData;
        private String wxPath;

        public void setShareType(int shareType) {
            this.shareType = shareType;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setText(String text) {
            this.text = text;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }

        public void setImageData(Bitmap imageData) {
            this.imageData = imageData;
        }

        public void setWxPath(String wxPath) {
            this.wxPath = wxPath;
        }

        public int getShareType() {
            return shareType;
        }

        public String getTitle() {
            return title;
        }

        public String getText() {
            return text;
        }

        public String getUrl() {
            return url;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public Bitmap getImageData() {
            return imageData;
        }

        public String getWxPath() {
            return wxPath;
        }

        @Override
        public String toString() {
            return "type=" + shareType + " title=" + title + " text=" + text + " url=" + url
                    + " imageUrl=" + imageUrl + " image=" + (imageData != null) + " wxPath=" + wxPath;
        }
    }
}
