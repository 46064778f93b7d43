/*
 * Combines accelerometer and magnetometer readings into direction results for every registered
 * listener, using the orientation sensor as a fallback only on devices without that pair. The
 * first successful registration switches the sensors on, and removing the last listener switches
 * them off. Each accelerometer or magnetic event overwrites its own latest-reading buffer, then
 * recomputes a direction from both buffers through MidOrientationCalculator. Orientation events go
 * through OldOrientationCalculator instead. Results are pooled: one is obtained per event and
 * recycled after the listeners return, so a reference kept past the callback points at a recycled
 * object.
 */
package com.autonavi.gdorientationlib;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

import com.autonavi.gdorientationlib.calculator.BaseOrientationCalculator;
import com.autonavi.gdorientationlib.calculator.MidOrientationCalculator;
import com.autonavi.gdorientationlib.calculator.OldOrientationCalculator;
import com.autonavi.gdorientationlib.config.DefaultOrientationConfig;
import com.autonavi.gdorientationlib.excep.AccuracyLowException;
import com.autonavi.gdorientationlib.model.GDOrientationData;
import com.autonavi.gdorientationlib.model.GDOrientationResult;

import java.util.ArrayList;
import java.util.List;

import unnamed.LogUtil;
import unnamed.RangeBounds;

/**
 * 接入方向传感器代理
 */
public class GDOrientationManager implements SensorEventListener {
    private List<GDOrientationListener> listeners;
    private SensorManager sensorManager;
    private Sensor orientationSensor;
    private Sensor accelerometerSensor;
    private Sensor magneticSensor;
    private boolean accelerometerRegistered;
    private boolean magneticRegistered;
    private boolean orientationRegistered;
    private Context context;
    /**
     * Thresholds handed to MidOrientationCalculator; a DefaultOrientationConfig is used when the
     * caller passes null.
     */
    private RangeBounds config;

    //传感器数据融合处理
    private BaseOrientationCalculator dirCalculator;
    /**
     * Used only on the orientation-sensor fallback path.
     */
    private OldOrientationCalculator gyroCalculator;

    /**
     * 表示仅使用陀螺仪获取方向信息
     */
    private boolean useOrientationOnly = false;

    /**
     * Latest reading of each sensor, overwritten in place on every event. The magnetic and
     * accelerometer buffers are read together on each recompute, so one may be stale, or still
     * hold its initial values, until its sensor has reported.
     */
    private GDOrientationData magneticData;
    private GDOrientationData accelerometerData;
    private GDOrientationData gyroData;

    public GDOrientationManager(Context context) {
        this(context, null);
    }

