package util;

import android.view.View;

/**
 * Status-bar layout helpers.
 */
public final class StatusBarUtils {

    private StatusBarUtils() {
    }

    /** Sets the view's top padding (e.g. to the status-bar height), keeping the other paddings. */
    public static void setTopPadding(View view, int top) {
        if (view == null) {
            return;
        }
        view.setPadding(view.getPaddingLeft(), top, view.getPaddingRight(), view.getPaddingBottom());
    }
}
