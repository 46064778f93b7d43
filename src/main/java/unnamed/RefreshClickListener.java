/*
 * Lets one click handler serve four map screens. Each constructor captures that screen's refresh
 * call as a Runnable, and onClick runs it.
 */
package unnamed;

import android.view.View;

import com.autonavi.gxdtaojin.CPMapActivity;
import com.autonavi.gxdtaojin.CPMapFragment;
import com.autonavi.gxdtaojin.function.map.CPGoldPreviewFragment;
import com.autonavi.gxdtaojin.function.mygold.CPGoldPreviewActivity;

/**
 * The refresh button of a gold preview map: asks again for the markers of the visible region.
 */
public class RefreshClickListener implements View.OnClickListener {
    /**
     * Assigned by whichever constructor ran, so it is set before any click arrives.
     */
    private final Runnable refresh;

    public RefreshClickListener(CPGoldPreviewFragment fragment) {
        refresh = fragment::requestMarkers;
    }

    public RefreshClickListener(CPGoldPreviewActivity activity) {
        refresh = activity::requestGoldInfo;
    }

    public RefreshClickListener(CPMapActivity activity) {
        // The screen is passed as an argument to a static call, so a lambda wraps it where the
        // first two constructors use method references.
        refresh = () -> CPMapActivity.accessSearchNearby(activity);
    }

    public RefreshClickListener(CPMapFragment fragment) {
        refresh = () -> CPMapFragment.searchNearbyTasks(fragment);
    }

    @Override
    public void onClick(View v) {
        refresh.run();
    }
}
