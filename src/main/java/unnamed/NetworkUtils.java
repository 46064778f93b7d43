package unnamed;

import android.content.Context;
import android.net.NetworkInfo;

/**
 * Network checks for the connection receiver.
 */
public final class NetworkUtils {
    private NetworkUtils() {
    }

    public static boolean isNetworkAvailable(Context context) {
        return NetworkUtil2.isConnected(context);
    }

    /**
     * The active network as {type name, subtype name}, or null when there is none.
     */
    public static String[] getNetworkInfo(Context context) {
        NetworkInfo info = NetworkUtil.getActiveNetworkInfo(context);
        if (info == null) {
            return null;
        }
        return new String[]{info.getTypeName(), info.getSubtypeName()};
    }
}
