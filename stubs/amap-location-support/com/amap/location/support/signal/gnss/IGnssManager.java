// Stand-in for the AMap location SDKs' support layer (com.amap.location.support and the signal provider's util), which no registry serves: GNSS: a passive listener gets the setting's position once; no NMEA or satellites.
package com.amap.location.support.signal.gnss;

import com.amap.location.support.bean.location.AmapLocation;
import com.amap.location.support.handler.AmapHandler;
import com.amap.location.support.handler.AmapLooper;

public interface IGnssManager {
    default boolean requestPassiveUpdates(AmapLocationListener listener, AmapLooper looper) {
        new AmapHandler(looper, null).post(() -> listener.onLocationChanged(AmapLocation.fromSetting()));
        return true;
    }

    default void removePassiveUpdates(AmapLocationListener listener) { }
    default boolean addNmeaListener(AmapNmeaListener listener, AmapLooper looper) { return false; }
    default void removeNmeaListener(AmapNmeaListener listener) { }
    default boolean registerSatelliteStatusCallback(AmapSatelliteStatusListener listener, AmapLooper looper) { return false; }
    default void unregisterSatelliteStatusCallback(AmapSatelliteStatusListener listener) { }
}
