/*
 * Bottom-sheet style dialog with a send button and a cancel button, wired through the ButterKnife
 * binding. Cancel dismisses the dialog. Send only calls the listener given to setSendListener and
 * leaves the dialog open. Without a listener, a send tap does nothing. The window is made
 * full-width, bottom-aligned, transparent and animated in onStart.
 */
package com.ixvebex.pc.chat.view;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.fragment.app.DialogFragment;

import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.ixvebex.pc.R;

public class LocationOptionDialog extends DialogFragment {

    private Unbinder unbinder;

    private SendListener sendListener;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The title bar has to be removed before content is attached, which is why this runs ahead
        // of returning the inflated view.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = inflater.inflate(R.layout.fragment_dialog_location_option, container, false);
        // The unbinder is kept so onDestroy can release the click listeners. onDestroy therefore
        // relies on this method having run.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroy() {
        unbinder.unbind();
        super.onDestroy();
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        // Window settings are applied here, after the dialog and its window exist. When either is
        // missing, they are all skipped, including setCancelable.
        if (dialog != null && dialog.getWindow() != null) {
            Window window = dialog.getWindow();
            window.setGravity(Gravity.BOTTOM);
            // Width fills the screen and height fits the content, so together with BOTTOM gravity
            // the dialog spans the bottom edge.
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // 设置该属性，dialog的背景为透明
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // 添加动画效果
            window.setWindowAnimations(R.style.animate_dialog);
            setCancelable(true);
        }
    }

    @OnClick(R.id.location_option_send)
    public void clickSend() {
        // A tap before a listener is set is silently ignored.
        if (sendListener != null) {
            sendListener.onSend();
        }
    }

    @OnClick(R.id.location_option_cancel)
    public void clickCancel() {
        dismiss();
    }

    public void setSendListener(SendListener sendListener) {
        this.sendListener = sendListener;
    }

    public interface SendListener {
        void onSend();
    }
}
