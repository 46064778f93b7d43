// Stand-in for the AMap location SDKs' support layer (com.amap.location.support and the signal provider's util), which no registry serves: the clocks.
package com.amap.location.support;

import android.os.SystemClock;

public class PlatformStatus {
    public long getElapsedRealtime() {
        return SystemClock.elapsedRealtime();
    }

    public long getCurrentTimeMillis() {
        return System.currentTimeMillis();
    }
}
