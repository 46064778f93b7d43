/*
 * Adapts the platform sensor service to ISensorManager by turning sensor type ints into default
 * Sensor objects and callers' listeners into platform listeners. Each caller listener is wrapped
 * once, and the wrapper is cached in a map keyed by that listener. Later unregister or cancel
 * calls can then pass the platform the same listener object that was registered. The wrappers
 * forward platform events back as plain type, accuracy, timestamp and value data, and
 * getDefaultSensor copies sensor metadata into a value bean.
 */
package com.amap.location.signal.impl.provider;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.TriggerEvent;
import android.hardware.TriggerEventListener;
import android.os.Handler;

import com.amap.location.signal.impl.util.SystemServices;
import com.amap.location.support.bean.sensor.AmapSensor;
import com.amap.location.support.handler.AmapHandler;
import com.amap.location.support.log.ALLog;
import com.amap.location.support.signal.sensor.AmapSensorEventListener;
import com.amap.location.support.signal.sensor.AmapTriggerEventListener;
import com.amap.location.support.signal.sensor.ISensorManager;
import com.yl.lib.privacy_proxy.PrivacySensorProxy;

import java.util.HashMap;
import java.util.Map;

public class SensorManagerImpl implements ISensorManager {

    /**
     * An entry is added on a listener's first registration and reused on every later one, because
     * the platform can only detach the exact wrapper instance it was given; keys compare by the
     * listener's equals and hashCode.
     */
    private Map<AmapSensorEventListener, SensorListenerWrapper> sensorListenerMap = new HashMap<>();
    private Map<AmapTriggerEventListener, TriggerListenerWrapper> triggerListenerMap = new HashMap<>();

    @Override
    public boolean cancelTriggerSensor(AmapTriggerEventListener triggerListener, int sensorType) {
        // A listener never requested through this class has no wrapper, so the platform is not
        // called and false is returned.
        if (triggerListenerMap.containsKey(triggerListener)) {
            try {
                // The sensor is looked up again by type on each call; anything thrown by the
                // lookup or the cancel is logged and turns into false.
                return SystemServices.getSensorManager().cancelTriggerSensor(
                        triggerListenerMap.get(triggerListener), SystemServices.getSensorManager().getDefaultSensor(sensorType));
            } catch (Exception e) {
                ALLog.e("syssenorprd", e);
            }
        }
        return false;
    }

    @Override
    public AmapSensor getDefaultSensor(int sensorType) {
        // Returns null when the device has no default sensor of this type; otherwise each call
        // builds a fresh AmapSensor copy.
        Sensor sensor = SystemServices.getSensorManager().getDefaultSensor(sensorType);
        if (sensor != null) {
            return toAmapSensor(sensor);
        }
        return null;
    }

    @Override
    public boolean registerListener(final AmapSensorEventListener amapSensorEventListener,
                                    int sensorType, int samplingPeriodUs, int maxReportLatencyUs, AmapHandler amapHandler) {
        // Callbacks need a real platform Handler, so a null handler or one wrapping any other
        // object refuses the registration without touching the sensor service.
        if (amapHandler == null || !(amapHandler.getAndroidHandlerObject() instanceof Handler)) {
            return false;
        }
        try {
            // Uses the cached wrapper, so registering the same listener twice hands
            // PrivacySensorProxy the same platform listener rather than a second one.
            return PrivacySensorProxy.registerListener(SystemServices.getSensorManager(), wrapSensorListener(amapSensorEventListener),
                    SystemServices.getSensorManager().getDefaultSensor(sensorType),
                    samplingPeriodUs,
                    maxReportLatencyUs,
                    amapHandler.getAndroidHandlerObject());
        } catch (Exception e) {
            ALLog.e("syssenorprd", e);
        }
        return false;
    }

    @Override
    public boolean requestTriggerSensor(AmapTriggerEventListener triggerListener, int sensorType) {
        try {
            // No handler is needed here, and the wrapper is created and cached before the platform
            // call, so it stays in the map even when the request fails.
            TriggerListenerWrapper triggerListenerWrapper = wrapTriggerListener(triggerListener);
            return SystemServices.getSensorManager().requestTriggerSensor(
                    triggerListenerWrapper, SystemServices.getSensorManager().getDefaultSensor(sensorType));
        } catch (Exception e) {
            ALLog.e("syssenorprd", e);
        }
        return false;
    }

