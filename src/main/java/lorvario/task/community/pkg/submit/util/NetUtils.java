/*
 * Reports whether the device currently has a connected active network, using the application
 * context from CommunityModule and answering false whenever it cannot tell.
 */
package lorvario.task.community.pkg.submit.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import androidx.core.content.ContextCompat;

import lorvario.task.community.CommunityModule;

/**
 * <p>
 * Description: 网络判断工具类;
 */
public class NetUtils {

    private static final String NETWORK_STATE_PERMISSION = "android.permission.ACCESS_NETWORK_STATE";

    @SuppressLint("MissingPermission")
    public static boolean isNetConnected() {
        boolean netConnected = true;
        Context context = CommunityModule.getApplicationContext();
        // Without the network-state permission the ConnectivityManager query throws a
        // SecurityException, so the method returns false before asking.
        if (ContextCompat.checkSelfPermission(context, NETWORK_STATE_PERMISSION) != PackageManager.PERMISSION_GRANTED) {
            return false;
        }

        try {
            ConnectivityManager cm = (ConnectivityManager)
                    context.getSystemService(Context.CONNECTIVITY_SERVICE);

            if (cm != null) {
                // getActiveNetworkInfo returns null when no default network exists, which counts
                // as offline.
                NetworkInfo ni = cm.getActiveNetworkInfo();
                if (ni != null) {
                    netConnected = ni.isConnected();
                } else {
                    netConnected = false;
                }
            } else {
                netConnected = false;
            }

        } catch (Exception e) {
            e.printStackTrace();
            // Any other failure while querying also reads as offline.
            netConnected = false;
        }
        return netConnected;
    }

}
