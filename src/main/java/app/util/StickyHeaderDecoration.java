package app.util;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Groups the rows of a vertical list under headers: the HeaderProvider names the group of each
 * adapter position; a header bar is drawn above the first row of every group, and the header of
 * the topmost visible group stays pinned at the top until the next group's header pushes it up.
 */
public class StickyHeaderDecoration extends RecyclerView.ItemDecoration {

    /**
     * Names the group (header text) of the row at an adapter position.
     */
    public interface HeaderProvider {
        String getHeader(int position);
    }

    private final int headerHeight;
    private final int textPadding;
    private final Paint backgroundPaint = new Paint();
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private HeaderProvider headerProvider;

    public StickyHeaderDecoration(Context context) {
        float density = context.getResources().getDisplayMetrics().density;
        headerHeight = Math.round(32 * density);
        textPadding = Math.round(15 * density);
        backgroundPaint.setColor(Color.parseColor("#F5F5F5"));
        backgroundPaint.setStyle(Paint.Style.FILL);
        textPaint.setColor(Color.parseColor("#333333"));
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14,
                context.getResources().getDisplayMetrics()));
    }

    public void setHeaderProvider(HeaderProvider headerProvider) {
        this.headerProvider = headerProvider;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        outRect.set(0, isGroupStart(position) ? headerHeight : 0, 0, 0);
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        if (headerProvider == null || parent.getChildCount() == 0) {
            return;
        }
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();
        int top = parent.getPaddingTop();
        // Headers of groups starting below the top row
        for (int i = 1; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (isGroupStart(position)) {
                int bottom = child.getTop();
                drawHeader(c, headerOf(position), left, bottom - headerHeight, right, bottom);
            }
        }
        // The pinned header of the topmost visible row, pushed up by the next group's header
        View first = parent.getChildAt(0);
        int firstPosition = parent.getChildAdapterPosition(first);
        if (firstPosition == RecyclerView.NO_POSITION) {
            return;
        }
        String header = headerOf(firstPosition);
        int bottom = top + headerHeight;
        if (parent.getChildCount() > 1) {
            View next = parent.getChildAt(1);
            int nextPosition = parent.getChildAdapterPosition(next);
            if (isGroupStart(nextPosition)) {
                bottom = Math.min(bottom, next.getTop() - headerHeight);
            }
        }
        drawHeader(c, header, left, bottom - headerHeight, right, bottom);
    }

    private boolean isGroupStart(int position) {
        if (headerProvider == null || position == RecyclerView.NO_POSITION) {
            return false;
        }
        return position == 0 || !TextUtils.equals(headerOf(position), headerOf(position - 1));
    }

    private String headerOf(int position) {
        return headerProvider.getHeader(position);
    }

    private void drawHeader(Canvas c, String text, int left, int top, int right, int bottom) {
        c.drawRect(left, top, right, bottom, backgroundPaint);
        if (text != null) {
            Paint.FontMetrics metrics = textPaint.getFontMetrics();
            float baseline = (top + bottom - metrics.top - metrics.bottom) / 2f;
            c.drawText(text, left + textPadding, baseline, textPaint);
        }
    }
}
