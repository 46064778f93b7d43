package unnamed;

import com.alsavio.basic.widget.drawerlayout.GTDrawerLayout;

/**
 * Picks the top margin the drawer's handle snaps to when a drag ends.
 */
public interface TopMarginCalculator {
    int calculate(int currentMargin, GTDrawerLayout layout);
}
