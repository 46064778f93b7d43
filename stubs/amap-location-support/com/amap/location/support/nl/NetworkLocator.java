// Stand-in for the AMap location SDKs' support layer (com.amap.location.support and the signal provider's util), which no registry serves: the network locator: it locates nothing.
package com.amap.location.support.nl;

public class NetworkLocator {
    public void requestLocationUpdates(NetworkLocationListener listener, boolean single, com.amap.location.support.handler.AmapLooper looper) {
    }

    public void removeUpdates(NetworkLocationListener listener) {
    }
}
