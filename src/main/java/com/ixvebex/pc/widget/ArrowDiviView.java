/*
 * Draws one stroked path along the bottom of the view: a flat line with a triangular notch
 * pointing up, centred 30dp from the left. onMeasure asks for 8dp of height. onDraw rebuilds the
 * path every frame from the current size and screen density.
 */
package com.ixvebex.pc.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import com.ixvebex.pc.R;

/**
 * A thin divider line with a small upward arrow notch near its left end, separating a row from
 * the note below it.
 */
public class ArrowDiviView extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();

    public ArrowDiviView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(context.getResources().getColor(R.color.screens_divider));
        paint.setStyle(Paint.Style.STROKE);
        // The stroke is 1dp wide at every density.
        paint.setStrokeWidth(context.getResources().getDisplayMetrics().density);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = (int) (8 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float density = getResources().getDisplayMetrics().density;
        // The line is raised by one stroke width so that it is not cut off at the bottom edge.
        float y = getHeight() - paint.getStrokeWidth();
        float arrowX = 30 * density;
        // The notch is 6dp wide on each side and 6dp high, but never taller than the view. At
        // density 2 on a 16px-high view, the line sits at y 14, the notch spans x 48 to 72, and
        // its tip is at y 2.
        float arrow = Math.min(6 * density, getHeight());
        path.reset();
        path.moveTo(0, y);
        path.lineTo(arrowX - arrow, y);
        path.lineTo(arrowX, y - arrow);
        path.lineTo(arrowX + arrow, y);
        path.lineTo(getWidth(), y);
        canvas.drawPath(path, paint);
    }
}
