package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * Tells the older indoor records screen that a page's count changed, or that it should refresh
 * (action 4) or toggle its selection mode (action 5).
 */
public class RecordCountNotifier {

    public interface Listener {
        void onRecordCountChanged(int action, int count);
    }

    private static final RecordCountNotifier INSTANCE = new RecordCountNotifier();

    private final List<Listener> listeners = new ArrayList<>();

    public static RecordCountNotifier getInstance() {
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

    public void notifyCountChanged(int action, int count) {
        for (Listener listener : new ArrayList<>(listeners)) {
            listener.onRecordCountChanged(action, count);
        }
    }
}
