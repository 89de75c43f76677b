/*
 * Builds an indefinite, transparent Snackbar over the activity's content view and fills it with a
 * custom title-and-message layout.
 */
package app.util;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatTextView;

import com.ixvebex.pc.R;
import com.google.android.material.snackbar.Snackbar;

public class SnackbarFactory {
    public static Snackbar createSnackbar(Activity activity,String title,String message){
        // LENGTH_INDEFINITE keeps the bar up until the caller dismisses it.
        Snackbar snackbar = Snackbar.make((ViewGroup) activity.findViewById(android.R.id.content), "Replace with your own action", Snackbar.LENGTH_INDEFINITE);
        ViewGroup viewGroup = (ViewGroup) snackbar.getView();
        viewGroup.setBackgroundColor(Color.TRANSPARENT);
        viewGroup.setPadding(0, 0, 0, 0);
        // With a non-null root, inflate attaches the layout to the snackbar view and returns that
        // root, so layout below is the snackbar view itself, and both the lookups and the layout
        // params refer to it.
        View layout = LayoutInflater.from(activity).inflate(R.layout.customer_snackbar_top, viewGroup);

        AppCompatTextView tv_snack_title = (AppCompatTextView) layout.findViewById(R.id.tv_snack_title);
        if (tv_snack_title != null) {
            ViewTreeObserver vto = tv_snack_title.getViewTreeObserver();
            // The text is set on the first layout pass, and the listener then removes itself, so
            // each text is written once.
            vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    tv_snack_title.setText(title);
                    tv_snack_title.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }
            });
        }
        AppCompatTextView tv_snack_message = (AppCompatTextView) layout.findViewById(R.id.tv_snack_message);
        if (tv_snack_message != null) {
            ViewTreeObserver vto = tv_snack_message.getViewTreeObserver();
            vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    tv_snack_message.setText(message);
                    tv_snack_message.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }
            });
        }

        // These are the snackbar view's own params; with MATCH_PARENT width and horizontal
        // centering, the bar spans the content view.
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) layout.getLayoutParams();
        layoutParams.width = FrameLayout.LayoutParams.MATCH_PARENT;
        layoutParams.gravity = Gravity.CENTER_HORIZONTAL;
        // A tint of 0 is fully transparent, which matches the cleared background above.
        snackbar.setBackgroundTint(0);
        return snackbar;
    }
}
