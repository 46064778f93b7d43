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
}
