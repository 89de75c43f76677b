package app.util;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Wide dip margins for card rows: 15dp left and right, 15dp above every item and below the last.
 */
public class DipEdgeDecoration extends RecyclerView.ItemDecoration {

    private static final float EDGE_DP = 15f;

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int edge = BottomSpaceDecoration.dp(parent, EDGE_DP);
        int position = parent.getChildAdapterPosition(view);
        RecyclerView.Adapter<?> adapter = parent.getAdapter();
        boolean last = adapter != null && position == adapter.getItemCount() - 1;
        outRect.set(edge, edge, edge, last ? edge : 0);
    }
}
