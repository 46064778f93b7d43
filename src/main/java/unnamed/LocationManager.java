package unnamed;

import com.amap.api.location.AMapLocation;

/**
 * The app's location for screens: the best recent fix of LocationSourceManager, and starting,
 * pausing and stopping its updates.
 */
public class LocationManager {
    private static final LocationManager INSTANCE = new LocationManager();

    public static LocationManager getInstance() {
        return INSTANCE;
    }

    public static LocationManager instance() {
        return INSTANCE;
    }

    /** The last good fix, or null when there is none or location is not allowed. */
    public LocationInfo getLastLocation() {
        return LocationSourceManager.getInstance().getBestLocation();
    }

    /** The last good fix as the location SDK gave it, or null. */
    public AMapLocation getLastAMapLocation() {
        return LocationSourceManager.getInstance().getLastLocation();
    }

    public LocationInfo lastLocation() {
        return getLastLocation();
    }

    public LocationInfo getLocation() {
        return getLastLocation();
    }

    public LocationInfo getCurrentLocation() {
        return getLastLocation();
    }

    public void startLocation() {
        LocationSourceManager.getInstance().startLocation();
    }

    public void stopLocation() {
        LocationSourceManager.getInstance().stopLocation();
    }

    public void destroy() {
        stopLocation();
    }

    public void pause() {
        LocationSourceManager.getInstance().setLocationPaused(true);
    }

    /** false pauses the updates, true lets them run again. */
    public void setLocationEnabled(boolean enabled) {
        LocationSourceManager.getInstance().setLocationPaused(!enabled);
    }

    public void setActive(boolean active) {
        setLocationEnabled(active);
    }
}
