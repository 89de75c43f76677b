/*
 * Shows a dialog with two buttons: "later" only closes it, and "go" opens
 * BindWeChatAccountActivity and then closes it. Both buttons end in dismiss(), so every way of
 * closing passes through onDismiss, which records the time. onStart clears the window background
 * so that only the inflated layout is drawn.
 */
package agreement;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.DialogFragment;

import com.blankj.utilcode.util.SPUtils;
import com.ixvebex.pc.R;
import com.ixvebex.pc.activity.BindWeChatAccountActivity;

/**
 * Reminds an adviser who does not follow the WeChat account to bind it. However it closes, the
 * time is stored as "wx_follow_notification", so IndexActivity reminds again only a week later.
 */
public class WxFollowDialog extends DialogFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_wx_follow, container, false);
        view.findViewById(R.id.dialog_wx_follow_later_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        view.findViewById(R.id.dialog_wx_follow_go_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The activity is started before dismiss(), while the fragment is still attached
                // and getActivity() is not null.
                startActivity(new Intent(getActivity(), BindWeChatAccountActivity.class));
                dismiss();
            }
        });
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null && dialog.getWindow() != null) {
            // This is done in onStart because the dialog's window exists only once the dialog has
            // been created. A transparent background stops the default dialog frame from showing
            // behind the layout.
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // Stores milliseconds since the epoch, and writes them before super.onDismiss, so the
        // value is saved whichever way the dialog closed.
        SPUtils.getInstance().put("wx_follow_notification", System.currentTimeMillis());
        super.onDismiss(dialog);
    }
}
