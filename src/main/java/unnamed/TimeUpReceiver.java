package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.autonavi.gxdtaojin.CPMapActivity;

/**
 * When the map's countdown is up, the nearby gold mines are asked for again.
 */
public class TimeUpReceiver extends BroadcastReceiver {
    private final CPMapActivity activity;

    public TimeUpReceiver(CPMapActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        CPMapActivity.accessSearchNearby(activity);
    }
}
