/*
 * Stand-in for Aliyun VOD upload SDK's VODSVideoUploadClientImpl. There is no VOD service: the
 * "upload" copies the video and its cover, part by part on a worker thread, into
 * files/vod_uploads/VIDEO_ID/ of the app, and answers that new video id and the cover's file URI.
 * The callbacks run on the main thread. Missing STS credentials or files fail the upload, a failed
 * copy is retried as often as the client config allows, cancel() stops it and removes the copy.
 */
package com.alibaba.sdk.android.vod.upload;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.alibaba.sdk.android.vod.upload.session.VodSessionCreateInfo;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.UUID;

/**
 * Unlike the Aliyun VOD SDK, which calls onSTSTokenExpried when its token runs out, this stub
 * never calls it, so the refresh path in app code is not exercised here.
 */
public class VODSVideoUploadClientImpl implements VODSVideoUploadClient {
    private final Context context;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private File folder;
    private volatile boolean paused;
    private volatile boolean cancelled;
    private volatile String accessKeyId;
    private volatile String accessKeySecret;
    private volatile String securityToken;

    public VODSVideoUploadClientImpl(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    @Override
    public void init() {
        folder = new File(context.getFilesDir(), "vod_uploads");
        folder.mkdirs();
    }

    @Override
    public void uploadWithVideoAndImg(final VodSessionCreateInfo info, final VODSVideoUploadCallback callback) {
        if (folder == null) {
            throw new IllegalStateException("init() must come before an upload");
        }
        accessKeyId = info.getAccessKeyId();
        accessKeySecret = info.getAccessKeySecret();
        securityToken = info.getSecurityToken();
        paused = false;
        cancelled = false;
        new Thread(new Runnable() {
            @Override
            public void run() {
                upload(info, callback);
            }
        }, "vod-upload").start();
    }

    @Override
    public void refreshSTSToken(String accessKeyId, String accessKeySecret, String securityToken, String expriedTime) {
        this.accessKeyId = accessKeyId;
        this.accessKeySecret = accessKeySecret;
        this.securityToken = securityToken;
    }

    @Override
    public void pause() {
        paused = true;
    }

    @Override
    public void cancel() {
        cancelled = true;
    }

    private void upload(VodSessionCreateInfo info, final VODSVideoUploadCallback callback) {
        // The credentials are only checked for being non-empty. The real SDK has the VOD service
        // accept or reject them.
        if (TextUtils.isEmpty(accessKeyId) || TextUtils.isEmpty(accessKeySecret) || TextUtils.isEmpty(securityToken)) {
            fail(callback, "InvalidSTS", "the STS credentials are missing");
            return;
        }
        File video = info.getVideoPath() == null ? null : new File(info.getVideoPath());
        File image = info.getImagePath() == null ? null : new File(info.getImagePath());
        if (video == null || !video.isFile() || image == null || !image.isFile()) {
            fail(callback, "FileNotExist", "video or cover file not found");
            return;
        }
        final String videoId = UUID.randomUUID().toString().replace("-", "");
        File dir = new File(folder, videoId);
        File videoCopy = new File(dir, video.getName());
        final File imageCopy = new File(dir, "cover_" + image.getName());
        long partSize = info.getPartSize() > 0 ? info.getPartSize() : 1024 * 1024;
        int retries = info.getVodHttpClientConfig() != null ? info.getVodHttpClientConfig().getMaxRetryCount() : 2;
        long total = video.length() + image.length();
        for (int attempt = 0; ; attempt++) {
            try {
                dir.mkdirs();
                long done = copy(video, videoCopy, 0, total, partSize, callback);
                if (done >= 0) {
                    done = copy(image, imageCopy, done, total, partSize, callback);
                }
                if (done < 0) {
                    deleteAll(dir);
                    return;
                }
                break;
            } catch (IOException e) {
                if (attempt >= retries) {
                    deleteAll(dir);
                    fail(callback, "UploadFailed", e.getMessage());
                    return;
                }
                final String message = e.getMessage();
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onUploadRetry("UploadFailed", message);
                        callback.onUploadRetryResume();
                    }
                });
            }
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                callback.onUploadSucceed(videoId, Uri.fromFile(imageCopy).toString());
            }
        });
    }

    /** Copies one file part by part; answers the bytes done so far, or -1 when cancelled. */
    private long copy(File from, File to, long done, final long total, long partSize,
                      final VODSVideoUploadCallback callback) throws IOException {
        byte[] buffer = new byte[(int) Math.min(partSize, 1024 * 1024)];
        try (InputStream in = new FileInputStream(from); OutputStream out = new FileOutputStream(to)) {
            long inPart = 0;
            int n;
            while ((n = in.read(buffer)) > 0) {
                while (paused && !cancelled) {
                    sleep();
                }
                if (cancelled) {
                    return -1;
                }
                out.write(buffer, 0, n);
                done += n;
                inPart += n;
                if (inPart >= partSize) {
                    inPart = 0;
                    progress(callback, done, total);
                }
            }
        }
        progress(callback, done, total);
        return done;
    }

    private void progress(final VODSVideoUploadCallback callback, final long done, final long total) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                callback.onUploadProgress(done, total);
            }
        });
    }

    private void fail(final VODSVideoUploadCallback callback, final String code, final String message) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                callback.onUploadFailed(code, message);
            }
        });
    }

    private static void sleep() {
        try {
            Thread.sleep(50);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    private static void deleteAll(File dir) {
        File[] files = dir.listFiles();
        if (files != null) {
            for (File f : files) {
                f.delete();
            }
        }
        dir.delete();
    }
}
