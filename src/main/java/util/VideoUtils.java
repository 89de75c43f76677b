/*
 * Decides by extension whether a path names a video, and writes a video's first frame as a JPEG
 * into a cache folder keyed by the MD5 of its path. generateThumbnail adds the path to a shared
 * pending set and works on a new thread. It removes the path before reporting, so hasThumbnail is
 * true only between those two points. A finished thumbnail reaches the callback through a handler
 * on the main looper; a failure is only logged.
 */
package util;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.MimeTypeMap;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Locale;

import base.BaseApplication;

/**
 * Video helpers: the type check and a first-frame thumbnail kept in the app's cache
 * ({@code cache/video_thumbs/<md5 of the path>.jpg}).
 */
public final class VideoUtils {

    /**
     * Bound to the main looper, so callbacks run on the UI thread whichever thread made the
     * thumbnail.
     */
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private VideoUtils() {
    }

    /** Told on the main thread with the thumbnail file (not told when none could be made). */
    public interface ThumbnailCallback {
        void onThumbnailReady(File thumbnailFile);
    }

    /** Whether the path names a video (by its extension's MIME type). */
    public static boolean isVideo(String path) {
        if (TextUtils.isEmpty(path)) {
            return false;
        }
        int dot = path.lastIndexOf('.');
        if (dot < 0) {
            return false;
        }
        // Lower-cased with the root locale, so "clip.MP4" gives "mp4" in every locale.
        String ext = path.substring(dot + 1).toLowerCase(Locale.ROOT);
        String mime = MimeTypeMap.getSingleton().getMimeTypeFromExtension(ext);
        // The platform MIME table decides when it knows the extension; the fixed list below is
        // used only when it returns null.
        if (mime != null) {
            return mime.startsWith("video/");
        }
        return ext.equals("mp4") || ext.equals("3gp") || ext.equals("mkv") || ext.equals("mov")
                || ext.equals("avi") || ext.equals("webm") || ext.equals("m4v");
    }

    /** Videos whose thumbnail is being made now. */
    private static final java.util.Set<String> PENDING = java.util.Collections.synchronizedSet(new java.util.HashSet<String>());

    /** Whether the thumbnail of this video is on its way (being made; its callback will come). */
    public static boolean hasThumbnail(Context context, String videoPath) {
        // The context is not read; a path never submitted, or one already finished or failed,
        // gives false.
        return PENDING.contains(videoPath);
    }

    /** Makes the thumbnail (first frame, JPEG) off the main thread. */
    public static void generateThumbnail(final String videoPath, final ThumbnailCallback callback) {
        // Read on the calling thread; with no application context the worker skips straight to the
        // failure path.
        final Context context = BaseApplication.getAppContext();
        // Added before the thread starts, so hasThumbnail is already true when this method
        // returns.
        PENDING.add(videoPath);
        new Thread(new Runnable() {
            @Override
            public void run() {
                File result = null;
                if (context != null) {
                    MediaMetadataRetriever retriever = new MediaMetadataRetriever();
                    try {
                        retriever.setDataSource(videoPath);
                        Bitmap frame = retriever.getFrameAtTime(0, MediaMetadataRetriever.OPTION_CLOSEST_SYNC);
                        if (frame != null) {
                            File file = thumbnailFile(context, videoPath);
                            try (OutputStream out = new FileOutputStream(file)) {
                                // If compress returns false, result stays null and no callback
                                // follows.
                                if (frame.compress(Bitmap.CompressFormat.JPEG, 90, out)) {
                                    result = file;
                                }
                            }
                        }
                    } catch (RuntimeException | IOException e) {
                        // Any failure from setDataSource, decoding or writing counts as no
                        // thumbnail.
                        result = null;
                    } finally {
                        try {
                            retriever.release();
                        } catch (RuntimeException | IOException ignored) {
                            // nothing left to free
                        }
                    }
                }
                final File thumbnail = result;
                // Removed before the callback is posted, so hasThumbnail is already false when
                // onThumbnailReady runs.
                PENDING.remove(videoPath);
                if (thumbnail == null) {
                    Log.w("VideoUtils", "no thumbnail for " + videoPath);
                    return;
                }
                MAIN.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onThumbnailReady(thumbnail);
                    }
                });
            }
        }, "video-thumbnail").start();
    }

    private static File thumbnailFile(Context context, String videoPath) {
        File dir = new File(context.getCacheDir(), "video_thumbs");
        if (!dir.exists()) {
            // If the folder cannot be made, opening the output stream throws IOException, which
            // the worker treats as a failed thumbnail.
            dir.mkdirs();
        }
        // One path always maps to the same file, so a second request overwrites the earlier JPEG;
        // a null path is named from the string "null".
        return new File(dir, md5(String.valueOf(videoPath)) + ".jpg");
    }

    private static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            // The digest is read as an unsigned number and printed as 32 zero-padded hex digits,
            // so leading zero bytes are kept.
            return String.format("%032x", new BigInteger(1, digest));
        } catch (NoSuchAlgorithmException e) {
            // Name from the string's hash code, used only when no MD5 provider exists.
            return String.valueOf(text.hashCode());
        }
    }
}
