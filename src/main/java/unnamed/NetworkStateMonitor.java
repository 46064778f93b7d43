/*
 * Passes connectivity changes to registered listeners through one process-wide instance. The first
 * accepted addListener registers a receiver for the connectivity broadcast on the application
 * context. Each broadcast re-checks the network and notifies a snapshot of the listeners. Removing
 * the last listener unregisters the receiver and clears it, so the next add registers a new one.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;

import com.autonavi.gxdtaojin.application.CPApplication;

import java.util.ArrayList;
import java.util.List;

/**
 * Tells its listeners when the device's network comes or goes: it listens for the system's
 * connectivity broadcast while it has at least one listener.
 */
public class NetworkStateMonitor {

    public interface Listener {
        /** connected is false while the device has no usable network. */
        void onNetworkStateChanged(boolean connected);
    }

    private static final NetworkStateMonitor INSTANCE = new NetworkStateMonitor();
    private final List<Listener> listeners = new ArrayList<>();
    private BroadcastReceiver receiver;

    public static NetworkStateMonitor getInstance() {
        return INSTANCE;
    }

    public synchronized void addListener(Listener listener) {
        // Null and duplicate listeners are ignored, so each listener is called at most once per
        // broadcast.
        if (listener == null || listeners.contains(listener)) {
            return;
        }
        listeners.add(listener);
        // While the application context is not set, the listener is kept but no receiver is
        // registered until a later add finds a context.
        if (receiver == null && CPApplication.mContext != null) {
            receiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    notifyListeners(!NetworkStateChecker.isOffline(context));
                }
            };
            CPApplication.mContext.registerReceiver(receiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        }
    }

    public synchronized void removeListener(Listener listener) {
        listeners.remove(listener);
        if (listeners.isEmpty() && receiver != null) {
            try {
                CPApplication.mContext.unregisterReceiver(receiver);
            } catch (IllegalArgumentException ignored) {
                // already unregistered
            }
            receiver = null;
        }
    }

    private void notifyListeners(boolean connected) {
        List<Listener> copy;
        // The list is copied under the lock and the callbacks run outside it, so a listener may
        // add or remove listeners from its callback without breaking the loop.
        synchronized (this) {
            copy = new ArrayList<>(listeners);
        }
        for (Listener listener : copy) {
            listener.onNetworkStateChanged(connected);
        }
    }
}
