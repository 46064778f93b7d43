/*
 * Thin static aliases over NetworkUtil2. Both availability names mean "connected", and both mobile
 * names return isMobile, which already requires a connected mobile network.
 */
package unnamed;

import android.content.Context;

/**
 * Which kind of network the device is on.
 */
public final class NetworkTypeUtils {
    private NetworkTypeUtils() {
    }

    public static boolean isNetworkAvailable(Context context) {
        return NetworkUtil2.isConnected(context);
    }

    public static boolean isNetworkConnected(Context context) {
        return NetworkUtil2.isConnected(context);
    }

    public static boolean isMobile(Context context) {
        return NetworkUtil2.isMobile(context);
    }

    public static boolean isMobileConnected(Context context) {
        return NetworkUtil2.isMobile(context);
    }
}
