/*
 * Stand-in for contrarywind's WheelView (Android-PickerView): a wheel that holds its items (an
 * adapter) and a selection. A drag turns it, a tap turns the tapped item to the centre, and on
 * release it settles on the nearest item and tells its OnItemSelectedListener.
 * The scroll state is totalScrollY pixels away from initPosition (the item set last); its handler
 * takes the library's messages 1000 (redraw), 2000 (settle after a fling) and 3000 (item settled),
 * which the app's own scroll tasks (app.wheel) post.
 */
package com.contrarywind.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.contrarywind.adapter.WheelAdapter;
import com.contrarywind.listener.OnItemSelectedListener;

public class WheelView extends View {
    public enum ACTION {
        CLICK, FLING, DAGGLE
    }

    private static final int MSG_INVALIDATE = 1000;
    private static final int MSG_SMOOTH_SCROLL = 2000;
    private static final int MSG_ITEM_SELECTED = 3000;
    private static final int VISIBLE_ITEMS = 5;

    private final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_INVALIDATE:
                    invalidate();
                    break;
                case MSG_SMOOTH_SCROLL:
                    smoothScroll(ACTION.FLING);
                    break;
                case MSG_ITEM_SELECTED:
                    onItemSelected();
                    break;
                default:
                    break;
            }
        }
    };
    private final Paint centerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint outerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int touchSlop;
    private final float itemHeight;
    private WheelAdapter<?> adapter;
    private OnItemSelectedListener onItemSelectedListener;
    private boolean isLoop;
    private String label;
    private boolean centerLabelOnly = true;
    private float totalScrollY;
    private int initPosition;
    private float downY;
    private float lastY;
    private boolean moved;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float textSize = 18 * getResources().getDisplayMetrics().scaledDensity;
        itemHeight = textSize * 2.2f;
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        centerPaint.setTextSize(textSize);
        centerPaint.setColor(Color.rgb(0x2a, 0x2a, 0x2a));
        centerPaint.setTextAlign(Paint.Align.CENTER);
        outerPaint.setTextSize(textSize * 0.9f);
        outerPaint.setColor(Color.rgb(0xa8, 0xa8, 0xa8));
        outerPaint.setTextAlign(Paint.Align.CENTER);
    }

    public void setAdapter(WheelAdapter<?> adapter) {
        this.adapter = adapter;
        if (getItemsCount() > 0) {
            // keeps the selection, brought into the new item range
            setCurrentItem(getCurrentItem());
        }
        requestLayout();
        invalidate();
    }

    public WheelAdapter<?> getAdapter() {
        return adapter;
    }

    public void setCurrentItem(int item) {
        cancelFuture();
        initPosition = item;
        totalScrollY = 0;
        invalidate();
    }

    /** The index at the centre, wrapped on a looping wheel and kept in range otherwise. */
    public int getCurrentItem() {
        int count = getItemsCount();
        if (count == 0) {
            return 0;
        }
        int position = initPosition + Math.round(totalScrollY / itemHeight);
        return isLoop ? ((position % count) + count) % count : Math.max(0, Math.min(count - 1, position));
    }

    public void setCyclic(boolean cyclic) {
        isLoop = cyclic;
    }

    /** A unit shown after the items, e.g. "年". */
    public void setLabel(String label) {
        this.label = label;
    }

    /** Whether the label follows the centre item only (true) or every item. */
    public void isCenterLabel(boolean centerOnly) {
        centerLabelOnly = centerOnly;
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        onItemSelectedListener = listener;
    }

    @Override
    public Handler getHandler() {
        return handler;
    }

    public int getInitPosition() {
        return initPosition;
    }

    public float getItemHeight() {
        return itemHeight;
    }

    public int getItemsCount() {
        return adapter == null ? 0 : adapter.getItemsCount();
    }

    public float getTotalScrollY() {
        return totalScrollY;
    }

    public void setTotalScrollY(float totalScrollY) {
        this.totalScrollY = totalScrollY;
    }

    public boolean isLoop() {
        return isLoop;
    }

    /** Stops a scroll still pending on the handler. */
    public void cancelFuture() {
        // Clears every message on the wheel's handler, so a queued redraw or item report is
        // dropped as well; the library's cancelFuture cancels only its scheduled scroll task.
        handler.removeCallbacksAndMessages(null);
    }

    /** Settles on the nearest item (within range unless looping) and reports it. */
    public void smoothScroll(ACTION action) {
        cancelFuture();
        int count = getItemsCount();
        // Jumps straight to the snapped offset in one step, whatever the action; the library
        // animates this settle with a timer task instead.
        float snapped = Math.round(totalScrollY / itemHeight) * itemHeight;
        if (!isLoop && count > 0) {
            snapped = Math.max(-initPosition * itemHeight, Math.min((count - 1 - initPosition) * itemHeight, snapped));
        }
        totalScrollY = snapped;
        invalidate();
        handler.sendEmptyMessage(MSG_ITEM_SELECTED);
    }

    /** Tells the listener which item the wheel settled on. */
    public void onItemSelected() {
        if (onItemSelectedListener != null) {
            // Calls the listener at once, where the library posts this call with a short delay.
            onItemSelectedListener.onItemSelected(getCurrentItem());
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = (int) (itemHeight * VISIBLE_ITEMS);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int count = getItemsCount();
        if (count == 0) {
            return;
        }
        float centreY = getHeight() / 2f;
        int steps = (int) Math.floor(totalScrollY / itemHeight);
        float rest = totalScrollY - steps * itemHeight;
        float baseline = (centerPaint.descent() + centerPaint.ascent()) / 2f;
        for (int k = -VISIBLE_ITEMS / 2 - 1; k <= VISIBLE_ITEMS / 2 + 1; k++) {
            int index = initPosition + steps + k;
            if (isLoop) {
                index = ((index % count) + count) % count;
            } else if (index < 0 || index >= count) {
                continue;
            }
            // Items are drawn flat and evenly spaced, unlike the library's wheel, which bends them
            // round a cylinder and shrinks them toward the edges.
            float y = centreY + k * itemHeight - rest;
            boolean centre = Math.abs(y - centreY) < itemHeight / 2f;
            String text = String.valueOf(adapter.getItem(index));
            if (label != null && (centre || !centerLabelOnly)) {
                text += label;
            }
            canvas.drawText(text, getWidth() / 2f, y - baseline, centre ? centerPaint : outerPaint);
        }
        outerPaint.setStrokeWidth(1f);
        canvas.drawLine(0, centreY - itemHeight / 2f, getWidth(), centreY - itemHeight / 2f, outerPaint);
        canvas.drawLine(0, centreY + itemHeight / 2f, getWidth(), centreY + itemHeight / 2f, outerPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                cancelFuture();
                downY = lastY = event.getY();
                moved = false;
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                totalScrollY += lastY - event.getY();
                lastY = event.getY();
                if (Math.abs(event.getY() - downY) > touchSlop) {
                    moved = true;
                }
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
                // A drag has no fling here: release snaps to the nearest item at once, where the
                // library keeps the wheel turning with an inertia task.
                if (moved) {
                    smoothScroll(ACTION.DAGGLE);
                } else {
                    totalScrollY += Math.round((event.getY() - getHeight() / 2f) / itemHeight) * itemHeight;
                    smoothScroll(ACTION.CLICK);
                    performClick();
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                smoothScroll(ACTION.DAGGLE);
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
