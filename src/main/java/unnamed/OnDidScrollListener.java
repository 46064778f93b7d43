package unnamed;

import com.alsavio.basic.widget.drawerlayout.GTDrawerLayout;

/**
 * Told when the drawer's handle has settled in a state after its animation.
 */
public interface OnDidScrollListener {
    void onDidScroll(GTDrawerLayout drawerView, @GTDrawerLayout.State int state, int currentTopMargin);
}
