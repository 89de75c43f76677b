/*
 * Timer task that decays a fling velocity into wheel movement. On the first run it clamps the
 * velocity to ±2000. Each run then moves the wheel by velocity/100 pixels and cuts the velocity by
 * 20 toward zero, posting a redraw each time. Once |velocity| ≤ 20 it cancels the scheduled work
 * and posts the settle message, which starts the follow-up smooth scroll.
 */
package app.wheel;

import com.contrarywind.view.WheelView;

import java.util.TimerTask;

public final class SmoothScrollTask extends TimerTask {
    private final WheelView wheelView;

    private final float initialVelocity;
    private float velocity;

    public SmoothScrollTask(WheelView wheelView, float initialVelocity) {
        this.wheelView = wheelView;
        this.initialVelocity = initialVelocity;
        // Sentinel: velocity is taken from initialVelocity on the first run
        this.velocity = 2.14748365E9f;
    }

    @Override
    public final void run() {
        if (velocity == 2.14748365E9f) {
            float positiveVelocity = Math.abs(initialVelocity);
            // An initial velocity of -3500 becomes -2000, so the largest step is 2000/100 = 20
            // pixels.
            if (positiveVelocity > 2000.0f) {
                velocity = initialVelocity > 0f ? 2000.0f : -2000.0f;
            } else {
                velocity = initialVelocity;
            }
        }

        if (Math.abs(velocity) >= 0f && Math.abs(velocity) <= 20f) {
            wheelView.cancelFuture();
            wheelView.getHandler().sendEmptyMessage(2000);
            return;
        }

        // The step is subtracted from the scroll, so a positive velocity scrolls toward the top.
        int step = (int) (velocity / 100f);

        wheelView.setTotalScrollY(wheelView.getTotalScrollY() - step);

        if (!wheelView.isLoop()) {
            float itemHeight = wheelView.getItemHeight();

            float top = -wheelView.getInitPosition() * itemHeight;
            float bottom = (wheelView.getItemsCount() - 1 - wheelView.getInitPosition()) * itemHeight;

            // Within a quarter item of an edge, that limit is moved to the position before this
            // step, so the clamp below triggers and pulls the wheel back.
            if ((double) wheelView.getTotalScrollY() - itemHeight * 0.25 < top) {
                top = wheelView.getTotalScrollY() + step;
            } else if ((double) wheelView.getTotalScrollY() + itemHeight * 0.25 > bottom) {
                bottom = wheelView.getTotalScrollY() + step;
            }

            if (wheelView.getTotalScrollY() <= top) {
                // Velocity is reversed to ±40. After this run's decrement of 20 it is left at ±20,
                // which ends the task on the next run.
                velocity = 40f;
                wheelView.setTotalScrollY((int) top);
            } else if (wheelView.getTotalScrollY() >= bottom) {
                wheelView.setTotalScrollY((int) bottom);
                velocity = -40f;
            }
        }

        if (velocity < 0f) {
            velocity += 20f;
        } else {
            velocity -= 20f;
        }

        wheelView.getHandler().sendEmptyMessage(1000);
    }
}
