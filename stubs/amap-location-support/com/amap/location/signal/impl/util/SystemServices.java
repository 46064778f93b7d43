// Stand-in for the AMap location SDKs' support layer (com.amap.location.support and the signal provider's util), which no registry serves: Android's services.
package com.amap.location.signal.impl.util;

import android.content.Context;
import android.hardware.SensorManager;
import android.net.wifi.WifiManager;

import com.amap.location.support.AmapContext;

public class SystemServices {
    public static SensorManager getSensorManager() {
        return (SensorManager) AmapContext.getContext().getSystemService(Context.SENSOR_SERVICE);
    }

    public static WifiManager getWifiManager() {
        return (WifiManager) AmapContext.getContext().getApplicationContext().getSystemService(Context.WIFI_SERVICE);
    }
}
