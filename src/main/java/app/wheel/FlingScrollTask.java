/*
 * Timer task that plays out a wheel scroll by moving the wheel a tenth of the remaining distance
 * on each run. After each step it posts a redraw message to the wheel's handler. When the distance
 * is used up, or a non-looping wheel would pass its first or last item, it cancels the scheduled
 * work and posts the item-selected message.
 */
package app.wheel;

import com.contrarywind.view.WheelView;

import java.util.TimerTask;

public final class FlingScrollTask extends TimerTask {
    private final WheelView wheelView;

    private int initialVelocity;
    private int scrollStep;
    private int remainingDistance;

    public FlingScrollTask(WheelView wheelView, int initialVelocity) {
        this.wheelView = wheelView;
        this.initialVelocity = initialVelocity;
        // Sentinel: remainingDistance is taken from initialVelocity on the first run
        this.remainingDistance = Integer.MAX_VALUE;
        this.scrollStep = 0;
    }

    @Override
    public final void run() {
        if (this.remainingDistance == Integer.MAX_VALUE) {
            remainingDistance = initialVelocity;
        }
        // The step shrinks geometrically. A distance of 25 gives steps 2, 2, 2, and so on. Once
        // the distance drops below 10, the truncated tenth is 0, so the step becomes ±1 and the
        // last pixels are still covered.
        scrollStep = (int) (remainingDistance * 0.1f);
        if (scrollStep == 0) {
            scrollStep = remainingDistance < 0 ? -1 : 1;
        }

        // The wheel stops at |distance| ≤ 1, which also ends an initial distance of 0 without
        // moving it.
        if (Math.abs(remainingDistance) <= 1) {
            wheelView.cancelFuture();
            wheelView.getHandler().sendEmptyMessage(3000);
            return;
        }

        wheelView.setTotalScrollY(wheelView.getTotalScrollY() + scrollStep);

        if (!wheelView.isLoop()) {
            float itemHeight = wheelView.getItemHeight();
            float top = -wheelView.getInitPosition() * itemHeight;
            float bottom = (wheelView.getItemsCount() - 1 - wheelView.getInitPosition()) * itemHeight;

            // Reaching the top or bottom edge undoes this run's step, so the wheel never ends past
            // an edge.
            if (wheelView.getTotalScrollY() <= top || wheelView.getTotalScrollY() >= bottom) {
                wheelView.setTotalScrollY(wheelView.getTotalScrollY() - scrollStep);
                wheelView.cancelFuture();
                wheelView.getHandler().sendEmptyMessage(3000);
                return;
            }
        }

        wheelView.getHandler().sendEmptyMessage(1000);
        remainingDistance -= scrollStep;
    }
}
