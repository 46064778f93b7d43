package unnamed;

import android.os.Handler;
import android.os.Looper;

/**
 * Tells the code screen's handler when a new SMS code may be asked for: message 1 carries the
 * seconds left, counting down from RESEND_SECONDS to 0, restarted each time a handler is set.
 * (Message 0, a code read from an incoming SMS, needs the device's SMS inbox, which is not read
 * here.)
 */
public final class VCodeMonitor {
    public static final int RESEND_SECONDS = 60;

    private static final VCodeMonitor INSTANCE = new VCodeMonitor();

    private final Handler ticker = new Handler(Looper.getMainLooper());
    private Handler target;
    private int secondsLeft;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            if (target == null) {
                return;
            }
            target.obtainMessage(1, secondsLeft).sendToTarget();
            if (secondsLeft > 0) {
                secondsLeft--;
                ticker.postDelayed(this, 1000);
            }
        }
    };

    public static VCodeMonitor getInstance() {
        return INSTANCE;
    }

    public void setHandler(Handler handler) {
        ticker.removeCallbacks(tick);
        target = handler;
        secondsLeft = RESEND_SECONDS;
        ticker.post(tick);
    }
}
