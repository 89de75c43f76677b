package app.util;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Keeps list items off the list's edges: 12dp left and right, 10dp above the first item and 10dp
 * below every item, so the gaps between cards equal the gap at the top.
 */
public class EdgeSpaceDecoration extends RecyclerView.ItemDecoration {

    private static final float SIDE_DP = 12f;
    private static final float SPACE_DP = 10f;

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int side = BottomSpaceDecoration.dp(parent, SIDE_DP);
        int space = BottomSpaceDecoration.dp(parent, SPACE_DP);
        int position = parent.getChildAdapterPosition(view);
        outRect.set(side, position == 0 ? space : 0, side, space);
    }
}
