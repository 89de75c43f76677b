package util;

import android.app.Activity;

import app.util.ActivityHelper;

/**
 * Soft-keyboard helpers.
 */
public final class KeyboardHelper {

    private KeyboardHelper() {
    }

    /** Hides the soft keyboard of the activity's focused view. */
    public static void hideKeyboard(Activity activity) {
        ActivityHelper.hideKeyboard(activity);
    }
}
