/*
 * Callback taking the drawer layout and its new int state.
 */
package unnamed;

import com.alsavio.basic.widget.drawerlayout.GTDrawerLayout;

public interface DrawerStateListener {
    void onDrawerStateChanged(GTDrawerLayout drawLayout, int state);
}
