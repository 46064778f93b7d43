package unnamed;

import com.amap.api.location.AMapLocation;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Hands the device location to the map screens that registered for it: LocationCallback objects
 * get each fix, LocationListener objects each fix and each failure.
 */
public class ListenerHub {

    public interface LocationCallback {
        void onLocationReceived(AMapLocation location);
    }

    public interface LocationListener {
        void onLocationChanged(AMapLocation location);

        void onLocationFailed();
    }

    private static final ListenerHub INSTANCE = new ListenerHub();

    public final List<Object> listeners = new CopyOnWriteArrayList<>();

    public static ListenerHub getInstance() {
        return INSTANCE;
    }

    public void register(Object listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void addListener(Object listener) {
        register(listener);
    }

    public void unregister(Object listener) {
        listeners.remove(listener);
    }

    /** Called by the location source with each new fix. */
    public void notifyLocation(AMapLocation location) {
        for (Object listener : listeners) {
            if (listener instanceof LocationCallback) {
                ((LocationCallback) listener).onLocationReceived(location);
            }
            if (listener instanceof LocationListener) {
                ((LocationListener) listener).onLocationChanged(location);
            }
        }
    }

    /** Called by the location source when locating failed. */
    public void notifyFailed() {
        for (Object listener : listeners) {
            if (listener instanceof LocationListener) {
                ((LocationListener) listener).onLocationFailed();
            }
        }
    }
}
