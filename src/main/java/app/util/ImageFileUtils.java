package app.util;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Image files: a new camera file, and saving a bitmap to the gallery.
 */
public final class ImageFileUtils {

    private ImageFileUtils() {
    }

    /** A new empty file prefix + time + suffix in dir (made if needed), or null. */
    public static File createImageFile(File dir, String prefix, String suffix) {
        if (dir == null || (!dir.exists() && !dir.mkdirs())) {
            return null;
        }
        String time = new SimpleDateFormat("yyyyMMdd_HHmmss_SSS", Locale.US).format(new Date());
        File file = new File(dir, prefix + time + suffix);
        try {
            return file.createNewFile() || file.isFile() ? file : null;
        } catch (IOException e) {
            return null;
        }
    }

    /**
     * Saves the bitmap as a JPEG in external storage + relativeDir (the app's pictures folder when
     * that cannot be written) and announces it to the gallery. Whether it was saved.
     */
    public static Boolean saveBitmap(Context context, Bitmap bitmap, String relativeDir) {
        if (context == null || bitmap == null) {
            return false;
        }
        File dir = new File(Environment.getExternalStorageDirectory(), relativeDir == null ? "" : relativeDir);
        if ((!dir.exists() && !dir.mkdirs()) || !dir.canWrite()) {
            dir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
            if (dir == null || (!dir.exists() && !dir.mkdirs())) {
                return false;
            }
        }
        File file = new File(dir, "IMG_" + System.currentTimeMillis() + ".jpg");
        try (OutputStream out = new FileOutputStream(file)) {
            if (!bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out)) {
                return false;
            }
        } catch (IOException e) {
            return false;
        }
        context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
        return true;
    }
}
