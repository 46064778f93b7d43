// Stand-in for the AMap location SDKs' support layer (com.amap.location.support and the signal provider's util), which no registry serves: the host's signal hub. A location listener gets the setting's position once when added; no cloud parameters or system signals arrive.
package com.amap.location.support.icecream;

import android.os.Handler;
import android.os.Looper;

import com.amap.location.support.bean.location.AmapLocation;
import com.amap.location.support.signal.gnss.AmapLocationListener;

public class IcecreamHostUtils {
    public static void addLocationListener(AmapLocationListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> listener.onLocationChanged(AmapLocation.fromSetting()));
    }

    public static void removeLocationListener(AmapLocationListener listener) {
    }

    public static void addParamListener(IcecreamParamListener listener) {
    }

    public static void removeParamListener(IcecreamParamListener listener) {
    }

    public static void addSystemSignalListener(IcecreamSignalListener listener) {
    }

    public static void removeSystemSignalListener(IcecreamSignalListener listener) {
    }

    public static void sendSignal(long type, Object... values) {
    }
}
