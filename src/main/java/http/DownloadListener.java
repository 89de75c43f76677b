package http;

/**
 * Listener of {@link HttpClient#download}. All calls come on the main thread; on success both
 * {@link #onSuccess} and {@link #onFinish} get the saved file's path.
 */
public interface DownloadListener {

    void onStart();

    /** Bytes read so far and the total (the total equals current when the size is unknown). */
    void onProgress(long current, long total);

    void onFailure(String msg);

    default void onSuccess(String path) {
    }

    default void onFinish(String path) {
    }
}
