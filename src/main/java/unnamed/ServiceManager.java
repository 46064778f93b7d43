package unnamed;

import android.content.Context;

/**
 * The location updates the home screen runs while it is in the foreground.
 */
public class ServiceManager {
    public static final String TAG = "ServiceManager";
    private static final ServiceManager INSTANCE = new ServiceManager();
    private boolean running;

    public static ServiceManager getInstance() {
        return INSTANCE;
    }

    public boolean isRunning() {
        return running;
    }

    public void start(Context context) {
        LocationManager.getInstance().startLocation();
        running = true;
    }

    public void stop() {
        LocationManager.getInstance().stopLocation();
        running = false;
    }
}
