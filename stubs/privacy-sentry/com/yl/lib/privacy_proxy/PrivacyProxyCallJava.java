// Stand-in for PrivacySentry's PrivacyProxyCallJava (com.yl.lib), which no registry serves: not the
// real thing; each member calls straight through to Android, with no hook, cache or consent check.
package com.yl.lib.privacy_proxy;

import android.annotation.SuppressLint;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.net.wifi.WifiManager;

public class PrivacyProxyCallJava {

    public static boolean isWifiEnabled(WifiManager manager) {
        return manager.isWifiEnabled();
    }

    @SuppressLint("MissingPermission")
    public static void requestLocationUpdates(LocationManager manager, String provider, long minTime,
                                              float minDistance, LocationListener listener) {
        manager.requestLocationUpdates(provider, minTime, minDistance, listener);
    }

    @SuppressLint("MissingPermission")
    public static Location getLastKnownLocation(LocationManager manager, String provider) {
        return manager.getLastKnownLocation(provider);
    }
}
