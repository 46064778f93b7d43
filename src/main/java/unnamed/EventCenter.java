/*
 * Singleton that splits registration by type. EventListener implementations join the listeners
 * list; any other object is registered on greenrobot's default bus unless it is already there.
 * post forwards only to greenrobot. No EventListener callback is called in this class, so the
 * owner of the public list must dispatch onRefresh, onLocationChanged and onFailure itself.
 */
package unnamed;

import com.amap.api.location.AMapLocation;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The app's event bus: events go through the default EventBus to the @Subscribe methods of
 * registered objects, while objects that implement EventCenter.EventListener are kept as listeners instead.
 */
public class EventCenter {
    public interface EventListener {
        void onRefresh();

        void onLocationChanged(AMapLocation location);

        void onFailure(int errorCode, Object param);
    }

    private static final EventCenter INSTANCE = new EventCenter();
    /**
     * Copy-on-write, so dispatching code can iterate the list while registrations change.
     */
    public final List<EventListener> listeners = new CopyOnWriteArrayList<>();

    public static EventCenter getInstance() {
        return INSTANCE;
    }

    public void register(Object subscriber) {
        if (subscriber instanceof EventListener) {
            // A listener that is already present is not added again, so it is notified once per
            // dispatch.
            if (!listeners.contains(subscriber)) {
                listeners.add((EventListener) subscriber);
            }
        } else if (!org.greenrobot.eventbus.EventBus.getDefault().isRegistered(subscriber)) {
            org.greenrobot.eventbus.EventBus.getDefault().register(subscriber);
        }
    }

    public void unregister(Object subscriber) {
        if (subscriber instanceof EventListener) {
            // Removing a listener that was never added leaves the list unchanged.
            listeners.remove(subscriber);
        } else {
            org.greenrobot.eventbus.EventBus.getDefault().unregister(subscriber);
        }
    }

    public void post(Object event) {
        org.greenrobot.eventbus.EventBus.getDefault().post(event);
    }
}
