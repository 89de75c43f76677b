/*
 * Callbacks that report upload progress and the final outcome, either a video id with an image URL
 * or an error code with a message.
 */
package app.video.upload;

public interface VideoUploadListener {
    void onUploadSucceed(String videoId,String imgUrl);
    //发生错误
    void onUploadFailed(String code, String message);

    void onUploadProgress(long uploadedSize,long totalSize);
}
