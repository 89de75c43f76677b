/*
 * Copies the Builder's texts and view into an androidx AlertDialog in the constructor, while the
 * button listeners keep the Builder and read its callback fields only when pressed. Each press
 * calls press, which runs the SingleButtonCallback, the ButtonCallback given for that button and
 * the general callback, in that order, passing this wrapper. show and dismiss delegate to the
 * AlertDialog, whose own button handling closes it after a press.
 */
package dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.appcompat.app.AlertDialog;

/**
 * A confirm dialog with the material-dialogs Builder API (title, content or a custom view, positive
 * and negative buttons with their callbacks), built on the androidx AlertDialog. A button press
 * runs its callbacks, then the dialog closes.
 */
public class MaterialDialog {

    private final AlertDialog dialog;

    private MaterialDialog(final Builder builder) {
        AlertDialog.Builder alert = new AlertDialog.Builder(builder.context);
        // Only what was set is applied; a null title, content or button text leaves that part out
        // of the dialog.
        if (builder.title != null) {
            alert.setTitle(builder.title);
        }
        if (builder.content != null) {
            alert.setMessage(builder.content);
        }
        if (builder.customView != null) {
            View view = builder.customView;
            // A view that already has a parent cannot be added to another, so it is detached
            // first, which lets the same view be given to a new dialog.
            if (view.getParent() instanceof ViewGroup) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
            if (builder.wrapInScrollView) {
                ScrollView scrollView = new ScrollView(builder.context);
                scrollView.addView(view);
                view = scrollView;
            }
            alert.setView(view);
        }
        // Only positive and negative buttons are created, so press never receives NEUTRAL.
        if (builder.positiveText != null) {
            alert.setPositiveButton(builder.positiveText, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface d, int which) {
                    press(builder, DialogAction.POSITIVE);
                }
            });
        }
        if (builder.negativeText != null) {
            alert.setNegativeButton(builder.negativeText, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface d, int which) {
                    press(builder, DialogAction.NEGATIVE);
                }
            });
        }
        // Created but not shown; show must be called on this wrapper.
        dialog = alert.create();
    }

    private void press(Builder builder, DialogAction which) {
        // Each null callback is skipped, so a press with none set only closes the dialog.
        if (which == DialogAction.POSITIVE) {
            if (builder.onPositive != null) {
                builder.onPositive.onClick(this, which);
            }
            if (builder.onPositiveButton != null) {
                builder.onPositiveButton.onClick(this, which);
            }
            if (builder.callback != null) {
                builder.callback.onPositive(this, which);
            }
        } else if (which == DialogAction.NEGATIVE) {
            if (builder.onNegative != null) {
                builder.onNegative.onClick(this, which);
            }
            if (builder.onNegativeButton != null) {
                builder.onNegativeButton.onClick(this, which);
            }
            if (builder.callback != null) {
                builder.callback.onNegative(this, which);
            }
        }
    }

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }

    /** Callback of one button. */
    public interface SingleButtonCallback {
        void onClick(MaterialDialog dialog, DialogAction which);
    }

    /**
     * Button callback: onClick when given to onPositive/onNegative; onPositive/onNegative when given
     * to {@link Builder#callback}.
     */
    public abstract static class ButtonCallback {
        /**
         * Empty defaults, so a subclass overrides just the method matching where it was
         * registered.
         */
        public void onClick(MaterialDialog dialog, DialogAction which) {
        }

        public void onPositive(MaterialDialog dialog, DialogAction which) {
        }

        public void onNegative(MaterialDialog dialog, DialogAction which) {
        }
    }

    public static class Builder {
        private final Context context;
        private CharSequence title;
        private CharSequence content;
        private CharSequence positiveText;
        private CharSequence negativeText;
        private View customView;
        private boolean wrapInScrollView;
        /**
         * Two slots per button: the SingleButtonCallback and ButtonCallback overloads fill
         * different fields, so setting one does not replace the other and both run.
         */
        private SingleButtonCallback onPositive;
        private SingleButtonCallback onNegative;
        private ButtonCallback onPositiveButton;
        private ButtonCallback onNegativeButton;
        private ButtonCallback callback;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder title(CharSequence title) {
            this.title = title;
            return this;
        }

        public Builder title(int titleRes) {
            // The resource is resolved at once with the builder's context, keeping any styling in
            // the text.
            return title(context.getText(titleRes));
        }

        public Builder content(CharSequence content) {
            this.content = content;
            return this;
        }

        public Builder positiveText(CharSequence text) {
            this.positiveText = text;
            return this;
        }

        public Builder positiveText(int textRes) {
            return positiveText(context.getText(textRes));
        }

        public Builder negativeText(CharSequence text) {
            this.negativeText = text;
            return this;
        }

        public Builder negativeText(int textRes) {
            return negativeText(context.getText(textRes));
        }

        public Builder onPositive(SingleButtonCallback callback) {
            this.onPositive = callback;
            return this;
        }

        public Builder onPositive(ButtonCallback callback) {
            this.onPositiveButton = callback;
            return this;
        }

        public Builder onNegative(SingleButtonCallback callback) {
            this.onNegative = callback;
            return this;
        }

        public Builder onNegative(ButtonCallback callback) {
            this.onNegativeButton = callback;
            return this;
        }

        /** Callback told of both buttons (onPositive / onNegative). */
        public Builder callback(ButtonCallback callback) {
            this.callback = callback;
            return this;
        }

        /** A view shown in place of the content, inside a ScrollView when wrapInScrollView. */
        public Builder customView(View view, boolean wrapInScrollView) {
            this.customView = view;
            this.wrapInScrollView = wrapInScrollView;
            return this;
        }

        /**
         * Each call creates a new AlertDialog from the current settings.
         */
        public MaterialDialog build() {
            return new MaterialDialog(this);
        }

        /** Builds and shows the dialog. */
        public MaterialDialog show() {
            MaterialDialog dialog = build();
            dialog.show();
            return dialog;
        }
    }
}
