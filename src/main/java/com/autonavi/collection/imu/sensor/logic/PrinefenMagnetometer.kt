/*
 * Streams magnetic field readings: registerSensorListener keeps a new listener that forwards each
 * non-null SensorEvent to the callback, delivered on the given looper through a Handler, and
 * unRegisterSensorListener removes exactly that listener for the given sensor.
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

class PrinefenMagnetometer(mSensorManager: SensorManager, var frequency: Int) :
    BasePrinefenSensor<SensorEvent>(mSensorManager, Sensor.TYPE_MAGNETIC_FIELD) {
    /**
     * Null until registerSensorListener runs; a second registration replaces this reference, so
     * only the newest listener can be unregistered.
     */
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
                    "PrinefenMagnetometer_onAccuracyChanged"
                )
            }

        }
        // Registration failures are logged; the magnetometer then delivers nothing.
        try {
            // SENSOR_DELAY_NORMAL picks the sampling rate and frequency * 1000 is the maximum
            // report latency in microseconds, so a frequency of 100 allows batching for up to
            // 100000 µs.
            mSensorManager.registerListener(
                sensorListener,
                sensor,
                SensorManager.SENSOR_DELAY_NORMAL,
                frequency * 1000,
                Handler(looper)
            )
        } catch (e: Exception) {
            Log.e(
                "PrinefenImuController",
                "PrinefenMagnetometer_registerListener failed",
                e
            )
        }
    }

    override fun unRegisterSensorListener(manager: SensorManager, mSensor: Sensor) {
        manager.unregisterListener(sensorListener, mSensor)
    }

}