    public GDOrientationManager(Context context, RangeBounds config) {
        this.listeners = new ArrayList<>();
        magneticData = new GDOrientationData();
        accelerometerData = new GDOrientationData();
        gyroData = new GDOrientationData();
        // The application context is kept so the manager does not hold an Activity alive.
        this.context = context.getApplicationContext();
        this.sensorManager = (SensorManager) this.context.getSystemService(Context.SENSOR_SERVICE);
        // getDefaultSensor returns null for a type the device lacks, and the has... checks rely on
        // that.
        this.orientationSensor = sensorManager.getDefaultSensor(Sensor.TYPE_ORIENTATION);
        this.accelerometerSensor = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        this.magneticSensor = sensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD);
        if (config == null) {
            config = new DefaultOrientationConfig();
        }
        this.config = config;
        dirCalculator = new MidOrientationCalculator(config);
        gyroCalculator = new OldOrientationCalculator(context);
    }

    /**
     * 是否支持 磁力传感器和加速器传感器
     *
     * @return 支持：true 其他：false
     */
    public boolean hasAcceMagneticSensor() {
        if (accelerometerSensor != null) {
            LogUtil.debug("delay", "accelerate minDelay:" + accelerometerSensor.getMinDelay());
        }
        if (magneticSensor != null) {
            LogUtil.debug("delay", "magnetic minDelay:" + magneticSensor.getMinDelay());
        }
        // Both sensors must exist; the minDelay logs are diagnostics only.
        return accelerometerSensor != null && magneticSensor != null;
    }

    /**
     * 是否支持方向传感器
     *
     * @return 支持：true 其他：false
     */
    public boolean hasOrientationSensor() {
        if (orientationSensor != null) {
            LogUtil.debug("delay", "orientation minDelay:" + orientationSensor.getMinDelay());
        }
        return orientationSensor != null;
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        // One result is obtained for every event, including sensor types the switch does not
        // handle, and is recycled at the end.
        GDOrientationResult result = GDOrientationResult.obtain();
        switch (event.sensor.getType()) {
            case Sensor.TYPE_ACCELEROMETER:
                // Events that arrive after unregistration has cleared the flag are dropped.
                if (accelerometerRegistered) {
                    accelerometerData.accuracy = event.accuracy;
                    accelerometerData.mTime = event.timestamp;
                    // Copies only as many values as the buffer holds, so any extra entries in
                    // event.values are ignored.
                    System.arraycopy(event.values, 0, accelerometerData.mValues, 0, accelerometerData.mValues.length);
                    try {
                        // A true return means the calculator filled result. Low accuracy arrives
                        // as an exception and goes to onAccuracyLow instead of a result.
                        if (dirCalculator.calculateDirSensorValue(magneticData, accelerometerData, result)) {
                            notifyOrientationChanged(result);
                        }
                    } catch (AccuracyLowException e) {
                        notifyAccuracyLow(e.getMessage());
                        e.printStackTrace();
                    }
                }
                break;
            case Sensor.TYPE_MAGNETIC_FIELD:
                if (magneticRegistered) {
                    magneticData.accuracy = event.accuracy;
                    magneticData.mTime = event.timestamp;
                    System.arraycopy(event.values, 0, magneticData.mValues, 0, magneticData.mValues.length);
                    try {
                        if (dirCalculator.calculateDirSensorValue(magneticData, accelerometerData, result)) {
                            notifyOrientationChanged(result);
                        }
                    } catch (AccuracyLowException e) {
                        notifyAccuracyLow(e.getMessage());
                    }
                }
                break;
            case Sensor.TYPE_ORIENTATION:
                // Used only when the compass pair is absent. On devices that have it, the
                // orientation sensor is still registered, but its events are ignored here.
                if (hasOrientationSensor() && !hasAcceMagneticSensor()) {
                    //需要方向传感器作为兜底，同时又不存在电子指南针方向
                    System.arraycopy(event.values, 0, gyroData.mValues, 0, gyroData.mValues.length);
                    if (gyroCalculator.calculateGyroSensorValue(gyroData, result)) {
                        notifyOrientationChanged(result);
                    }
                }
                break;
        }
        if (result != null) {
            result.recycle();
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
        //ingore
    }

    /**
     * Error codes: 1 when the compass pair is missing and orientation-only mode is off, 2 when
     * that mode is on but there is no orientation sensor, and 3 when a required sensor fails to
     * register. Duplicates are not checked, so registering the same listener twice notifies it
     * twice and needs two unregistrations before the sensors stop.
     */
    public void registOrientationDegressListener( GDOrientationRegisterListener listener) {
        if (listener == null) {
            return;
        }
        if (hasAcceMagneticSensor()) {
            if (!magneticRegistered) {
                magneticRegistered = sensorManager.registerListener(this, magneticSensor, SensorManager.SENSOR_DELAY_GAME);
            }
            if (!accelerometerRegistered) {
                accelerometerRegistered = sensorManager.registerListener(this, accelerometerSensor, SensorManager.SENSOR_DELAY_GAME);
            }
            if (!orientationRegistered) {
                // Success depends only on the accelerometer and magnetometer; a missing
                // orientation sensor just leaves this flag false, since registerListener returns
                // false for a null sensor.
                orientationRegistered = sensorManager.registerListener(this, orientationSensor, SensorManager.SENSOR_DELAY_GAME);
            }
            if (accelerometerRegistered && magneticRegistered) {
                listener.onRegistSuccess();
                listeners.add(listener);
            } else {
                listener.onRegistError(3);
            }
        } else {
            if (useOrientationOnly) {
                if (hasOrientationSensor()) {
                    if (!orientationRegistered) {
                        orientationRegistered = sensorManager.registerListener(this, orientationSensor, SensorManager.SENSOR_DELAY_GAME);
                    }
                    if (orientationRegistered) {
                        listener.onRegistSuccess();
                        listeners.add(listener);
                    } else {
                        listener.onRegistError(3);
                    }
                } else {
                    listener.onRegistError(2);
                }
            } else {
                listener.onRegistError(1);
            }
        }
    }

    /**
     * Removes one occurrence of the listener. Once the list is empty, all three sensors are
     * unregistered and their flags cleared, so a later registration registers them again. Passing
     * a listener that was never added still runs the shutdown check.
     */
    public void unRegistOrientationDegressListener( GDOrientationRegisterListener listener) {
        if (listeners.contains(listener)) {
            listeners.remove(listener);
        }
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

    /**
     * Iterates the list directly, so a listener must not register or unregister from inside its
     * callback, or the ArrayList iterator throws ConcurrentModificationException.
     */
    private void notifyOrientationChanged( GDOrientationResult obj) {
        if (obj == null) {
            return;
        }
        for ( GDOrientationListener listener : listeners) {
            if (listener != null) {
                listener.onOrientationChanged(obj);
            }
        }
    }

    /**
     * Receives the exception message; the accelerometer branch also prints the stack trace, while
     * the magnetic branch does not.
     */
    private void notifyAccuracyLow(String message) {
        for ( GDOrientationListener listener : listeners) {
            if (listener != null) {
                listener.onAccuracyLow(message);
            }
        }
    }
}
