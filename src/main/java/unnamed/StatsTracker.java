package unnamed;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Hands the item count of a task-list tab to the registered screens (the my-task page shows it on
 * the tab).
 */
public class StatsTracker {
    private static final StatsTracker INSTANCE = new StatsTracker();

    private final List<Listener> listeners = new CopyOnWriteArrayList<>();

    public static StatsTracker getInstance() {
        return INSTANCE;
    }

    public void register(Listener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void unregister(Listener listener) {
        listeners.remove(listener);
    }

    public void report(int tabIndex, int count) {
        for (Listener listener : listeners) {
            listener.onTabCountChanged(tabIndex, count);
        }
    }

    public interface Listener {
        void onTabCountChanged(int tabIndex, int count);
    }
}
