/*
 * Answers connectivity questions about the active network that NetworkUtil reports. The alias
 * names share the isConnected check, while the Wi-Fi and mobile checks also test the network type.
 */
package unnamed;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Connectivity checks on the active network; every name of the form is*Connected/Available asks
 * whether it is connected.
 */
public final class NetworkUtil2 {
    private NetworkUtil2() {
    }

    public static boolean isConnected(Context context) {
        NetworkInfo info = NetworkUtil.getActiveNetworkInfo(context);
        // No active network (null info) counts as disconnected instead of failing.
        return info != null && info.isConnected();
    }

    public static boolean isNetworkAvailable(Context context) {
        return isConnected(context);
    }

    public static boolean isNetworkConnected(Context context) {
        return isConnected(context);
    }

    public static boolean isAvailable(Context context) {
        return isConnected(context);
    }

    public static boolean isWifi(Context context) {
        return NetworkUtil.isWifiConnected(context);
    }

    public static boolean isWifiConnected(Context context) {
        return NetworkUtil.isWifiConnected(context);
    }

    public static boolean isMobile(Context context) {
        NetworkInfo info = NetworkUtil.getActiveNetworkInfo(context);
        // True only when the active network is connected and of type TYPE_MOBILE; for example, a
        // connected Wi-Fi network gives false.
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_MOBILE;
    }
}
