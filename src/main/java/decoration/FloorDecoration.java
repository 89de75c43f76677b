/*
 * Reserves headerHeight above each item whose title differs from the previous item's, paints the
 * band in that gap beneath the items in onDraw, and paints the first visible item's band again
 * over everything in onDrawOver. All three steps read the adapter through sections and decide
 * section starts with startsSection, so an adapter that is not a BaseListAdapter gets no offsets
 * and no bands. Builder fixes sizes and colours once; the paints copy them in the constructor.
 */
package decoration;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import adapters.BaseListAdapter;

/**
 * Section headers of an alphabetical list (a {@link BaseListAdapter}): a band with the section's
 * title above the first item of each section, and the current section's band pinned at the top,
 * pushed up by the next one.
 */
public class FloorDecoration extends RecyclerView.ItemDecoration {

    protected final Builder builder;
    private final Paint bandPaint = new Paint();
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public FloorDecoration(Builder builder) {
        this.builder = builder;
        bandPaint.setColor(builder.headerColor);
        textPaint.setColor(builder.textColor);
        textPaint.setTextSize(builder.textSize);
    }

    private static BaseListAdapter<?> sections(RecyclerView parent) {
        RecyclerView.Adapter<?> adapter = parent.getAdapter();
        // Any other adapter, or none, yields null, which every caller treats as having no
        // sections.
        return adapter instanceof BaseListAdapter ? (BaseListAdapter<?>) adapter : null;
    }

    private static String title(BaseListAdapter<?> adapter, int position) {
        // Out-of-range positions, such as position - 1 for the first item, return null instead of
        // reaching the adapter.
        if (position < 0 || position >= adapter.getItemCount()) {
            return null;
        }
        return adapter.getItemTitle(position);
    }

    /** Whether the item at position starts a section. */
    protected static boolean startsSection(BaseListAdapter<?> adapter, int position) {
        String title = title(adapter, position);
        // Items with a null or empty title never start a section and get no band; a titled item
        // right after an untitled one does.
        if (TextUtils.isEmpty(title)) {
            return false;
        }
        return position == 0 || !title.equals(title(adapter, position - 1));
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        BaseListAdapter<?> adapter = sections(parent);
        int position = parent.getChildAdapterPosition(view);
        if (adapter != null && position != RecyclerView.NO_POSITION && startsSection(adapter, position)) {
            outRect.set(0, builder.headerHeight, 0, 0);
        } else {
            outRect.set(0, 0, 0, 0);
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        BaseListAdapter<?> adapter = sections(parent);
        if (adapter == null) {
            return;
        }
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (position != RecyclerView.NO_POSITION && startsSection(adapter, position)) {
                // The band fills the gap reserved by getItemOffsets, from headerHeight above the
                // child's top down to that top.
                int bottom = child.getTop();
                drawBand(c, left, bottom - builder.headerHeight, right, bottom, adapter.getItemTitle(position));
            }
        }
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        BaseListAdapter<?> adapter = sections(parent);
        if (adapter == null || parent.getChildCount() == 0) {
            return;
        }
        View first = parent.getChildAt(0);
        int position = parent.getChildAdapterPosition(first);
        // The pinned band shows the first attached child's title whether or not that child starts
        // a section.
        String title = position == RecyclerView.NO_POSITION ? null : title(adapter, position);
        if (TextUtils.isEmpty(title)) {
            return;
        }
        int top = parent.getPaddingTop();
        // The result is used as the adapter position of the next section's first item; zero or
        // less skips the push.
        int next = adapter.getItemLevel(position);
        if (next > 0) {
            // the next section's band pushes the pinned one up
            RecyclerView.ViewHolder holder = parent.findViewHolderForAdapterPosition(next);
            if (holder != null) {
                int nextBandTop = holder.itemView.getTop() - builder.headerHeight;
                // Example: headerHeight 84px, no top padding and that item's top at 120 give
                // nextBandTop 36, below 84, so top becomes -48 and the pinned band ends at 36
                // where the next band starts. If that item isn't attached, the band stays at the
                // top.
                if (nextBandTop < top + builder.headerHeight) {
                    top = nextBandTop - builder.headerHeight;
                }
            }
        }
        drawBand(c, parent.getPaddingLeft(), top, parent.getWidth() - parent.getPaddingRight(),
                top + builder.headerHeight, title);
    }

    private void drawBand(Canvas c, int left, int top, int right, int bottom, String title) {
        c.drawRect(left, top, right, bottom, bandPaint);
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        // Centres the text vertically: an 84px band with font top -40 and bottom 10 puts the
        // baseline at top + (84 - 10 + 40) / 2 = top + 57.
        float baseline = top + (bottom - top - fm.bottom - fm.top) / 2f;
        c.drawText(title == null ? "" : title, left + builder.textPaddingLeft, baseline, textPaint);
    }

    /** Sizes and colours of the section band (defaults: 28dp, light grey, 14sp grey text). */
    public static class Builder {
        int headerHeight;
        int textPaddingLeft;
        float textSize;
        int headerColor = Color.parseColor("#F4F4F4");
        int textColor = Color.parseColor("#999999");

        public Builder(Context context) {
            headerHeight = px(context, TypedValue.COMPLEX_UNIT_DIP, 28);
            textPaddingLeft = px(context, TypedValue.COMPLEX_UNIT_DIP, 15);
            textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14,
                    context.getResources().getDisplayMetrics());
        }

        static int px(Context context, int unit, float value) {
            // Rounded because heights and paddings are stored as whole pixels.
            return Math.round(TypedValue.applyDimension(unit, value, context.getResources().getDisplayMetrics()));
        }
    }
}
