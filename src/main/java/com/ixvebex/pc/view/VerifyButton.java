/*
 * Shows the time left before another code may be requested. startCountDown disables the button and
 * starts a CountDownTimer that rewrites the text each second and re-enables the button when it
 * finishes. Only one timer is kept, and detaching from the window cancels it.
 */
package com.ixvebex.pc.view;

import android.content.Context;
import android.os.CountDownTimer;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

/**
 * The "get verification code" button. After a code is requested, startCountDown disables it for
 * 60 seconds and shows the seconds left; then it offers to send again.
 */
public class VerifyButton extends AppCompatButton {

    private static final int SECONDS = 60;

    private CountDownTimer timer;

    public VerifyButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (getText() == null || getText().length() == 0) {
            setText("获取验证码");
        }
    }

    public void startCountDown() {
        // Cancelling a running timer keeps two timers from writing the text at once.
        if (timer != null) {
            timer.cancel();
        }
        setEnabled(false);
        setText(SECONDS + "秒后重发");
        timer = new CountDownTimer(SECONDS * 1000L, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Ticks arrive slightly under whole seconds, so the value is rounded up. For
                // example, 58,990 ms shows 59, not 58.
                setText(((millisUntilFinished + 999) / 1000) + "秒后重发");
            }

            @Override
            public void onFinish() {
                // Clearing the field lets the next startCountDown or detach skip cancelling a
                // finished timer.
                timer = null;
                setEnabled(true);
                setText("重新获取");
            }
        };
        timer.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        // When cancelled here, onFinish never runs, so the button stays disabled and keeps the
        // last count.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        super.onDetachedFromWindow();
    }
}
