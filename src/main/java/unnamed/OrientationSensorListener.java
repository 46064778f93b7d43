/*
 * Turns sensor events into orientation results for a list of registered callbacks. addListener
 * registers the accelerometer and magnetic sensors with SensorManager when both exist, or, when
 * orientationFallback is set, the orientation sensor alone; removeListener unregisters all sensors
 * once the last callback leaves. onSensorChanged stores the newest readings in shared SensorData
 * buffers and asks the calculator or the CompassOrientation filter for a result, which it hands to
 * every callback.
 */
package unnamed;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

import com.autonavi.gdorientationlib.calculator.MidOrientationCalculator;
import com.autonavi.gdorientationlib.excep.AccuracyLowException;
import com.yl.lib.privacy_proxy.PrivacySensorProxy;

import java.util.ArrayList;
import java.util.List;

public class OrientationSensorListener implements SensorEventListener {

    public Context context;
    public SensorManager sensorManager;
    public Sensor orientationSensor;
    public Sensor accelerometerSensor;
    public Sensor magneticSensor;
    /**
     * Each flag records whether this listener is registered for that sensor; addListener sets them
     * from the registration result, removeListener clears them, and onSensorChanged drops
     * accelerometer and magnetic events while theirs is false.
     */
    public boolean magneticRegistered;
    public boolean accelerometerRegistered;
    public boolean orientationRegistered;
    public SensorListener calculator;
    /**
     * Starts false; only while it is true does addListener fall back to the orientation sensor on
     * devices lacking an accelerometer or magnetic sensor.
     */
    public boolean orientationFallback = false;
    public RangeBounds config;
    public List<OrientationCallback> listeners = new ArrayList<>();
    /**
     * One buffer per sensor type, overwritten in place on every event, so the calculator always
     * sees the latest reading of each.
     */
    public SensorData magneticData = new SensorData();
    public SensorData accelerometerData = new SensorData();
    public SensorData orientationData = new SensorData();
    public CompassOrientation filter;

    public OrientationSensorListener(Context context, RangeBounds config) {
        this.context = context.getApplicationContext();
        this.sensorManager = (SensorManager) this.context.getSystemService(Context.SENSOR_SERVICE);

        this.orientationSensor = sensorManager.getDefaultSensor(Sensor.TYPE_ORIENTATION);
        this.accelerometerSensor = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        this.magneticSensor = sensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD);

