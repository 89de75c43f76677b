package com.ixvebex.pc.widget;

import android.content.Context;
import android.text.Layout;
import android.text.StaticLayout;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixvebex.pc.R;

/**
 * A text that shows at most three lines with a "全文" link when it is longer, and all of it with a
 * "收起" link when expanded. The expand state (0 collapsed, 1 expanded) is given with the content,
 * so a recycled row can restore its own state; the listener hears every change.
 */
public class ExpandableTextView extends LinearLayout {

    private static final int COLLAPSED_LINES = 3;
    private static final int STATE_COLLAPSED = 0;
    private static final int STATE_EXPANDED = 1;

    private final TextView contentTv;
    private final TextView toggleTv;
    private String content = "";
    private int expandState = STATE_COLLAPSED;
    private OnExpandStateChangeListener listener;

    /**
     * onExpandStateChanged is heard on every change; the other two distinguish a user toggle from
     * a state set with the content.
     */
    public interface OnExpandStateChangeListener {
        void onExpandStateChanged(ExpandableTextView textView);

        default void onExpandStateUpdated(ExpandableTextView textView) {
        }

        default void onExpandToggled(ExpandableTextView textView) {
        }
    }

    public ExpandableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        contentTv = new TextView(context);
        contentTv.setTextColor(context.getResources().getColor(R.color.text_content));
        contentTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        addView(contentTv, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        toggleTv = new TextView(context);
        toggleTv.setTextColor(context.getResources().getColor(R.color.blue));
        toggleTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        toggleTv.setVisibility(GONE);
        addView(toggleTv, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        toggleTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                expandState = expandState == STATE_EXPANDED ? STATE_COLLAPSED : STATE_EXPANDED;
                apply(true);
                if (listener != null) {
                    listener.onExpandToggled(ExpandableTextView.this);
                    listener.onExpandStateChanged(ExpandableTextView.this);
                }
            }
        });
    }

    public void setExpandListener(OnExpandStateChangeListener listener) {
        this.listener = listener;
    }

    public int getExpandState() {
        return expandState;
    }

    /**
     * @param text  the content
     * @param width the width the text is laid out in; 0 if not known yet (then measured after
     *              layout)
     * @param state the state to show, 0 collapsed or 1 expanded
     */
    public void setContent(String text, int width, int state) {
        content = text == null ? "" : text;
        int previousState = expandState;
        expandState = state == STATE_EXPANDED ? STATE_EXPANDED : STATE_COLLAPSED;
        contentTv.setText(content);
        if (width > 0) {
            apply(needsToggle(width));
        } else {
            apply(true);
            post(new Runnable() {
                @Override
                public void run() {
                    if (getWidth() > 0) {
                        apply(needsToggle(getWidth()));
                    }
                }
            });
        }
        if (listener != null) {
            listener.onExpandStateUpdated(this);
            if (previousState != expandState) {
                listener.onExpandStateChanged(this);
            }
        }
    }

    private boolean needsToggle(int width) {
        int textWidth = width - getPaddingLeft() - getPaddingRight() - contentTv.getPaddingLeft() - contentTv.getPaddingRight();
        if (textWidth <= 0) {
            return true;
        }
        StaticLayout layout = new StaticLayout(content, contentTv.getPaint(), textWidth,
                Layout.Alignment.ALIGN_NORMAL, 1f, 0f, false);
        return layout.getLineCount() > COLLAPSED_LINES;
    }

    private void apply(boolean toggleable) {
        if (!toggleable) {
            contentTv.setMaxLines(Integer.MAX_VALUE);
            toggleTv.setVisibility(GONE);
            return;
        }
        toggleTv.setVisibility(VISIBLE);
        if (expandState == STATE_EXPANDED) {
            contentTv.setMaxLines(Integer.MAX_VALUE);
            toggleTv.setText("收起");
        } else {
            contentTv.setMaxLines(COLLAPSED_LINES);
            toggleTv.setText("全文");
        }
    }
}
