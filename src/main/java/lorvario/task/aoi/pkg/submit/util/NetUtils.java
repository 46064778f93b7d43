/*
 * Reports whether the device has a connected active network, using ConnectivityManager through the
 * module's application context. It answers false when the permission is missing, no service or
 * active network is found, or a lookup throws.
 */
package lorvario.task.aoi.pkg.submit.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import androidx.core.content.ContextCompat;

import lorvario.task.aoi.AoiCommunityModule;

/**
 * 网络工具类
 */
public class NetUtils {

    /**
     * 获取网络连接权限字符串
     */
    private static final String networkStatePermission = "android.permission.ACCESS_NETWORK_STATE";

    /**
     * 网络是否已连接
     */

    @SuppressLint("MissingPermission")
    public static boolean isNetConnected() {
        Context appConext = AoiCommunityModule.getApplicationContext();
        // 检查网络连接权限是否已授权
        if (ContextCompat.checkSelfPermission(appConext,
                networkStatePermission) != PackageManager.PERMISSION_GRANTED) {
            // A missing ACCESS_NETWORK_STATE grant answers false before ConnectivityManager is
            // ever queried.
            return false;
        }
        try {
            ConnectivityManager connManager = (ConnectivityManager) appConext
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            if (connManager != null) {
                NetworkInfo info = connManager.getActiveNetworkInfo();
                // getActiveNetworkInfo gives null when no network is active, which falls through
                // to false.
                if (info != null) {
                    return info.isConnected();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        return false;
    }
}
