/*
 * getItemOffsets reserves a band above each child, and onDraw, which runs before the children are
 * drawn, fills that same band with grey. Both compute the height from SPACE_DP, so the painted
 * band and the reserved space stay equal. The band spans the list's width inside its left and
 * right padding.
 */
package app.util;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Separates rows into sections: a 10dp band above every item, painted light grey so that rows
 * with a white background read as separate blocks.
 */
public class SectionTopDecoration extends RecyclerView.ItemDecoration {

    private static final float SPACE_DP = 10f;

    /**
     * A single Paint, set up once in the constructor, is reused for every band on each redraw.
     */
    private final Paint paint = new Paint();

    public SectionTopDecoration() {
        paint.setColor(Color.parseColor("#F5F5F5"));
        paint.setStyle(Paint.Style.FILL);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.set(0, BottomSpaceDecoration.dp(parent, SPACE_DP), 0, 0);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int space = BottomSpaceDecoration.dp(parent, SPACE_DP);
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            // The band ends where the child's top margin begins, so the margin stays unpainted.
            // For a child whose top is 100 px, with a 4 px margin and a 28 px band, the rectangle
            // runs from 68 to 96.
            int bottom = child.getTop() - params.topMargin;
            c.drawRect(left, bottom - space, right, bottom, paint);
        }
    }
}
