package unnamed;

import android.os.SystemClock;
import android.view.View;

/**
 * A click listener that runs its action once for a burst of taps: taps within MIN_INTERVAL_MS of
 * the last handled one are dropped.
 */
public class ClickActionWrapper implements View.OnClickListener {
    public static final long MIN_INTERVAL_MS = 500;

    private final View.OnClickListener listener;
    private long lastClickTime;

    public ClickActionWrapper(Runnable action) {
        this.listener = v -> action.run();
    }

    public ClickActionWrapper(View.OnClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        long now = SystemClock.elapsedRealtime();
        if (now - lastClickTime < MIN_INTERVAL_MS) {
            return;
        }
        lastClickTime = now;
        listener.onClick(v);
    }
}
