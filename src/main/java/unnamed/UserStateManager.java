package unnamed;

import java.util.ArrayList;

/**
 * Screens that follow the user's sign-in state; notifyChanged tells each of them.
 */
public class UserStateManager {
    /** A screen told when the user signs in or out. */
    public interface Listener {
        void onUserStateChanged(boolean in);
    }

    private static final UserStateManager INSTANCE = new UserStateManager();
    private final ArrayList<Listener> listeners = new ArrayList<>();

    public static UserStateManager getInstance() {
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

    public void notifyChanged(boolean in) {
        for (Listener listener : new ArrayList<>(listeners)) {
            listener.onUserStateChanged(in);
        }
    }
}
