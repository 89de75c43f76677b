/*
 * Stand-in for Baidu Map SDK's MapView: a plain view with no tiles. It draws a grid, the centre,
 * the device position when one is set, and the centre's coordinates; a drag moves the centre and a
 * tap reports the tapped coordinate, through its BaiduMap.
 */
package com.baidu.mapapi.map;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import java.util.Locale;

public class MapView extends View {
    private final BaiduMap map = new BaiduMap(this);
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int touchSlop;
    private boolean zoomControlsShown = true;
    private boolean paused;
    private boolean destroyed;
    private float downX;
    private float downY;
    private float lastX;
    private float lastY;
    private boolean dragging;

    public MapView(Context context) {
        this(context, null);
    }

    public MapView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MapView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        paint.setTextSize(12 * getResources().getDisplayMetrics().scaledDensity);
    }

    public BaiduMap getMap() {
        return map;
    }

    public void showZoomControls(boolean show) {
        zoomControlsShown = show;
        invalidate();
    }

    public void onResume() {
        paused = false;
    }

    public void onPause() {
        paused = true;
    }

    /**
     * Like onPause, this only makes the view ignore touches, and it still draws, whereas the real
     * MapView releases its map here.
     */
    public void onDestroy() {
        destroyed = true;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int preferred = (int) (260 * getResources().getDisplayMetrics().density);
        int height = MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY
                ? MeasureSpec.getSize(heightMeasureSpec) : resolveSize(preferred, heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int w = getWidth();
        int h = getHeight();
        MapStatus status = map.currentStatus();
        canvas.drawColor(Color.rgb(236, 240, 233));
        paint.setColor(Color.rgb(214, 220, 208));
        paint.setStrokeWidth(1f);
        for (int x = (w / 2) % 64; x < w; x += 64) {
            canvas.drawLine(x, 0, x, h, paint);
        }
        for (int y = (h / 2) % 64; y < h; y += 64) {
            canvas.drawLine(0, y, w, y, paint);
        }
        MyLocationData me = map.myLocation();
        if (me != null) {
            double m = BaiduMap.metresPerPixel(status.zoom);
            float x = (float) (w / 2f + (me.longitude - status.target.longitude)
                    * 111320d * Math.cos(Math.toRadians(status.target.latitude)) / m);
            float y = (float) (h / 2f - (me.latitude - status.target.latitude) * 111320d / m);
            paint.setColor(Color.argb(60, 40, 120, 240));
            canvas.drawCircle(x, y, (float) Math.max(8, me.accuracy / m), paint);
            paint.setColor(Color.rgb(40, 120, 240));
            canvas.drawCircle(x, y, 8, paint);
        }
        paint.setColor(Color.rgb(230, 60, 50));
        canvas.drawCircle(w / 2f, h / 2f, 10, paint);
        paint.setColor(Color.DKGRAY);
        canvas.drawText(String.format(Locale.US, "%.6f, %.6f  z%.0f",
                status.target.latitude, status.target.longitude, status.zoom), 12, h - 12, paint);
        if (zoomControlsShown) {
            canvas.drawText("+  -", w - 60, h - 12, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (destroyed || paused) {
            return false;
        }
        map.dispatchTouch(event);
        // Only one-finger drags and taps are handled; other pointer actions are consumed and
        // ignored, so there is no pinch or double-tap zoom as on the real map.
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = lastX = event.getX();
                downY = lastY = event.getY();
                dragging = false;
                getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!dragging && Math.hypot(event.getX() - downX, event.getY() - downY) > touchSlop) {
                    dragging = true;
                    map.dragBy(event.getX() - lastX, event.getY() - lastY, true);
                } else if (dragging) {
                    map.dragBy(event.getX() - lastX, event.getY() - lastY, false);
                }
                lastX = event.getX();
                lastY = event.getY();
                return true;
            case MotionEvent.ACTION_UP:
                if (dragging) {
                    map.dragEnd();
                } else {
                    map.dispatchClick(event.getX() - getWidth() / 2f, event.getY() - getHeight() / 2f);
                    performClick();
                }
                dragging = false;
                return true;
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    map.dragEnd();
                }
                dragging = false;
                return true;
            default:
                return true;
        }
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

}
