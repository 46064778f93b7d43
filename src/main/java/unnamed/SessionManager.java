package unnamed;

/**
 * The location session of the old map screens: the app's last good fix, as LocationManager
 * gives it.
 */
public class SessionManager {
    private static final SessionManager INSTANCE = new SessionManager();

    public static SessionManager getInstance() {
        return INSTANCE;
    }

    /** The last good fix, or null when there is none. */
    public LocationInfo getLastLocation() {
        return LocationManager.getInstance().getLastLocation();
    }

    public LocationInfo getLocationInfo() {
        return getLastLocation();
    }

    /** Pauses the location updates. */
    public void unregister() {
        LocationManager.getInstance().pause();
    }

    /** Stops the location updates. */
    public void stop() {
        LocationManager.getInstance().stopLocation();
    }

    /** Drops the running location updates. */
    public void clear() {
        LocationManager.getInstance().stopLocation();
    }

    /** Starts the location updates again. */
    public void refresh() {
        LocationManager.getInstance().startLocation();
    }
}
