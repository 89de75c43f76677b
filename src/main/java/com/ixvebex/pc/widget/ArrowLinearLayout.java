/*
 * Shows one step of the PathView life cycle: a grey box whose top edge forms an arrow above the
 * selected node, a text with that step's time or "not yet", and an action button. update rebuilds
 * the text and the button from currpos, times and the PathView's stage. It runs only from
 * setTimes, setPathView and setCurrpos, so a stage change in the PathView appears here only after
 * one of those calls. onDraw reads the node position from the PathView on every draw, so the arrow
 * follows that view's width and padding. The button reports STATES[currpos], not the position
 * itself.
 */
package com.ixvebex.pc.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixvebex.pc.R;

/**
 * The box under a PathView: an arrow points at the selected step, the box tells when that step
 * happened, and for the step that can be done next it offers an action. Actions report the step's
 * life-cycle state: 1 报备, 2 带看, 3 认筹, 4 成交, 9 退房.
 */
public class ArrowLinearLayout extends LinearLayout {

    /**
     * Indexed like PathView.LABELS: position i is step i, and its value is the state reported for
     * that step.
     */
    private static final int[] STATES = {1, 2, 3, 4, 9};

    private final TextView infoTv;
    private final TextView actionTv;
    private final Paint boxPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path boxPath = new Path();
    private final float arrowSize;
    /**
     * Holds one time per step position; shorter arrays are treated as having no time for the
     * missing steps.
     */
    private String[] times = new String[STATES.length];
    private PathView pathView;
    private int currpos;
    private OnActionClickListener listener;

    public interface OnActionClickListener {
        void onActionClick(int state);
    }

    public ArrowLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        // LinearLayout skips onDraw by default, and the box would not be drawn without this.
        setWillNotDraw(false);
        float density = context.getResources().getDisplayMetrics().density;
        arrowSize = 6 * density;
        int pad = (int) (10 * density);
        // The top padding includes the arrow's height, so the children sit below the arrow strip
        // that onDraw leaves at the top.
        setPadding(pad, (int) (pad + arrowSize), pad, pad);
        boxPaint.setColor(context.getResources().getColor(R.color.grey_f4));

        infoTv = new TextView(context);
        infoTv.setTextColor(context.getResources().getColor(R.color.text_content));
        infoTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        addView(infoTv, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        actionTv = new TextView(context);
        actionTv.setTextColor(context.getResources().getColor(R.color.white));
        actionTv.setBackgroundColor(context.getResources().getColor(R.color.green));
        actionTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        actionTv.setPadding(pad, pad / 3, pad, pad / 3);
        addView(actionTv, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        actionTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // For example, position 4 reports state 9.
                    listener.onActionClick(STATES[currpos]);
                }
            }
        });
    }

    public void setTimes(String[] times) {
        this.times = times == null ? new String[STATES.length] : times;
        update();
    }

    public void setPathView(PathView pathView) {
        this.pathView = pathView;
        update();
    }

    public void setCurrpos(int pos) {
        // Out-of-range positions are clamped to 0–4.
        currpos = Math.max(0, Math.min(STATES.length - 1, pos));
        update();
    }

    public void setOnActionClickListener(OnActionClickListener listener) {
        this.listener = listener;
    }

    private void update() {
        // Without a PathView, the stage counts as 0 (only 报备 reached).
        int stage = pathView == null ? 0 : pathView.getStage();
        String label = PathView.LABELS[currpos];
        String time = currpos < times.length && times[currpos] != null ? times[currpos] : "";
        // Steps up to the stage show their time. For example, at stage 2, position 1 shows
        // "带看时间：…" (or "带看：暂无时间" if there is no time), and position 3 shows "尚未成交".
        if (currpos <= stage) {
            infoTv.setText(TextUtils.isEmpty(time) ? label + "：暂无时间" : label + "时间：" + time);
        } else {
            infoTv.setText("尚未" + label);
        }
        // The next step can be done; 退房 also after 认筹 or 成交. Nothing follows 退房.
        boolean actionable = stage < 4 && (currpos == stage + 1 || (currpos == 4 && stage >= 2));
        actionTv.setVisibility(actionable ? VISIBLE : GONE);
        // The label is set even while the button is hidden, so it is already right when the button
        // appears.
        actionTv.setText("去" + label);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float arrowX;
        if (pathView != null && pathView.getWidth() > 0) {
            // The path view sits above this box with the same width, so node x carries over.
            arrowX = pathView.nodeX(currpos) + pathView.getLeft() - getLeft();
        } else {
            // Without a laid-out PathView, the arrow is centred in one fifth of this view's width.
            // For position 2 on a 500px view, that is 500 × 5 / 10 = 250, which matches nodeX when
            // there is no padding.
            arrowX = getWidth() * (currpos * 2 + 1) / (2f * STATES.length);
        }
        boxPath.reset();
        // The path traces the arrow strip along the top, with the notch rising to y 0 at arrowX,
        // then goes down the sides to close the box.
        boxPath.moveTo(0, arrowSize);
        boxPath.lineTo(arrowX - arrowSize, arrowSize);
        boxPath.lineTo(arrowX, 0);
        boxPath.lineTo(arrowX + arrowSize, arrowSize);
        boxPath.lineTo(getWidth(), arrowSize);
        boxPath.lineTo(getWidth(), getHeight());
        boxPath.lineTo(0, getHeight());
        boxPath.close();
        canvas.drawPath(boxPath, boxPaint);
        // The box is painted first, so anything LinearLayout draws itself lies on top of it.
        // Children are drawn after onDraw in any case.
        super.onDraw(canvas);
    }
}
