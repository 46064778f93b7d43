package unnamed;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The app's event bus: events go through the default EventBus to the @Subscribe methods of
 * registered objects, while objects that implement EventDispatcher.Listener are kept as listeners instead.
 */
public class EventDispatcher {
    public interface Listener {
        void onUserInfoUpdated(boolean clearMap);
    }

    private static final EventDispatcher INSTANCE = new EventDispatcher();
    public final List<Listener> listeners = new CopyOnWriteArrayList<>();

    public static EventDispatcher getInstance() {
        return INSTANCE;
    }

    public void register(Object subscriber) {
        if (subscriber instanceof Listener) {
            if (!listeners.contains(subscriber)) {
                listeners.add((Listener) subscriber);
            }
        } else if (!org.greenrobot.eventbus.EventBus.getDefault().isRegistered(subscriber)) {
            org.greenrobot.eventbus.EventBus.getDefault().register(subscriber);
        }
    }

    public void unregister(Object subscriber) {
        if (subscriber instanceof Listener) {
            listeners.remove(subscriber);
        } else {
            org.greenrobot.eventbus.EventBus.getDefault().unregister(subscriber);
        }
    }

    public void post(Object event) {
        org.greenrobot.eventbus.EventBus.getDefault().post(event);
    }
}
