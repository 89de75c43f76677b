package agreement;

import com.ixvebex.pc.R;

import dialog.ExitDialog;

/**
 * Shown when the user declines an updated agreement on the main screen. "Confirm" exits the app
 * (the host ends the process), "cancel" goes back to the agreement. The same two-choice dialog as
 * {@link ExitDialog}, with its own texts.
 */
public class ExitConfirmDialog extends ExitDialog {

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_exit_confirm;
    }
}
