// Stand-in for the AMap location SDKs' support layer (com.amap.location.support and the signal provider's util), which no registry serves: cells: no network.
package com.amap.location.support.signal.cell;

public interface ITelephonyManager {
    default int getNetworkCoarseType() { return 0; }
}
