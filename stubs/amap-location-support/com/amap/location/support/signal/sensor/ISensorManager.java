// Stand-in for the AMap location SDKs' support layer (com.amap.location.support and the signal provider's util), which no registry serves: sensors.
package com.amap.location.support.signal.sensor;

import com.amap.location.support.bean.sensor.AmapSensor;
import com.amap.location.support.handler.AmapHandler;

public interface ISensorManager {
    boolean cancelTriggerSensor(AmapTriggerEventListener listener, int sensorType);
    AmapSensor getDefaultSensor(int sensorType);
    boolean registerListener(AmapSensorEventListener listener, int sensorType, int samplingPeriodUs, int maxReportLatencyUs, AmapHandler handler);
    boolean requestTriggerSensor(AmapTriggerEventListener listener, int sensorType);
    void unregisterListener(AmapSensorEventListener listener, int sensorType);
    void unregisterListener(AmapSensorEventListener listener);
}
