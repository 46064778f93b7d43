// Stand-in for PrivacySentry's PrivacySensorProxy (com.yl.lib), which no registry serves: not the real
// thing; each member calls straight through to Android, with no hook, cache or consent check.
package com.yl.lib.privacy_proxy;

import android.hardware.Sensor;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Handler;

public class PrivacySensorProxy {

    public static boolean registerListener(SensorManager manager, SensorEventListener listener, Sensor sensor,
                                           int samplingPeriodUs) {
        return manager.registerListener(listener, sensor, samplingPeriodUs);
    }

    public static boolean registerListener(SensorManager manager, SensorEventListener listener, Sensor sensor,
                                           int samplingPeriodUs, int maxReportLatencyUs, Handler handler) {
        return manager.registerListener(listener, sensor, samplingPeriodUs, maxReportLatencyUs, handler);
    }
}
