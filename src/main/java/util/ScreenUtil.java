package util;

import android.content.Context;
import android.util.TypedValue;

/**
 * Density and screen helpers.
 */
public final class ScreenUtil {

    private ScreenUtil() {
    }

    /** dp to px, rounded. */
    public static int dp2px(Context context, float dp) {
        return Math.round(dpToPx(context, dp));
    }

    /** dp to px. */
    public static float dpToPx(Context context, float dp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }

    /** Height of the status bar in px (0 when the system does not say). */
    public static int getStatusBarHeight(Context context) {
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }
}
