/*
 * Keeps its own list of screen listeners and registers itself with LocationDispatcher only while
 * that list is non-empty. Each fix and each timeout it receives is forwarded to every listener in
 * the list. register, unregister and instance are aliases for the add, remove and getInstance
 * calls.
 */
package unnamed;

import com.amap.api.location.AMapLocation;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Hands the fixes of LocationDispatcher to the screens that listen for them. The hub listens to
 * the dispatcher while it has at least one listener of its own.
 */
public class LocationListenerHub implements LocationDispatcher.LocationListener2 {
    public interface LocationListener {
        void onLocationChanged(AMapLocation location);

        /** Called when the location source times out. */
        default void onLocationStopped() {
        }
    }

    private static final LocationListenerHub INSTANCE = new LocationListenerHub();

    /**
     * Copy-on-write, so the forwarding loops iterate over a snapshot; a listener that removes
     * itself during a callback does not break the loop.
     */
    private final List<LocationListener> listeners = new CopyOnWriteArrayList<>();

    public static LocationListenerHub getInstance() {
        return INSTANCE;
    }

    public static LocationListenerHub instance() {
        return INSTANCE;
    }

    /**
     * Synchronized together with removeListener so that changing the list and joining or leaving
     * the dispatcher happen as one step.
     */
    public synchronized void addListener(LocationListener listener) {
        if (listener == null || listeners.contains(listener)) {
            return;
        }
        listeners.add(listener);
        // A size of 1 right after an add means the list was empty, so the hub is not yet on the
        // dispatcher. Later adds see 2 or more and skip this.
        if (listeners.size() == 1) {
            LocationDispatcher.getInstance().addListener(this);
        }
    }

    public synchronized void removeListener(LocationListener listener) {
        // Only a listener that was actually removed can leave the list empty, so removing an
        // unknown listener never unregisters the hub.
        if (listeners.remove(listener) && listeners.isEmpty()) {
            LocationDispatcher.getInstance().removeListener(this);
        }
    }

    public void register(LocationListener listener) {
        addListener(listener);
    }

    public void unregister(LocationListener listener) {
        removeListener(listener);
    }

    @Override
    public void onLocationChanged(AMapLocation location) {
        for (LocationListener listener : listeners) {
            listener.onLocationChanged(location);
        }
    }

    @Override
    public void onTimeout() {
        for (LocationListener listener : listeners) {
            // A timeout calls onLocationStopped, which does nothing unless the listener overrides
            // it.
            listener.onLocationStopped();
        }
    }
}
