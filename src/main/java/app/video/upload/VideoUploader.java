/*
 * Starts a short-video upload of one video file with its cover image to the Alibaba VOD service.
 * Temporary credentials come from VideoAccessData. The SDK callback forwards success, failure and
 * progress straight to the caller's listener. Retry events are only written to the log.
 */
package app.video.upload;

import android.util.Log;

import com.alibaba.sdk.android.vod.upload.VODSVideoUploadCallback;
import com.alibaba.sdk.android.vod.upload.VODSVideoUploadClient;
import com.alibaba.sdk.android.vod.upload.model.SvideoInfo;
import com.alibaba.sdk.android.vod.upload.session.VodHttpClientConfig;
import com.alibaba.sdk.android.vod.upload.session.VodSessionCreateInfo;
import com.ixvebex.pc.bean.VideoAccessData;

import java.io.File;

public class VideoUploader {

    public static void startUpload(VODSVideoUploadClient uploader, final String imagePath, final String videoPath, VideoAccessData videoAccessData, final VideoUploadListener callback) {
        // The four credential values are read once here. The token-expiry callback reuses these
        // same captured values.
        String accessKeyId = videoAccessData.getAccessKeyId();
        String accesskeySecret = videoAccessData.getAccessKeySecret();
        String securityToken = videoAccessData.getSecurityToken();
        String expriedTime = videoAccessData.getExpiration();

        // The network settings allow two retries and 15 000 ms for both the connection and the
        // socket timeout.
        VodHttpClientConfig outerVodHttpClientConfig = new VodHttpClientConfig.Builder()
                .setMaxRetryCount(2)
                .setConnectionTimeout(15 * 1000)
                .setSocketTimeout(15 * 1000)
                .build();


        SvideoInfo svideoInfo = new SvideoInfo();
        // The title is the bare file name, so "/sdcard/clip.mp4" is titled "clip.mp4".
        svideoInfo.setTitle(new File(videoPath).getName());
        svideoInfo.setDesc("");
        svideoInfo.setCateId(1);

        // Upload parts are 512 * 1000 = 512 000 bytes, and transcoding is requested once the
        // upload ends.
        VodSessionCreateInfo info = new VodSessionCreateInfo.Builder()
                .setImagePath(imagePath)
                .setVideoPath(videoPath)//上传视频路径
                .setAccessKeyId(accessKeyId)
                .setAccessKeySecret(accesskeySecret)
                .setSecurityToken(securityToken)
                .setRequestID(null)
                .setExpriedTime(expriedTime)
                .setIsTranscode(true)//设置是否在上传视频结束时调用视频转码
                .setSvideoInfo(svideoInfo)//视频基本信息
                .setPartSize(512 * 1000L)//分片大小
                .setVodHttpClientConfig(outerVodHttpClientConfig)//网络配置
                .build();


        // The upload runs asynchronously through the passed client, so this method returns before
        // any callback fires.
        uploader.uploadWithVideoAndImg(info, new VODSVideoUploadCallback() {
            @Override
            public void onUploadSucceed(String videoId, String imageUrl) {
                callback.onUploadSucceed(videoId, imageUrl);
            }

            @Override
            public void onUploadFailed(String code, String message) {
                callback.onUploadFailed(code, message);
            }

            @Override
            public void onUploadProgress(long uploadedSize, long totalSize) {
                callback.onUploadProgress(uploadedSize, totalSize);
            }

            @Override
            public void onSTSTokenExpried() {
                // The refresh passes the four credential values read at the start of startUpload.
                uploader.refreshSTSToken(accessKeyId, accesskeySecret, securityToken, expriedTime);
                Log.i("twt", "onSTSTokenExpried: onSTSTokenExpried");

            }

            @Override
            public void onUploadRetry(String code, String message) {
                Log.i("twt", "onUploadRetry: message" + message);
            }

            @Override
            public void onUploadRetryResume() {
                Log.i("twt", "onUploadRetryResume: onUploadRetryResume");
            }
        });

    }
}
