/*
 * Runs wheel actions for the message codes that the scroll timer tasks post. Because these actions
 * run here and not on the timer thread, the wheel is redrawn, settled or given its selected item
 * on this handler's thread.
 */
package app.wheel;

import android.os.Handler;
import android.os.Message;

import com.contrarywind.view.WheelView;

public final class WheelHandler extends Handler {
    private final WheelView wheelView;

    public WheelHandler(WheelView wheelView) {
        this.wheelView = wheelView;
    }

    @Override
    public final void handleMessage(Message msg) {
        WheelView wheelView = this.wheelView;

        int what = msg.what;
        // Codes other than 1000, 2000 and 3000 are ignored.
        switch (what) {
            // redraw the wheel
            case 1000: {
                wheelView.invalidate();
                break;
            }
            // settle after a fling
            case 2000: {
                wheelView.smoothScroll(WheelView.ACTION.FLING);
                break;
            }
            // scrolling finished
            case 3000: {
                wheelView.onItemSelected();
                break;
            }
        }
    }
}
