/*
 * A Glide bitmap transformation that first centre-crops to the requested size, then paints the
 * crop through a shader into a path with chosen rounded corners. Whatever is outside the path
 * stays transparent. equals, hashCode and the disk-cache key all use the same radius and corner
 * flags, so Glide treats equal settings as one cached result.
 */
package transform;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Shader;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.nio.ByteBuffer;
import java.nio.charset.Charset;
import java.security.MessageDigest;

/**
 * Glide transformation: centre-crops to the target size and rounds the chosen corners (all four
 * unless {@link #setCorners} says otherwise) with the given radius in px.
 */
public class CornerTransform extends BitmapTransformation {

    /**
     * Fixed identifier that is mixed into the hash and the disk-cache key, so this transform's
     * cache entries stay apart from other transformations.
     */
    private static final String ID = "transform.CornerTransform";

    private final float radius;
    private boolean leftTop = true;
    private boolean rightTop = true;
    private boolean leftBottom = true;
    private boolean rightBottom = true;

    public CornerTransform(Context context, float radius) {
        this.radius = radius;
    }

    /** Which corners are rounded. */
    public void setCorners(boolean leftTop, boolean rightTop, boolean leftBottom, boolean rightBottom) {
        this.leftTop = leftTop;
        this.rightTop = rightTop;
        this.leftBottom = leftBottom;
        this.rightBottom = rightBottom;
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        // After centre-cropping, the source matches the output size, so the rounded rectangle
        // below covers the whole target.
        Bitmap source = TransformationUtils.centerCrop(pool, toTransform, outWidth, outHeight);
        int width = source.getWidth();
        int height = source.getHeight();
        // Taken from Glide's pool as ARGB_8888, because the clipped-off corners need an alpha
        // channel.
        Bitmap result = pool.get(width, height, Bitmap.Config.ARGB_8888);
        result.setHasAlpha(true);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setShader(new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        // A corner that is turned off gets radius 0, which draws it as a square corner.
        float lt = leftTop ? radius : 0;
        float rt = rightTop ? radius : 0;
        float rb = rightBottom ? radius : 0;
        float lb = leftBottom ? radius : 0;
        Path path = new Path();
        // The radii are x,y pairs clockwise from top-left: top-left, top-right, bottom-right,
        // bottom-left. With radius 12 and only the top corners on, the array is
        // {12,12,12,12,0,0,0,0}.
        path.addRoundRect(new RectF(0, 0, width, height),
                new float[]{lt, lt, rt, rt, rb, rb, lb, lb}, Path.Direction.CW);
        new Canvas(result).drawPath(path, paint);
        return result;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof CornerTransform)) {
            return false;
        }
        CornerTransform other = (CornerTransform) o;
        // Two transforms are equal only when the radius and all four corner flags match, in
        // agreement with hashCode and the cache key.
        return radius == other.radius && leftTop == other.leftTop && rightTop == other.rightTop
                && leftBottom == other.leftBottom && rightBottom == other.rightBottom;
    }

    @Override
    public int hashCode() {
        // Packs the four flags into bits 1, 2, 4 and 8. For example, only left-top and
        // right-bottom gives 1|8 = 9.
        int flags = (leftTop ? 1 : 0) | (rightTop ? 2 : 0) | (leftBottom ? 4 : 0) | (rightBottom ? 8 : 0);
        return ID.hashCode() * 31 + Float.floatToIntBits(radius) * 17 + flags;
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update(ID.getBytes(Charset.forName("UTF-8")));
        int flags = (leftTop ? 1 : 0) | (rightTop ? 2 : 0) | (leftBottom ? 4 : 0) | (rightBottom ? 8 : 0);
        // Eight bytes hold the 4-byte float radius and then the 4-byte flags int, so any change in
        // radius or corners gives a different disk key.
        messageDigest.update(ByteBuffer.allocate(8).putFloat(radius).putInt(flags).array());
    }
}
