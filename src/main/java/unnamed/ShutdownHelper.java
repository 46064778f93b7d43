package unnamed;

import android.app.Activity;

/**
 * Ends the app from its home screen: the screen finishes.
 */
public class ShutdownHelper {
    private final Activity activity;

    private ShutdownHelper(Activity activity) {
        this.activity = activity;
    }

    public static ShutdownHelper of(Activity activity) {
        return new ShutdownHelper(activity);
    }

    public void shutdown() {
        if (activity != null) {
            activity.finish();
        }
    }
}
