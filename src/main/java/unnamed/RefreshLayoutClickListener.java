package unnamed;

import android.view.View;

import com.autonavi.gxdtaojin.CPMapActivity;
import com.autonavi.gxdtaojin.CPMapFragment;

/**
 * The refresh area of the gold map: asks again for the nearby gold mines.
 */
public class RefreshLayoutClickListener implements View.OnClickListener {
    private final Runnable refresh;

    public RefreshLayoutClickListener(CPMapActivity activity) {
        refresh = () -> CPMapActivity.accessSearchNearby(activity);
    }

    public RefreshLayoutClickListener(CPMapFragment fragment) {
        refresh = () -> CPMapFragment.searchNearbyTasks(fragment);
    }

    @Override
    public void onClick(View v) {
        refresh.run();
    }
}
