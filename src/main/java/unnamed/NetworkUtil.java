/*
 * Looks up the active network through ConnectivityManager, giving null when the service is missing
 * or the lookup throws; isWifiConnected is true just for a connected Wi-Fi network.
 */
package unnamed;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetworkUtil {

    public static NetworkInfo getActiveNetworkInfo(Context context) {
        try {
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            if (cm == null) {
                return null;
            }
            return cm.getActiveNetworkInfo();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public static boolean isWifiConnected(Context c) {
        NetworkInfo ni = getActiveNetworkInfo(c);
        return null != ni && ni.isConnected() && ni.getType() == ConnectivityManager.TYPE_WIFI;
    }

}
