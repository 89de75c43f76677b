/*
 * Handles Luban's compression callbacks for one picture. A compressed file is uploaded with a
 * PhotoUploadResponse, and a compression error dismisses the loading dialog whatever isLast is.
 */
package com.ixvebex.pc.activity;

import top.zibin.luban.OnCompressListener;

import http.HttpClient;

import java.io.File;

class PhotoUploadListener implements OnCompressListener {
    final EditDynamicActivity activity;
    final boolean isLast;

    PhotoUploadListener(EditDynamicActivity activity, boolean isLast) {
        this.activity = activity;
        this.isLast = isLast;
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onSuccess(File file) {
        HttpClient.uploadFile("adviser/ai/uploadPhoto.do", file.getAbsolutePath(), new PhotoUploadResponse(this));
    }

    @Override
    public void onError(Throwable e) {
        activity.dismissLoadingDialog();
    }
}
