/*
 * Scroller that stretches or shortens every explicit-duration scroll by durationScale.
 */
package unnamed;

import android.content.Context;
import android.view.animation.Interpolator;
import android.widget.Scroller;

public class ScaledScroller extends Scroller {
    /**
     * 1.0 keeps the default timing.
     */
    public double durationScale = 1.0;

    public ScaledScroller(Context context) {
        super(context);
    }

    public ScaledScroller(Context context, Interpolator interpolator) {
        super(context, interpolator);
    }

    public void setDurationScale(double dp) {
        durationScale = dp;
    }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy, int duration) {
        // Duration is multiplied and truncated: 250 ms at 2.0 becomes 500, and at 0.3 becomes 75.
        super.startScroll(startX, startY, dx, dy, (int) (duration * durationScale));
    }
}
