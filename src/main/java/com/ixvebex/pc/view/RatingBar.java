/*
 * Draws five stars and, when a listener is set, turns touches into a mark. setStar clamps the
 * value and redraws without notifying anyone; only touches call the listener. onDraw and
 * onTouchEvent both take their star width from starSize, so a touch maps onto the star drawn under
 * the finger. Each star is drawn whole in the empty colour, and then the filled colour is clipped
 * to the part the mark covers. A touch stores the new mark in star and redraws before the listener
 * hears it.
 */
package com.ixvebex.pc.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.ixvebex.pc.R;

/**
 * Five drawn stars showing a mark from 0 to 5. With a star-change listener set, the user can rate
 * by touching or dragging: whole stars when setIntegerMark(true), else half stars.
 */
public class RatingBar extends View {

    private static final int COUNT = 5;

    private final Paint emptyPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint fullPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path starPath = new Path();
    /**
     * The current mark: 0 to 5 through setStar, and at least 0.5 (or 1 in whole-star mode) once
     * set by touch.
     */
    private float star;
    private boolean integerMark;
    private OnStarChangeListener listener;

    public interface OnStarChangeListener {
        void onStarChanged(float mark);
    }

    public RatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        emptyPaint.setColor(context.getResources().getColor(R.color.screens_star_empty));
        fullPaint.setColor(context.getResources().getColor(R.color.screens_star_full));
    }

    public void setStar(float mark) {
        // Out-of-range marks are clamped: setStar(7) shows 5 stars and setStar(-1) shows none.
        star = Math.max(0, Math.min(COUNT, mark));
        invalidate();
    }

    public void setIntegerMark(boolean integerMark) {
        this.integerMark = integerMark;
    }

    public void setOnStarChangeListener(OnStarChangeListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Each star's preferred size is 20dp, and the wanted width is five of them plus padding;
        // resolveSize then honours the parent's limits.
        int size = (int) (20 * getResources().getDisplayMetrics().density);
        int width = resolveSize(size * COUNT + getPaddingLeft() + getPaddingRight(), widthMeasureSpec);
        int height = resolveSize(size + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    private float starSize() {
        // The smaller of a fifth of the inner width and the inner height keeps each star square
        // and inside the view. For example, a 200px-wide, 30px-high view without padding gives
        // min(40, 30) = 30. The result is 0 when padding leaves no room.
        float byWidth = (getWidth() - getPaddingLeft() - getPaddingRight()) / (float) COUNT;
        float byHeight = getHeight() - getPaddingTop() - getPaddingBottom();
        return Math.max(0, Math.min(byWidth, byHeight));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float size = starSize();
        if (size <= 0) {
            return;
        }
        for (int i = 0; i < COUNT; i++) {
            float left = getPaddingLeft() + i * size;
            buildStar(left, getPaddingTop(), size);
            canvas.drawPath(starPath, emptyPaint);
            // This is the fraction of star i to fill. For mark 3.5: i = 0 gives 1 (full), i = 3
            // gives 0.5 (half) and i = 4 gives 0 (empty).
            float fill = Math.max(0, Math.min(1, star - i));
            if (fill > 0) {
                // save and restore keep each star's clip from cutting into the next star.
                canvas.save();
                canvas.clipRect(left, getPaddingTop(), left + size * fill, getPaddingTop() + size);
                canvas.drawPath(starPath, fullPaint);
                canvas.restore();
            }
        }
    }

    /**
     * A five-pointed star inscribed in the square at (left, top) with the given side.
     */
    private void buildStar(float left, float top, float size) {
        starPath.reset();
        float cx = left + size / 2;
        float cy = top + size / 2;
        // The outer points reach 0.48 of the side, which leaves a thin margin. The inner corners
        // sit at 0.4 of that radius, which gives the points their depth.
        float outer = size * 0.48f;
        float inner = outer * 0.4f;
        for (int i = 0; i < 10; i++) {
            // Ten vertices are placed 36° apart, starting straight up at -90°. They alternate
            // between the outer and inner radius.
            double angle = Math.PI / 5 * i - Math.PI / 2;
            float r = i % 2 == 0 ? outer : inner;
            float x = (float) (cx + r * Math.cos(angle));
            float y = (float) (cy + r * Math.sin(angle));
            if (i == 0) {
                starPath.moveTo(x, y);
            } else {
                starPath.lineTo(x, y);
            }
        }
        starPath.close();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Without a listener, or when disabled, the bar is display-only and View's default
        // handling gets the touch.
        if (listener == null || !isEnabled()) {
            return super.onTouchEvent(event);
        }
        float size = starSize();
        if (size <= 0) {
            // The touch is still consumed while the view has no size, so the gesture is not passed
            // on.
            return true;
        }
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_MOVE || action == MotionEvent.ACTION_UP) {
            // The touch x, measured in star widths. With size 40 and x 90, raw is 2.25: whole-star
            // mode gives ceil = 3, and half-star mode gives ceil(4.5) / 2 = 2.5. A touch at
            // exactly x 80 gives 2 in both modes.
            float raw = (event.getX() - getPaddingLeft()) / size;
            // A touch on a star selects it fully (or its half in half-star mode); at least one
            // star stays selected.
            float mark = integerMark ? (float) Math.ceil(raw) : (float) Math.ceil(raw * 2) / 2f;
            // A touch past the last star gives 5.
            mark = Math.max(integerMark ? 1 : 0.5f, Math.min(COUNT, mark));
            // The listener is called only when the mark actually changes, so dragging within one
            // half-star does not repeat calls.
            if (mark != star) {
                star = mark;
                invalidate();
                listener.onStarChanged(mark);
            }
            if (action == MotionEvent.ACTION_DOWN) {
                // Stops a scrolling parent from taking over the gesture, so drag moves keep
                // reaching the bar.
                getParent().requestDisallowInterceptTouchEvent(true);
            }
        }
        return true;
    }
}
