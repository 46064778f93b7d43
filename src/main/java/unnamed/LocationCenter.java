/*
 * Wraps each listener in a LocationDispatcher.LocationListener2 adapter and stores it in a map so
 * the same adapter can be removed later. A dispatcher timeout reaches the listener as
 * onLocationFailed.
 */
package unnamed;

import com.amap.api.location.AMapLocation;

import java.util.HashMap;
import java.util.Map;

/**
 * Hands the app's location fixes, and the fixes that did not come, to the screens that listen.
 */
public class LocationCenter {
    /** A screen that takes the location fixes. */
    public interface LocationListener {
        void onLocationChanged(AMapLocation location);

        void onLocationFailed();
    }

    private static final LocationCenter INSTANCE = new LocationCenter();
    /**
     * Each caller's listener maps to exactly one adapter; removeListener looks that adapter up
     * here to unregister it.
     */
    private final Map<LocationListener, LocationDispatcher.LocationListener2> registered = new HashMap<>();

    public static LocationCenter getInstance() {
        return INSTANCE;
    }

    public void addListener(final LocationListener listener) {
        // Adding the same listener twice is ignored. Without this check, put would replace the
        // stored adapter and the first one would stay on the dispatcher with no way to remove it.
        if (registered.containsKey(listener)) {
            return;
        }
        LocationDispatcher.LocationListener2 forward = new LocationDispatcher.LocationListener2() {
            @Override
            public void onLocationChanged(AMapLocation location) {
                listener.onLocationChanged(location);
            }

            @Override
            public void onTimeout() {
                listener.onLocationFailed();
            }
        };
        registered.put(listener, forward);
        LocationDispatcher.getInstance().addListener(forward);
    }

    public void removeListener(LocationListener listener) {
        LocationDispatcher.LocationListener2 forward = registered.remove(listener);
        // Removing a listener that was never added finds no adapter and does nothing.
        if (forward != null) {
            LocationDispatcher.getInstance().removeListener(forward);
        }
    }
}
