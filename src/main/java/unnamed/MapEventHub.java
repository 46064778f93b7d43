package unnamed;

import java.util.ArrayList;

/**
 * The home map's events: the app's state changed, or a tab was checked; each listener is told.
 */
public class MapEventHub {
    /** A screen told of the home map's events. */
    public interface Listener {
        void onStateChanged(boolean userTriggered);

        void onChecked(int checkedId);
    }

    private static final MapEventHub INSTANCE = new MapEventHub();
    private final ArrayList<Listener> listeners = new ArrayList<>();

    public static MapEventHub getInstance() {
        return INSTANCE;
    }

    public void addListener(Listener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeListener(Listener listener) {
        listeners.remove(listener);
    }
}
