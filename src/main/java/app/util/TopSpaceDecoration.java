package app.util;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Leaves a 10dp gap above every item of a list, the first included.
 */
public class TopSpaceDecoration extends RecyclerView.ItemDecoration {

    private static final float SPACE_DP = 10f;

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.set(0, BottomSpaceDecoration.dp(parent, SPACE_DP), 0, 0);
    }
}
