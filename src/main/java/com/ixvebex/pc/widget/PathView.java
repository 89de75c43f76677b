/*
 * Draws five nodes joined by a line, with a label under each and the time under each step already
 * reached. stage marks how far the life cycle has got and sets the colours. selected marks the
 * node that is currently chosen and is drawn larger and in bold. setStage clamps the stage,
 * selects it, and notifies the listener. A tap selects the node under the finger and notifies the
 * listener only if the selection changed. nodeX, getStage and LABELS are package-visible so that
 * ArrowLinearLayout can place its arrow under the same node and build its text from the same step.
 */
package com.ixvebex.pc.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.ixvebex.pc.R;

/**
 * The five steps of a customer's life cycle on one floor (报备, 带看, 认筹, 成交, 退房) as nodes on a
 * line. Steps up to the current stage are highlighted; one node is selected (at first the stage)
 * and the user selects another by tapping it. Each selection is reported to the listener.
 */
public class PathView extends View {

    /**
     * The order here is the step position used by nodeX, times, stage and selected.
     */
    static final String[] LABELS = {"报备", "带看", "认筹", "成交", "退房"};

    private final Paint donePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint todoPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * One time per step position; a shorter array leaves the remaining steps without a time.
     */
    private String[] times = new String[LABELS.length];
    private int stage;
    /**
     * May be any step from 0 to 4, whether or not that step has been reached.
     */
    private int selected;
    private OnItemChangeListener listener;

    public interface OnItemChangeListener {
        void onItemChange(int pos);
    }

    public PathView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        donePaint.setColor(context.getResources().getColor(R.color.green));
        donePaint.setStrokeWidth(2 * density);
        todoPaint.setColor(context.getResources().getColor(R.color.line_2));
        todoPaint.setStrokeWidth(2 * density);
        // scaledDensity makes the labels follow the user's font-size setting.
        textPaint.setTextSize(12 * context.getResources().getDisplayMetrics().scaledDensity);
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    public void setTimes(String[] times) {
        this.times = times == null ? new String[LABELS.length] : times;
        invalidate();
    }

    /**
     * Sets the step reached (0 to 4) and selects it.
     */
    public void setStage(int stage) {
        // Values outside 0–4 are clamped; setStage(9), for example, gives stage 4.
        this.stage = Math.max(0, Math.min(LABELS.length - 1, stage));
        // The listener is called even when the stage is unchanged.
        select(this.stage);
    }

    public void setOnItemChangeListener(OnItemChangeListener listener) {
        this.listener = listener;
    }

    int getStage() {
        return stage;
    }

    /**
     * The x of node pos, in this view's coordinates.
     */
    float nodeX(int pos) {
        // Each node sits at the centre of one fifth of the inner width. For a 500px view without
        // padding, the step is 100 and the nodes are at x 50, 150, 250, 350 and 450.
        float step = (getWidth() - getPaddingLeft() - getPaddingRight()) / (float) LABELS.length;
        return getPaddingLeft() + step * pos + step / 2;
    }

    private void select(int pos) {
        selected = pos;
        invalidate();
        if (listener != null) {
            listener.onItemChange(pos);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The default height is 56dp plus padding.
        int height = (int) (56 * getResources().getDisplayMetrics().density) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float density = getResources().getDisplayMetrics().density;
        float lineY = getPaddingTop() + 10 * density;
        float radius = 5 * density;
        for (int i = 0; i < LABELS.length - 1; i++) {
            // Segment i joins nodes i and i+1 and is green only when i < stage. At stage 2, the
            // two segments up to 认筹 are green.
            canvas.drawLine(nodeX(i), lineY, nodeX(i + 1), lineY, i < stage ? donePaint : todoPaint);
        }
        for (int i = 0; i < LABELS.length; i++) {
            Paint paint = i <= stage ? donePaint : todoPaint;
            // The selected node is drawn at 1.6 times the normal radius.
            canvas.drawCircle(nodeX(i), lineY, i == selected ? radius * 1.6f : radius, paint);
            textPaint.setColor(paint.getColor());
            textPaint.setFakeBoldText(i == selected);
            // This is the baseline one full text size below the circle's lower edge. The time
            // line, when there is one, goes one further text size down.
            float labelY = lineY + radius * 2 + textPaint.getTextSize();
            canvas.drawText(LABELS[i], nodeX(i), labelY, textPaint);
            // Done steps show their date (the day part of the time) under the label.
            String time = i < times.length && times[i] != null ? times[i] : "";
            if (i <= stage && time.length() > 0) {
                float size = textPaint.getTextSize();
                // The time uses 0.8 of the label size and no bold. The size is restored afterwards
                // so the next label is not shrunk.
                textPaint.setTextSize(size * 0.8f);
                textPaint.setFakeBoldText(false);
                // A time longer than 10 characters is cut to its first 10.
                canvas.drawText(time.length() > 10 ? time.substring(0, 10) : time, nodeX(i), labelY + size, textPaint);
                textPaint.setTextSize(size);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            // Accepting the down event is what makes the up event arrive here.
            return true;
        }
        if (event.getActionMasked() == MotionEvent.ACTION_UP) {
            float step = (getWidth() - getPaddingLeft() - getPaddingRight()) / (float) LABELS.length;
            if (step > 0) {
                // The position is the slot under the finger. For step 100 and x 230, this gives 2.
                // Touches in the padding are clamped to the end nodes.
                int pos = (int) ((event.getX() - getPaddingLeft()) / step);
                pos = Math.max(0, Math.min(LABELS.length - 1, pos));
                // Tapping the node that is already selected does not notify the listener again.
                if (pos != selected) {
                    select(pos);
                }
            }
            // Every completed tap runs performClick, so click listeners and accessibility still
            // see it.
            performClick();
            return true;
        }
        // Moves and cancels go to View's default handling.
        return super.onTouchEvent(event);
    }
}
