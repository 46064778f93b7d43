package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * Hands the complaint pages' events (counts, reload, toggle) to the screens that listen; the
 * complaint records screen listens while it is open.
 */
public class ComplaintEventManager {

    public interface Listener {
        void onComplaintEvent(int which, int param);
    }

    private static final ComplaintEventManager INSTANCE = new ComplaintEventManager();

    private final List<Listener> listeners = new ArrayList<>();

    public static ComplaintEventManager getInstance() {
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

    public void post(int which, int param) {
        for (Listener listener : new ArrayList<>(listeners)) {
            listener.onComplaintEvent(which, param);
        }
    }
}
