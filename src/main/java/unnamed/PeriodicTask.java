package unnamed;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.content.LocalBroadcastManager;

import com.autonavi.gxdtaojin.CPMapFragment;
import com.autonavi.gxdtaojin.application.CPApplication;

/**
 * Sends the home map's "time_up" broadcast once every period, so the map asks for its nearby
 * tasks again.
 */
public class PeriodicTask implements Runnable {
    private final long periodMs;
    private final Handler handler = new Handler(Looper.getMainLooper());

    public PeriodicTask(long periodMs) {
        this.periodMs = periodMs;
    }

    public void start() {
        handler.postDelayed(this, periodMs);
    }

    @Override
    public void run() {
        LocalBroadcastManager.getInstance(CPApplication.mContext).sendBroadcast(new Intent(CPMapFragment.timeUpAction));
        handler.postDelayed(this, periodMs);
    }
}
