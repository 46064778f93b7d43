// Stand-in for the AMap location SDKs' support layer (com.amap.location.support and the signal provider's util), which no registry serves: told of sensor events.
package com.amap.location.support.signal.sensor;

public interface AmapSensorEventListener {
    void onSensorChanged(int type, int accuracy, long timestamp, float[] values);

    void onAccuracyChanged(int type, int accuracy);
}
