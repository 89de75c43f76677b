/*
 * Gives each row the same bottom offset, converted from dp to pixels for the screen. Several other
 * decorations in this package reuse its dp helper.
 */
package app.util;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Leaves a 10dp gap below every item of a list.
 */
public class BottomSpaceDecoration extends RecyclerView.ItemDecoration {

    private static final float SPACE_DP = 10f;

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.set(0, 0, 0, dp(parent, SPACE_DP));
    }

    static int dp(View view, float dp) {
        // Scales by screen density and rounds to the nearest pixel: 10dp at density 2.75 is 27.5,
        // which becomes 28 px.
        return Math.round(dp * view.getResources().getDisplayMetrics().density);
    }
}
