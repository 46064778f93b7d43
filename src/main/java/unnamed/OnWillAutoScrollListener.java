package unnamed;

import com.alsavio.basic.widget.drawerlayout.GTDrawerLayout;

/**
 * Told before the drawer's handle animates to a state.
 */
public interface OnWillAutoScrollListener {
    void onWillAutoScroll(GTDrawerLayout drawerView, @GTDrawerLayout.State int state);
}