    @Override
    public void unregisterListener(AmapSensorEventListener amapSensorEventListener, int sensorType) {
        // Only the given sensor type is detached; the wrapper stays cached, so registering the
        // listener again reuses the same object.
        if (sensorListenerMap.containsKey(amapSensorEventListener)) {
            try {
                SystemServices.getSensorManager().unregisterListener(sensorListenerMap.get(amapSensorEventListener),
                        SystemServices.getSensorManager().getDefaultSensor(sensorType));
            } catch (Exception e) {
                ALLog.e("syssenorprd", e);
            }
        }
    }

    @Override
    public void unregisterListener(AmapSensorEventListener amapSensorEventListener) {
        // Detaches the wrapper from every sensor it is registered for, not just one type.
        if (sensorListenerMap.containsKey(amapSensorEventListener)) {
            try {
                SystemServices.getSensorManager().unregisterListener(sensorListenerMap.get(amapSensorEventListener));
            } catch (Exception e) {
                ALLog.e("syssenorprd", e);
            }
        }
    }

    /**
     * Get-or-create: the returned wrapper is always the instance stored in the map, so register
     * and unregister calls pass the platform the identical object.
     */
    private SensorListenerWrapper wrapSensorListener(AmapSensorEventListener amapSensorEventListener) {
        final SensorListenerWrapper sensorListenerWrapper;
        if (sensorListenerMap.containsKey(amapSensorEventListener)) {
            return sensorListenerMap.get(amapSensorEventListener);
        } else {
            sensorListenerWrapper = new SensorListenerWrapper(amapSensorEventListener);
            sensorListenerMap.put(amapSensorEventListener, sensorListenerWrapper);
        }
        return sensorListenerWrapper;
    }

    /**
     * Same get-or-create rule as wrapSensorListener, applied to one-shot trigger listeners.
     */
    private TriggerListenerWrapper wrapTriggerListener(AmapTriggerEventListener triggerListener) {
        final TriggerListenerWrapper triggerListenerWrapper;
        if (triggerListenerMap.containsKey(triggerListener)) {
            return triggerListenerMap.get(triggerListener);
        } else {
            triggerListenerWrapper = new TriggerListenerWrapper(triggerListener);
            triggerListenerMap.put(triggerListener, triggerListenerWrapper);
        }
        return triggerListenerWrapper;
    }

    /**
     * Inner class whose onTrigger passes the firing sensor's type, timestamp and values on to the
     * caller's listener.
     */
    public class TriggerListenerWrapper extends TriggerEventListener {

        private AmapTriggerEventListener listener;

        public TriggerListenerWrapper(AmapTriggerEventListener listener) {
            super();
            this.listener = listener;
        }

        @Override
        public void onTrigger(TriggerEvent event) {
            // Events without a sensor, or a wrapper built around a null listener, are dropped
            // silently.
            if (listener != null && event != null && event.sensor != null) {
                listener.onTrigger(event.sensor.getType(), event.timestamp, event.values);
            }
        }
    }

    public class SensorListenerWrapper implements SensorEventListener {

        private AmapSensorEventListener listener;

        public SensorListenerWrapper(AmapSensorEventListener listener) {
            this.listener = listener;
        }

        @Override
        public void onAccuracyChanged(Sensor sensor, int accuracy) {
            // Accuracy changes are reported by sensor type only, and are dropped when the sensor
            // or the listener is null.
            if (listener != null && sensor != null) {
                listener.onAccuracyChanged(sensor.getType(), accuracy);
            }
        }

        @Override
        public void onSensorChanged(SensorEvent sensorEvent) {
            // The values array is handed over as received, without copying.
            if (listener != null && sensorEvent != null && sensorEvent.sensor != null) {
                listener.onSensorChanged(sensorEvent.sensor.getType(),
                        sensorEvent.accuracy,
                        sensorEvent.timestamp,
                        sensorEvent.values
                );
            }
        }
    }

    /**
     * Copies each descriptive field once, so the result does not follow later changes to the
     * platform Sensor.
     */
    private AmapSensor toAmapSensor(Sensor sensor) {
        AmapSensor amapSensor = new AmapSensor();
        amapSensor.name = sensor.getName();
        amapSensor.vendor = sensor.getVendor();
        amapSensor.type = sensor.getType();
        amapSensor.stringType = sensor.getStringType();
        amapSensor.fifoMaxEventCount = sensor.getFifoMaxEventCount();
        amapSensor.fifoReservedEventCount = sensor.getFifoReservedEventCount();
        amapSensor.id = sensor.getId();
        amapSensor.maxDelay = sensor.getMaxDelay();
        amapSensor.minDelay = sensor.getMinDelay();
        amapSensor.power = sensor.getPower();
        amapSensor.version = sensor.getVersion();
        amapSensor.maxRange = sensor.getMaximumRange();
        amapSensor.resolution = sensor.getResolution();
        return amapSensor;
    }
}
