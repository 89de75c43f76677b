/*
 * Splits the padded height into 27 equal rows, both to draw the entries and to map a touch's y
 * back to a row. The chosen row index is the state the two share: onTouchEvent sets or clears it
 * and calls invalidate, and onDraw paints that row green and bold.
 */
package com.ixvebex.pc.widget.stickylistview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.ixvebex.pc.R;

/**
 * A vertical A–Z index (plus "#"). Touching or dragging over it reports the letter under the
 * finger each time it changes.
 */
public class LetterSideBar extends View {

    private static final String[] LETTERS = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L",
            "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#"};

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * -1 means no finger is down, so no row is highlighted.
     */
    private int choose = -1;
    private OnTouchingLetterChangedListener listener;

    public interface OnTouchingLetterChangedListener {
        void onTouchingLetterChanged(String s);
    }

    public LetterSideBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(12 * context.getResources().getDisplayMetrics().scaledDensity);
    }

    public void setOnTouchingLetterChangedListener(OnTouchingLetterChangedListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        int width = (int) (24 * density) + getPaddingLeft() + getPaddingRight();
        // Asks for 24dp of width and 18dp per entry (486dp for all 27) plus padding; resolveSize
        // lets a parent's exact or smaller limit win.
        int height = (int) (LETTERS.length * 18 * density) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float rowHeight = (getHeight() - getPaddingTop() - getPaddingBottom()) / (float) LETTERS.length;
        float x = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight()) / 2f;
        for (int i = 0; i < LETTERS.length; i++) {
            paint.setColor(getResources().getColor(i == choose ? R.color.green : R.color.text_color));
            paint.setFakeBoldText(i == choose);
            // drawText takes a baseline, so the row centre plus a third of the text size roughly
            // centres the glyphs in their row.
            float y = getPaddingTop() + rowHeight * i + rowHeight / 2 + paint.getTextSize() / 3;
            canvas.drawText(LETTERS[i], x, y, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getActionMasked();
        // Lifting or cancelling clears the highlight but reports nothing to the listener.
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            choose = -1;
            invalidate();
            return true;
        }
        float rowHeight = (getHeight() - getPaddingTop() - getPaddingBottom()) / (float) LETTERS.length;
        if (rowHeight <= 0) {
            return true;
        }
        // With a 486px body and no padding each row is 18px, so y = 100 gives index 5, "F"; the
        // cast truncates toward zero, so a touch less than one row above the padding still gives
        // 0.
        int index = (int) ((event.getY() - getPaddingTop()) / rowHeight);
        // Reports only when the row changes, so a drag within one row fires once; touches past
        // either end keep the last choice.
        if (index >= 0 && index < LETTERS.length && index != choose) {
            choose = index;
            invalidate();
            if (listener != null) {
                listener.onTouchingLetterChanged(LETTERS[index]);
            }
        }
        return true;
    }
}
