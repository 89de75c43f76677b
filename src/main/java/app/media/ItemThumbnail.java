package app.media;

import android.graphics.Bitmap;

/**
 * A thumbnail made for one picker item (see app.loader.ThumbnailLoader).
 */
public class ItemThumbnail {

    private final Bitmap bitmap;

    public ItemThumbnail(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }
}
