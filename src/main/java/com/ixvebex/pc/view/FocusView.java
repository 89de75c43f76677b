/*
 * Draws a square green focus frame whose side is one third of the screen width, with a short tick
 * pointing inward from the middle of each edge. The constructor reads the display width and
 * prepares a 4-pixel stroke paint. onMeasure fixes the view to a frameSize square and computes the
 * centre and half side that onDraw uses.
 */
package com.ixvebex.pc.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;

public class FocusView extends View {
    private Paint paint;

    private int centerX;
    private int centerY;
    private int halfSide;

    /**
     * 聚焦框边长，屏幕宽度的三分之一
     */
    private int frameSize;

    public FocusView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FocusView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        DisplayMetrics dm = new DisplayMetrics();
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        windowManager.getDefaultDisplay().getMetrics(dm);

        // For example, a 1080-pixel-wide screen gives a frameSize of 360.
        frameSize = dm.widthPixels / 3;

        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setDither(true);
        paint.setColor(0xEE16AE16);
        paint.setStrokeWidth(4f);
        paint.setStyle(Paint.Style.STROKE);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // centerX, centerY and halfSide are zero until onMeasure runs.
        canvas.drawRect(centerX - halfSide, centerY - halfSide, centerX + halfSide, centerY + halfSide, paint);
        // Each tick is frameSize/10 long (36 px when frameSize is 360) and starts 2 px in from its
        // edge.
        canvas.drawLine(2, getHeight() / 2, frameSize / 10, getHeight() / 2, paint);
        canvas.drawLine(getWidth() - 2, getHeight() / 2, getWidth() - frameSize / 10, getHeight() / 2, paint);
        canvas.drawLine(getWidth() / 2, 2, getWidth() / 2, frameSize / 10, paint);
        canvas.drawLine(getWidth() / 2, getHeight() - 2, getWidth() / 2, getHeight() - frameSize / 10, paint);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // For frameSize 360 the centre is (180,180) and halfSide is 178, so the rectangle spans
        // 2..358. The 4-pixel stroke, centred on that line, reaches exactly 0..360.
        centerX = (int) (frameSize / 2.0);
        centerY = (int) (frameSize / 2.0);
        halfSide = (int) (frameSize / 2.0) - 2;

        // The measure specs from the parent are ignored, so the view is always frameSize by
        // frameSize.
        setMeasuredDimension(frameSize, frameSize);
    }
}
