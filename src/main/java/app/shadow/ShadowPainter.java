/*
 * Paints soft shadows from one base color, which setShadowColor splits into inner, middle and
 * outer shades with alpha 68, 20 and 0. drawEdge fills a straight strip with a vertical linear
 * gradient and drawCorner fills a pie wedge with a radial gradient. Each wraps its drawing in
 * save, concat and restore, so the caller's matrix places the piece without affecting later
 * drawing. The color and stop arrays are static and rewritten on every call, so all instances
 * share them, and both draw methods change the RectF they are given.
 */
package app.shadow;

import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RadialGradient;
import android.graphics.RectF;
import android.graphics.Region;
import android.graphics.Shader;
import colors.ColorAlphas;

public class ShadowPainter {
    private static final float[] linearStops = new float[]{0.0F, 0.5F, 1.0F};
    /**
     * Index 0 is set to 0 on every drawCorner call, so the gradient center always takes that
     * color.
     */
    private static final int[] radialColors = new int[4];
    private static final float[] radialStops = new float[]{0.0F, 0.0F, 0.5F, 1.0F};
    private static final int[] linearColors = new int[3];
    private final Path path = new Path();
    private Paint pathPaint = new Paint();
    private final Paint fillPaint = new Paint();
    private final Paint radialPaint;
    private final Paint linearPaint;
    private int innerColor;
    private int middleColor;
    private int outerColor;

    public ShadowPainter() {
        this(-16777216);
    }

    public ShadowPainter(int shadowStartColor) {
        this.setShadowColor(shadowStartColor);
        this.pathPaint.setColor(0);
        this.radialPaint = new Paint(4);
        this.radialPaint.setStyle(Paint.Style.FILL);
        this.linearPaint = new Paint(this.radialPaint);
    }

    public Paint getFillPaint() {
        return this.fillPaint;
    }

    public void drawCorner(Canvas canvas, Matrix matrix, RectF rect, int radius, float startX, float endX) {
        // A negative sweep (endX) selects the convex style, which fills the rect's wedge directly
        // and darkens toward the rim; otherwise the wedge is cut out and the shadow fades outward
        // from its edge.
        boolean drawConvex = endX < 0.0F;
        Path path = this.path;
        if (drawConvex) {
            ShadowPainter.radialColors[0] = 0;
            ShadowPainter.radialColors[1] = this.outerColor;
            ShadowPainter.radialColors[2] = this.middleColor;
            ShadowPainter.radialColors[3] = this.innerColor;
        } else {
            path.rewind();
            path.moveTo(rect.centerX(), rect.centerY());
            path.arcTo(rect, startX, endX);
            path.close();
            // Grows the rect by radius on every side so the gradient reaches past the original
            // arc.
            float c = (float)(-radius);
            rect.inset(c, c);
            ShadowPainter.radialColors[0] = 0;
            ShadowPainter.radialColors[1] = this.innerColor;
            ShadowPainter.radialColors[2] = this.middleColor;
            ShadowPainter.radialColors[3] = this.outerColor;
        }

        float radialRadius = rect.width() / 2.0F;
        // Nothing is drawn when the rect has no width, since the gradient needs a positive radius.
        if (radialRadius <= 0.0F) {
        } else {
            // Puts the start of the fade where the original arc ends: for a rect 20 wide and
            // radius 10, the grown rect is 40 wide, radialRadius is 20, middle is 0.5 and the next
            // stop is 0.75.
            float middle = 1.0F - (float)radius / radialRadius;
            ShadowPainter.radialStops[1] = middle;
            ShadowPainter.radialStops[2] = middle + (1.0F - middle) / 2.0F;
            this.radialPaint.setShader(new RadialGradient(rect.centerX(), rect.centerY(), radialRadius, ShadowPainter.radialColors, ShadowPainter.radialStops, Shader.TileMode.CLAMP));
            canvas.save();
            canvas.concat(matrix);
            if (!drawConvex) {
                // Clipping out the original wedge keeps the shadow off the area the shape itself
                // covers.
                canvas.clipPath(path, Region.Op.DIFFERENCE);
                canvas.drawPath(path, this.pathPaint);
            }

            canvas.drawArc(rect, startX, endX, true, this.radialPaint);
            canvas.restore();
        }
    }

    public void drawEdge(Canvas canvas, Matrix matrix, RectF rect, int radius) {
        // Extends the rect upward by radius, so top 0 and bottom 10 with radius 4 become -4 and
        // 10. The gradient then runs from the outer shade at the top to the inner shade at the
        // bottom.
        rect.bottom += (float)radius;
        rect.offset(0.0F, (float)(-radius));
        ShadowPainter.linearColors[0] = this.outerColor;
        ShadowPainter.linearColors[1] = this.middleColor;
        ShadowPainter.linearColors[2] = this.innerColor;
        this.linearPaint.setShader(new LinearGradient(rect.left, rect.top, rect.left, rect.bottom, ShadowPainter.linearColors, ShadowPainter.linearStops, Shader.TileMode.CLAMP));
        canvas.save();
        canvas.concat(matrix);
        canvas.drawRect(rect, this.linearPaint);
        canvas.restore();
    }

    public void setShadowColor(int shadowColor) {
        this.innerColor = ColorAlphas.withAlpha(shadowColor, 68);
        this.middleColor = ColorAlphas.withAlpha(shadowColor, 20);
        this.outerColor = ColorAlphas.withAlpha(shadowColor, 0);
        // fillPaint takes the innermost shade, which matches the strongest end of both gradients.
        this.fillPaint.setColor(this.innerColor);
    }
}
