package unnamed;

import android.content.Context;

/**
 * The location a screen last took, kept so that later steps use the same fix. Until one is put,
 * the best recent fix is given. In camera mode the location source reports at high frequency.
 */
public class LocationCache {
    private static final LocationCache INSTANCE = new LocationCache();

    private LocationInfo location;
    /** Set while a screen holds the cached fix for its work. */
    private boolean flag;

    public static LocationCache getInstance() {
        return INSTANCE;
    }

    public static LocationCache getInstance(Context context) {
        return INSTANCE;
    }

    public synchronized void update(LocationInfo location) {
        this.location = location;
    }

    public synchronized LocationInfo getLocation() {
        return location != null ? location : LocationSourceManager.getInstance().getBestLocation();
    }

    public LocationInfo getLastLocation() {
        return getLocation();
    }

    public void setFlag(boolean flag) {
        this.flag = flag;
    }

    public void setCameraMode(boolean cameraMode) {
        LocationSourceManager.getInstance().setHighFrequency(cameraMode);
    }
}
