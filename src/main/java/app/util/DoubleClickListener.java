/*
 * Only ACTION_DOWN events count. A down that comes soon enough after a remembered down fires the
 * callback and clears the memory; any other down becomes the remembered one. Returning false lets
 * the view handle every touch as usual.
 */
package app.util;

import android.view.MotionEvent;
import android.view.View;

/**
 * Touch listener that reports two taps within 300 ms as a double click; the touches still reach
 * the view.
 */
public class DoubleClickListener implements View.OnTouchListener {

    private static final long DOUBLE_TAP_MS = 300;

    private final DoubleClickCallback callback;
    private long lastDownTime;

    public DoubleClickListener(DoubleClickCallback callback) {
        this.callback = callback;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            long now = event.getEventTime();
            // A lastDownTime of 0 means no first tap is pending. Clearing it after a double click
            // makes a third quick tap start a new pair: downs at 1000 and 1250 ms fire, and a down
            // at 1400 only starts over.
            if (lastDownTime > 0 && now - lastDownTime <= DOUBLE_TAP_MS) {
                lastDownTime = 0;
                if (callback != null) {
                    callback.onDoubleClick();
                }
            } else {
                lastDownTime = now;
            }
        }
        return false;
    }

    public interface DoubleClickCallback {
        void onDoubleClick();
    }
}
