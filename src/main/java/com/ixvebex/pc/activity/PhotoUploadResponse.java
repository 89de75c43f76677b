/*
 * Handles the server reply for one uploaded picture. The filename field of the JSON body becomes a
 * new UploadImage in the activity's list, and the grid and publish button then refresh.
 */
package com.ixvebex.pc.activity;

import com.blankj.utilcode.util.ToastUtils;
import com.ixvebex.pc.bean.UploadImage;

import callback.HttpCallback;

import org.json.JSONException;
import org.json.JSONObject;

class PhotoUploadResponse extends HttpCallback<String> {
    private final PhotoUploadListener listener;

    PhotoUploadResponse(PhotoUploadListener listener) {
        this.listener = listener;
    }

    @Override
    public void onFailure(String errorMsg) {
        // Failure dismisses loading and shows a toast for any upload, not only the last.
        listener.activity.dismissLoadingDialog();
        ToastUtils.showShort(errorMsg);
    }

    @Override
    public void onSuccess(String result) {
        try {
            JSONObject object = new JSONObject(result);
            // If the body is not valid JSON or has no filename, the error is only printed and the
            // image is skipped. The last upload still dismisses loading.
            String filename = object.getString("filename");
            UploadImage uploadImage = new UploadImage();
            uploadImage.setPic(filename);
            listener.activity.uploadImages.add(uploadImage);
            listener.activity.imageAdapter.notifyDataSetChanged();
            listener.activity.updateSubmitState();
        } catch (JSONException e1) {
            e1.printStackTrace();
        }
        if (listener.isLast) {
            listener.activity.dismissLoadingDialog();
        }
    }
}
