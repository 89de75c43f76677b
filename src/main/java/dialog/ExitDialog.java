package dialog;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.DialogFragment;

import com.ixvebex.pc.R;

/**
 * Shown when the user declines the privacy agreement at first launch. "Cancel" leaves the app
 * (the host finishes), "confirm" goes back to the agreement. Not cancelable: one of the two must
 * be chosen.
 */
public class ExitDialog extends DialogFragment {

    private OnConfirmListener listener;

    public interface OnConfirmListener {
        void onCancel();

        void onConfirm();
    }

    public void setListener(OnConfirmListener listener) {
        this.listener = listener;
    }

    /** The layout: content text, then the cancel and confirm choices. */
    protected int getLayoutId() {
        return R.layout.dialog_exit;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        setCancelable(false);
        View view = inflater.inflate(getLayoutId(), container, false);
        view.findViewById(R.id.dialog_exit_cancel_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onCancel();
                } else {
                    dismiss();
                }
            }
        });
        view.findViewById(R.id.dialog_exit_confirm_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onConfirm();
                } else {
                    dismiss();
                }
            }
        });
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null && dialog.getWindow() != null) {
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }
}
