// Stand-in for the AMap location SDKs' support layer (com.amap.location.support and the signal provider's util), which no registry serves: told of satellites.
package com.amap.location.support.signal.gnss;

import com.amap.location.support.bean.gnss.AmapSatellite;

import java.util.List;

public interface AmapSatelliteStatusListener {
    default void onStarted() { }
    default void onStopped() { }
    default void onFirstFix(int ttffMillis) { }
    void onSatelliteChanged(int satCount, float accuracy, List<AmapSatellite> satellites);
}
