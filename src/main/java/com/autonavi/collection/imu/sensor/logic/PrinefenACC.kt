/*
 * Wraps the accelerometer: registerSensorListener builds a listener that forwards each non-null
 * SensorEvent to the callback on the given looper's thread, and unRegisterSensorListener detaches
 * that stored listener, so registration must come first.
 */
package com.autonavi.collection.imu.sensor.logic

import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import android.os.Handler
import android.os.Looper
import android.util.Log
import com.autonavi.collection.imu.sensor.BasePrinefenSensor

/**
 * description = 加速度计
 */
class PrinefenACC(manager: SensorManager, var frequency: Int) :
    BasePrinefenSensor<SensorEvent>(manager, Sensor.TYPE_ACCELEROMETER) {
    private var sensorListener: SensorEventListener? = null

    override fun registerSensorListener(
        manager: SensorManager,
        sensor: Sensor,
        looper: Looper,
        callback: (SensorEvent) -> Unit
    ) {
        sensorListener = object : SensorEventListener {
            override fun onSensorChanged(event: SensorEvent?) {
               event?.let {
                   callback(it)
               }
            }

            override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) {
                Log.d(
                    "PrinefenImuController",
                    "PrinefenACC_onAccuracyChanged"
                )
            }

        }
        // SENSOR_DELAY_FASTEST asks for the top sampling rate, and frequency * 1000 is the maximum
        // report latency in microseconds, so 20 lets events batch for up to 20000 µs; there is no
        // try block, so an exception here reaches the caller.
        manager.registerListener(
            sensorListener,
            sensor,
            SensorManager.SENSOR_DELAY_FASTEST,
            frequency * 1000,
            Handler(looper)
        )
    }

    override fun unRegisterSensorListener(manager: SensorManager, mSensor: Sensor) {
        manager.unregisterListener(sensorListener, mSensor)
    }

}
