package unnamed;

import com.alsavio.basic.widget.drawerlayout.GTDrawerLayout;

/**
 * Snaps to top, middle or bottom by how far the handle was dragged: within a quarter of the
 * drawer's height it returns to its state, past that it moves to the middle, and past the middle
 * it goes on to the far end.
 */
public class DefaultTopMarginCalculator implements TopMarginCalculator {
    private static final float THRESHOLD = 0.25f;

    @Override
    public int calculate(int currentMargin, GTDrawerLayout layout) {
        double ratio = layout.getDragProgress();
        int state = layout.getCurrentState();
        if (state == GTDrawerLayout.STATE_TOP) {
            if (ratio < THRESHOLD) return top(layout);
            if (ratio < 0.5) return middle(layout);
            return bottom(layout);
        }
        if (state == GTDrawerLayout.STATE_MIDDLE) {
            if (ratio < 0.5 - THRESHOLD) return top(layout);
            if (ratio > 0.5 + THRESHOLD) return bottom(layout);
            return middle(layout);
        }
        if (ratio > 1 - THRESHOLD) return bottom(layout);
        if (ratio > 0.5) return middle(layout);
        return top(layout);
    }

    private int top(GTDrawerLayout layout) {
        layout.setState(GTDrawerLayout.STATE_TOP);
        return layout.getTopRemainHeightPx();
    }

    private int middle(GTDrawerLayout layout) {
        layout.setState(GTDrawerLayout.STATE_MIDDLE);
        return (int) (0.5 * layout.getContainHeight()) + layout.getTopRemainHeightPx();
    }

    private int bottom(GTDrawerLayout layout) {
        layout.setState(GTDrawerLayout.STATE_BOTTOM);
        return layout.getHeight() - layout.getStateHeightPx(GTDrawerLayout.STATE_BOTTOM) - layout.getBottomRemainHeightPx();
    }
}
