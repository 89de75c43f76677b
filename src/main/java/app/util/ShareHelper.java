/*
 * Shares to WeChat chats or Moments through ShareSDK, either a bitmap image or a web page or mini
 * program described by a ShareData bean. Each method fills a Platform.ShareParams, fetches the
 * target platform, installs a listener for the outcome and then calls share(). The listener is set
 * before share() so that it receives that call's result. Only the image methods take a callback,
 * and only their success path calls it.
 */
package app.util;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.Log;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.ToastUtils;
import com.ixvebex.pc.bean.ShareData;

import java.util.HashMap;

public class ShareHelper {

    /**
     * Called only after a share completes; errors and cancellations produce no call.
     */
    public interface ShareCallback {
        void onSuccess();
    }

    /**
     * The bitmap is recycled in every listener branch, so the caller must not draw or reuse it
     * after this call; the text is left empty so that only the image is sent.
     */
    public static void shareImageToWechat(final Bitmap bitmap, final ShareCallback callback) {
        Platform.ShareParams shareParams = new Platform.ShareParams();
        //分享内容
        shareParams.setText("");
        //图片数据
        shareParams.setImageData(bitmap);
        //2代表图片
        shareParams.setShareType(2);
        Platform wxPlatForm = ShareSDK.getPlatform(Wechat.NAME);
        wxPlatForm.setPlatformActionListener(new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                // The bitmap is recycled before the toast and callback run, so onSuccess must not
                // touch it.
                bitmap.recycle();
                ToastUtils.showShort("分享成功");
                if (callback != null) {
                    callback.onSuccess();
                }
            }

            @Override
            public void onError(Platform platform, int i, Throwable throwable) {
                bitmap.recycle();
                ToastUtils.showShort("分享失败");
            }

            @Override
            public void onCancel(Platform platform, int i) {
                bitmap.recycle();
            }
        });
        wxPlatForm.share(shareParams); // SDK API接口

    }

    /**
     * Same as shareImageToWechat but targets the Moments platform, with the same recycling rule
     * for the bitmap.
     */
    public static void shareImageToMoments(final Bitmap bitmap, final ShareCallback callback) {
        Platform.ShareParams shareParams = new Platform.ShareParams();
        //分享内容
        shareParams.setText("");
        //图片数据
        shareParams.setImageData(bitmap);
        //2代表图片
        shareParams.setShareType(2);
        Platform wxPlatForm = ShareSDK.getPlatform(WechatMoments.NAME);
        wxPlatForm.setPlatformActionListener(new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                bitmap.recycle();
                ToastUtils.showShort("分享成功");
                if (callback != null) {
                    callback.onSuccess();
                }
            }

            @Override
            public void onError(Platform platform, int i, Throwable throwable) {
                bitmap.recycle();
                ToastUtils.showShort("分享失败");
            }

            @Override
            public void onCancel(Platform platform, int i) {
                bitmap.recycle();
            }
        });
        wxPlatForm.share(shareParams); // SDK API接口

    }

    public static void shareWebToWechat(ShareData shareData) {
        Log.e("分享情况", JSON.toJSONString(shareData));
        Platform.ShareParams sp = new Platform.ShareParams();
        // 无小程序路径时分享网页，否则分享小程序
        if (TextUtils.isEmpty(shareData.getWxPath())){
            sp.setShareType(4);
        }else{
            sp.setShareType(11);
        }
        // A non-empty mini program title wins over the page title for both share types; for
        // example, miniProgramTitle "" with title "A" gives the title "A".
        String miniProgramTitle = shareData.getMiniProgramTitle();
        if (!TextUtils.isEmpty(miniProgramTitle)) {
            sp.setTitle(miniProgramTitle);
        } else {
            sp.setTitle(shareData.getTitle());
        }
        sp.setImageUrl(shareData.getPicUrl());
        sp.setText(shareData.getContent());
        sp.setUrl(shareData.getUrl());
        // The path is passed even when it is empty; it is the same value that chose type 4 or 11
        // above.
        sp.setWxPath(shareData.getWxPath());

        Platform weChat = ShareSDK.getPlatform(Wechat.NAME);
        weChat.setPlatformActionListener(new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                ToastUtils.showShort("分享成功");
            }

            @Override
            public void onError(Platform platform, int i, Throwable throwable) {
                ToastUtils.showShort("分享失败");
            }

            @Override
            public void onCancel(Platform platform, int i) {
                // Cancelling only logs the SDK's action code; no toast is shown.
                Log.i("mob", "onCancel:   i=" + i);
            }
        });

        weChat.share(sp); // SDK API接口
    }

    /**
     * Moments always gets a plain web page: type 4 with the bean's title and no mini program path
     * or title, even when the bean has them.
     */
    public static void shareWebToMoments(ShareData shareData) {
        Platform.ShareParams sp = new Platform.ShareParams();
        sp.setShareType(4);
        sp.setTitle(shareData.getTitle());
        sp.setImageUrl(shareData.getPicUrl());
        sp.setText(shareData.getContent());
        sp.setUrl(shareData.getUrl());

        Platform weChat = ShareSDK.getPlatform(WechatMoments.NAME);
        weChat.setPlatformActionListener(new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                ToastUtils.showShort("分享成功");
            }

            @Override
            public void onError(Platform platform, int i, Throwable throwable) {
                ToastUtils.showShort("分享失败");
            }

            // Cancellation is silent here.
            @Override
            public void onCancel(Platform platform, int i) {

            }
        });
        weChat.share(sp); // SDK API接口

    }
}
