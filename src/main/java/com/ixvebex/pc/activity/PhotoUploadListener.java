package com.ixvebex.pc.activity;

import fa.f_2;

import http.HttpClient;

import java.io.File;

/**
 * Handles one picture path. Whatever file the processing step returns is uploaded; an error
 * dismisses loading whether or not this is the last path.
 */
class PhotoUploadListener implements f_2 {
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
    public void a(File file) {
        HttpClient.uploadFile("adviser/ai/uploadPhoto.do", file.getAbsolutePath(), new PhotoUploadResponse(this));
    }

    @Override
    public void onError(Throwable e) {
        activity.dismissLoadingDialog();
    }
}
