package unnamed;

import android.content.Context;

/**
 * Tells whether the device has no usable network.
 */
public final class NetworkStateChecker {
    private NetworkStateChecker() {
    }

    public static boolean isOffline(Context context) {
        return !NetworkUtil2.isConnected(context);
    }
}
