/*
 * Reports whether the device has a connected active network, and returns false whenever it cannot
 * tell. That covers a missing network-state permission, no connectivity service, no active
 * network, or an exception during the lookup. It takes the application context from the module
 * instead of from a parameter.
 */
package lorvario.task.region.base.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import androidx.core.content.ContextCompat;

import lorvario.task.region.RegionCommunityModule;

public class NetUtils {

    private static final String ACCESS_NETWORK_STATE_PERMISSION = "android.permission.ACCESS_NETWORK_STATE";

    @SuppressLint("MissingPermission")
    public static boolean isNetConnected() {
        Context application = RegionCommunityModule.getAppContext();
        // The permission is checked first so the call below only runs once access is granted,
        // which is what lets the lint suppression above stand.
        if (ContextCompat.checkSelfPermission(application, ACCESS_NETWORK_STATE_PERMISSION) != PackageManager.PERMISSION_GRANTED) {
            return false;
        }
        try {
            ConnectivityManager connectivityManager =
                (ConnectivityManager) application.getSystemService(Context.CONNECTIVITY_SERVICE);
            if (connectivityManager != null) {
                NetworkInfo activeNetInfo = connectivityManager.getActiveNetworkInfo();
                if (activeNetInfo != null) {
                    return activeNetInfo.isConnected();
                }
            }
            return false;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }
}
