package app.util;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Vibrator;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.blankj.utilcode.util.ToastUtils;
import com.ixvebex.pc.bean.FloorData;
import com.ixvebex.pc.util.HighlightUtils;


/**
 * Small activity helpers: keyboard, clipboard, window flags, view capture, share texts, dp sizes.
 */
public final class ActivityHelper {

    private ActivityHelper() {
    }

    // ---- sizes ----

    /** dp to px. */
    public static float dpToPx(Context context, float dp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }

    /** dp to px (rounded). */
    public static float dp2px(Context context, float dp) {
        return Math.round(dpToPx(context, dp));
    }

    // ---- keyboard ----

    /** Hides the soft keyboard of the activity's focused view. */
    public static void hideKeyboard(Activity activity) {
        if (activity == null) {
            return;
        }
        View focus = activity.getCurrentFocus();
        if (focus == null) {
            focus = activity.getWindow().getDecorView();
        }
        hideKeyboardFrom(activity, focus);
    }

    /** Same as {@link #hideKeyboard(Activity)}. */
    public static void hideSoftInput(Activity activity) {
        hideKeyboard(activity);
    }

    /** Hides the soft keyboard shown for the given view. */
    public static void hideKeyboardFrom(Context context, View view) {
        if (context == null || view == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /** Focuses the field and shows the soft keyboard for it. */
    public static void showKeyboard(Activity activity, EditText editText) {
        if (activity == null || editText == null) {
            return;
        }
        editText.requestFocus();
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    /** Same as {@link #showKeyboard(Activity, EditText)}. */
    public static void showSoftInput(Activity activity, EditText editText) {
        showKeyboard(activity, editText);
    }

    /** Lets go of the input method when the screen stops: hides the keyboard and clears focus. */
    public static void release(Activity activity) {
        if (activity == null) {
            return;
        }
        hideKeyboard(activity);
        View focus = activity.getCurrentFocus();
        if (focus != null) {
            focus.clearFocus();
        }
    }

    /** Feedback for a refused input: a short vibration. */
    public static void onInputError(Activity activity) {
        if (activity == null) {
            return;
        }
        try {
            Vibrator vibrator = (Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE);
            if (vibrator != null && vibrator.hasVibrator()) {
                vibrator.vibrate(80);
            }
        } catch (SecurityException e) {
            // no VIBRATE permission: no feedback
        }
    }

    // ---- window ----

    /** Full-screen window (status bar hidden). Call before setContentView. */
    public static void applyFullscreen(Activity activity) {
        activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    /** Window of a player: full screen and kept on. Call before setContentView. */
    public static void setupWindow(Activity activity) {
        applyFullscreen(activity);
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    // ---- texts ----

    /** The whole text in the given colour. */
    public static CharSequence buildColorText(int color, String text) {
        if (text == null) {
            return "";
        }
        SpannableString spannable = new SpannableString(text);
        spannable.setSpan(new ForegroundColorSpan(color), 0, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannable;
    }

    /** The text with each occurrence of keyword in the given colour. */
    public static CharSequence highlightKeyword(int color, String text, String keyword) {
        return HighlightUtils.highlight(color, text, keyword);
    }

    /** A floor's introduction for pasting into a share: name, price, area, address and link. */
    public static String getFloorShareText(FloorData floor) {
        if (floor == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        appendLine(sb, "", floor.getFloor());
        if (!TextUtils.isEmpty(floor.getPrice())) {
            String unit = floor.getPriceUnitOther() == null ? "" : floor.getPriceUnitOther();
            appendLine(sb, "价格：", floor.getPrice() + unit);
        }
        appendLine(sb, "面积：", floor.getFrameArea());
        appendLine(sb, "地址：", floor.getAddress());
        if (floor.getShare() != null) {
            appendLine(sb, "详情：", floor.getShare().getUrl());
        }
        return sb.toString().trim();
    }

    /** Same as {@link #getFloorShareText(FloorData)}. */
    public static String shareText(FloorData floor) {
        return getFloorShareText(floor);
    }

    private static void appendLine(StringBuilder sb, String label, String value) {
        if (!TextUtils.isEmpty(value)) {
            sb.append(label).append(value).append('\n');
        }
    }

    /** Copies text to the clipboard and shows toast. */
    public static void copyToClipboard(Context context, String text, String toast) {
        if (context == null) {
            return;
        }
        ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        if (cm != null) {
            cm.setPrimaryClip(ClipData.newPlainText("text", text == null ? "" : text));
            if (!TextUtils.isEmpty(toast)) {
                ToastUtils.showShort(toast);
            }
        }
    }

    /** Same as {@link #copyToClipboard(Context, String, String)}. */
    public static void copyText(Context context, String text, String toast) {
        copyToClipboard(context, text, toast);
    }

    // ---- images ----

    /** The view as drawn, on a white background (a laid-out view; null when it has no size). */
    public static Bitmap captureView(View view) {
        if (view == null || view.getWidth() <= 0 || view.getHeight() <= 0) {
            return null;
        }
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        view.draw(canvas);
        return bitmap;
    }

    /**
     * Saves the bitmap where the gallery shows it (ImageFileUtils.saveBitmap, the camera folder);
     * with showToast the outcome is toasted.
     */
    public static void saveBitmap(Activity activity, Bitmap bitmap, boolean showToast) {
        boolean saved = ImageFileUtils.saveBitmap(activity, bitmap, "/DCIM/Camera/");
        if (showToast) {
            ToastUtils.showShort(saved ? "图片已保存" : "图片保存失败");
        }
    }
}
