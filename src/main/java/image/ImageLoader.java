package image;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;

/**
 * How {@link PictureSelector} gets its pictures: the app supplies a {@link Loader}, which reports
 * through the {@link Callback} it is given.
 */
public final class ImageLoader {

    private ImageLoader() {
    }

    /** Loads the picture at uri and tells callback. */
    public interface Loader {
        void load(Context context, Uri uri, Callback callback);
    }

    /** Progress of one load. */
    public interface Callback {
        void onLoadStarted(Drawable placeholder);

        void onReady(Drawable drawable);

        void onLoadFailed(Drawable errorDrawable);
    }
}
