/*
 * Adds a lineHeight gap above each item except the first and section starts, on top of the band
 * offsets inherited from FloorDecoration, and paints the line into that gap after the bands.
 * hasLine decides both the offset and the drawing, so the gap and the line always match.
 */
package decoration;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.TypedValue;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import adapters.BaseListAdapter;

/**
 * A 1px divider line between the items of a list (inset on the left), plus the section bands of
 * {@link FloorDecoration} when the list is a {@link BaseListAdapter}; no line above a band.
 */
public class ListDivider extends FloorDecoration {

    private final Paint linePaint = new Paint();
    private final int lineHeight;
    private final int lineInset;

    public ListDivider(Builder builder) {
        super(builder);
        linePaint.setColor(builder.lineColor);
        lineHeight = builder.lineHeight;
        lineInset = builder.lineInset;
    }

    private boolean hasLine(RecyclerView parent, int position) {
        if (position <= 0) {
            return false;
        }
        RecyclerView.Adapter<?> adapter = parent.getAdapter();
        // With an adapter other than BaseListAdapter every item but the first gets a line; in a
        // BaseListAdapter a section start gets its band instead.
        return !(adapter instanceof BaseListAdapter) || !startsSection((BaseListAdapter<?>) adapter, position);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // super runs first because it sets outRect outright; the line height is then added to its
        // top.
        super.getItemOffsets(outRect, view, parent, state);
        int position = parent.getChildAdapterPosition(view);
        if (position != RecyclerView.NO_POSITION && hasLine(parent, position)) {
            outRect.top += lineHeight;
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDraw(c, parent, state);
        int left = parent.getPaddingLeft() + lineInset;
        int right = parent.getWidth() - parent.getPaddingRight();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (position != RecyclerView.NO_POSITION && hasLine(parent, position)) {
                // The line fills the lineHeight pixels just above the child, starting lineInset to
                // the right of the left padding.
                c.drawRect(left, child.getTop() - lineHeight, right, child.getTop(), linePaint);
            }
        }
    }

    /** Line look (default 1px, #EEEEEE, inset 15dp) on top of the band settings. */
    public static class Builder extends FloorDecoration.Builder {
        /**
         * Raw pixels, not scaled by density, unlike lineInset.
         */
        int lineHeight = 1;
        int lineInset;
        int lineColor = Color.parseColor("#EEEEEE");

        public Builder(Context context) {
            super(context);
            lineInset = px(context, TypedValue.COMPLEX_UNIT_DIP, 15);
        }
    }
}
