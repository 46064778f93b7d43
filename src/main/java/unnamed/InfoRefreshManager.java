package unnamed;

import android.content.Context;

/**
 * Holds the one screen that wants to hear when the user's info has been refreshed.
 */
public class InfoRefreshManager {
    /** Told when the user's info has been refreshed. */
    public interface Listener {
        void onInfoRefreshed();
    }

    private static final InfoRefreshManager INSTANCE = new InfoRefreshManager();
    private Listener listener;

    public static InfoRefreshManager getInstance() {
        return INSTANCE;
    }

    public void register(Context context, Listener listener) {
        this.listener = listener;
    }

    public void unregister() {
        listener = null;
    }

    public boolean isRegistered() {
        return listener != null;
    }

    public void notifyRefreshed() {
        if (listener != null) {
            listener.onInfoRefreshed();
        }
    }
}
