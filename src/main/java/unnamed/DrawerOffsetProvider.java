/*
 * Declares a way to get a float offset for a GTDrawerLayout state.
 */
package unnamed;

import com.alsavio.basic.widget.drawerlayout.GTDrawerLayout;

public interface DrawerOffsetProvider {

    float getOffset(@GTDrawerLayout.State int state);

}
