// Stand-in for the AMap location SDKs' support layer (com.amap.location.support and the signal provider's util), which no registry serves: told of NMEA sentences.
package com.amap.location.support.signal.gnss;

public interface AmapNmeaListener {
    void onNmeaReceived(long timestamp, String nmea);
}
