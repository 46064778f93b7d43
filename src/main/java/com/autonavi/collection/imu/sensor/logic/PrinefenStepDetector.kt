/*
 * Reports each detected step: the listener built in registerSensorListener passes non-null events
 * to the callback on the looper's thread, and unRegisterSensorListener removes that listener, so
 * it must follow registration.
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

class PrinefenStepDetector(manager: SensorManager, var frequency: Int) :
    BasePrinefenSensor<SensorEvent>(manager, Sensor.TYPE_STEP_DETECTOR) {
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
                    "PrinefenStepDetector_onAccuracyChanged"
                )
            }

        }
        // This registration has no try block, so an exception reaches the caller; frequency * 1000
        // is the maximum report latency in microseconds, so 10 gives 10000 µs, and each event
        // marks one step.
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
