package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.autonavi.gxdtaojin.CPMapActivity;
import com.autonavi.gxdtaojin.CPMapFragment;

/**
 * When the map's countdown is up, the nearby gold mines are asked for again.
 */
public class TimeUpReceiver extends BroadcastReceiver {
    private final Runnable refresh;

    public TimeUpReceiver(CPMapActivity activity) {
        refresh = () -> CPMapActivity.accessSearchNearby(activity);
    }

    public TimeUpReceiver(CPMapFragment fragment) {
        refresh = () -> CPMapFragment.searchNearbyTasks(fragment);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        refresh.run();
    }
}
