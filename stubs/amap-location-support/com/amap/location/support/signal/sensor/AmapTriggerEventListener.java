// Stand-in for the AMap location SDKs' support layer (com.amap.location.support and the signal provider's util), which no registry serves: told of trigger sensors.
package com.amap.location.support.signal.sensor;

public interface AmapTriggerEventListener {
    void onTrigger(int type, long timestamp, float[] values);
}
