package app.util;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Leaves a 10dp gap above every item but the first, so items are spaced apart while the list
 * starts flush with its top.
 */
public class ExceptFirstTopDecoration extends RecyclerView.ItemDecoration {

    private static final float SPACE_DP = 10f;

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        int top = position > 0 ? BottomSpaceDecoration.dp(parent, SPACE_DP) : 0;
        outRect.set(0, top, 0, 0);
    }
}