        // A null config is replaced by DefaultRangeBounds, which then drives
        // MidOrientationCalculator.
        if (config == null) {
            config = new DefaultRangeBounds();
        }
        this.config = config;
        this.calculator = new MidOrientationCalculator(config);
        this.filter = new CompassOrientation(context);
    }

    public OrientationSensorListener(Context context) {
        this(context, null);
    }

    /**
     * Logs each present sensor's minimum delay on every call, including the per-event call from
     * the orientation branch of onSensorChanged.
     */
    public boolean hasAccelMagSensors() {
        if (accelerometerSensor != null) {
            DelayLogger.log("delay", "accelerate minDelay:" + accelerometerSensor.getMinDelay());
        }

        if (magneticSensor != null) {
            DelayLogger.log("delay", "magnetic minDelay:" + magneticSensor.getMinDelay());
        }
        return accelerometerSensor != null && magneticSensor != null;
    }

    public boolean hasOrientationSensor() {
        if (orientationSensor != null) {
            DelayLogger.log("delay", "orientation minDelay:" + orientationSensor.getMinDelay());
        }
        return orientationSensor != null;
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
        // nothing to do
    }

    public final void notifyError(String error) {
        for (OrientationCallback goodOrientationCallback : listeners) {
            if (goodOrientationCallback != null) {
                goodOrientationCallback.onError(error);
            }
        }
    }

    public final void notifyResult(OrientationResult result) {
        if (result == null) {
            return;
        }
        for (OrientationCallback goodOrientationCallback : listeners) {
            if (goodOrientationCallback != null){
                goodOrientationCallback.onResult(result);
            }
        }
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        // One result object serves the whole event and is passed to recycle after all callbacks
        // ran, so a callback that stores it keeps an object that has gone through recycle.
        OrientationResult result = OrientationResult.obtain();
        switch (event.sensor.getType()) {
            case Sensor.TYPE_MAGNETIC_FIELD: {
                if (magneticRegistered) {
                    magneticData.accuracy = event.accuracy;
                    magneticData.timestamp = event.timestamp;
                    // Copies as many values as the buffer holds, so event.values must be at least
                    // that long; the calculator then combines this reading with the last
                    // accelerometer reading. A false return sends nothing, and
                    // AccuracyLowException reaches every callback through onError.
                    System.arraycopy(event.values, 0, this.magneticData.values, 0, this.magneticData.values.length);

                    try {
                        if (calculator.update(this.magneticData, this.accelerometerData, result)) {
                            notifyResult(result);
                        }
                    } catch (AccuracyLowException e) {
                        notifyError(e.getMessage());
                    }
                }
                break;
            }
            case Sensor.TYPE_ACCELEROMETER: {
                if (accelerometerRegistered) {
                    accelerometerData.accuracy = event.accuracy;
                    accelerometerData.timestamp = event.timestamp;
                    System.arraycopy(event.values, 0, this.accelerometerData.values, 0, this.accelerometerData.values.length);

                    try {
                        if (calculator.update(this.magneticData, this.accelerometerData, result)) {
                            notifyResult(result);
                        }
                    } catch (AccuracyLowException e) {
                        notifyError(e.getMessage());
                        e.printStackTrace();
                    }
                }

                break;
            }
            case Sensor.TYPE_ORIENTATION: {
                // Orientation events are used only on devices missing the accelerometer or
                // magnetic sensor; in the two-sensor path addListener registers the orientation
                // sensor too, but its events stop here.
                if (hasOrientationSensor() && !hasAccelMagSensors()) {
                    System.arraycopy(event.values, 0, this.orientationData.values, 0, this.orientationData.values.length);
                    if (filter.computeRoll(orientationData, result)) {
                        notifyResult(result);
                    }
                }
                break;
            }
            default:
        }

        if (result != null) {
            result.recycle();
        }
    }

    public void addListener(SensorRequestListener listener) {
        if (listener == null) {
            return;
        }
        // Registration is attempted only for sensors not yet registered, so later listeners reuse
        // existing registrations. Success needs the accelerometer and magnetic registrations; the
        // orientation registration's outcome is ignored. On failure the listener is not added, and
        // a sensor that did register stays registered until removeListener finds the list empty.
        if (hasAccelMagSensors()) {
            if (!magneticRegistered) {
                magneticRegistered = PrivacySensorProxy.registerListener(sensorManager, this, magneticSensor, SensorManager.SENSOR_DELAY_GAME);
            }
            if (!accelerometerRegistered) {
                accelerometerRegistered = PrivacySensorProxy.registerListener(sensorManager, this, accelerometerSensor, SensorManager.SENSOR_DELAY_GAME);
            }
            if (!orientationRegistered) {
                orientationRegistered = PrivacySensorProxy.registerListener(sensorManager, this, orientationSensor, SensorManager.SENSOR_DELAY_GAME);
            }
            if (accelerometerRegistered && magneticRegistered) {
                listener.onSuccess();
                // The list keeps duplicates, so a listener added twice receives each result twice
                // and needs two removeListener calls.
                listeners.add(listener);
            } else {
                // 3: 传感器注册失败
                listener.onFailure(3);
            }
        } else if (orientationFallback) {
            if (hasOrientationSensor()) {
                if (!orientationRegistered) {
                    orientationRegistered = PrivacySensorProxy.registerListener(sensorManager, this, orientationSensor, SensorManager.SENSOR_DELAY_GAME);
                }
                if (orientationRegistered) {
                    listener.onSuccess();
                    listeners.add(listener);
                } else {
                    listener.onFailure(3);
                }
            } else {
                // 2: 没有方向传感器
                listener.onFailure(2);
            }
        } else {
            // 1: 没有加速度或磁场传感器
            listener.onFailure(1);
        }
    }

    public void removeListener(SensorRequestListener listener) {
        if (listeners.contains(listener)) {
            listeners.remove(listener);
        }
        // Runs whenever the list is empty after the removal, even if the listener was never added,
        // and resets each flag so the next addListener registers again.
        if (listeners.isEmpty()) {
            if (accelerometerRegistered) {
                sensorManager.unregisterListener(this, accelerometerSensor);
                accelerometerRegistered = false;
            }
            if (magneticRegistered) {
                sensorManager.unregisterListener(this, magneticSensor);
                magneticRegistered = false;
            }
            if (orientationRegistered) {
                sensorManager.unregisterListener(this, orientationSensor);
                orientationRegistered = false;
            }
        }
    }
}
