package unnamed;

import android.content.Intent;
import android.os.CountDownTimer;
import android.support.v4.content.LocalBroadcastManager;

import com.autonavi.gxdtaojin.CPMapActivity;
import com.autonavi.gxdtaojin.application.CPApplication;

/**
 * Counts down once and then tells the map screens, by a local broadcast of
 * CPMapActivity.TIME_UP_ACTION, that the time is up.
 */
public class CountdownTimer extends CountDownTimer {

    public CountdownTimer(long millis) {
        super(millis, millis);
    }

    @Override
    public void onTick(long millisUntilFinished) {
    }

    @Override
    public void onFinish() {
        LocalBroadcastManager.getInstance(CPApplication.mContext)
                .sendBroadcast(new Intent(CPMapActivity.TIME_UP_ACTION));
    }
}
