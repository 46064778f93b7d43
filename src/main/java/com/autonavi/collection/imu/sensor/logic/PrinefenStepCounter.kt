/*
 * Reports the step counter: registerSensorListener stores a listener that forwards each non-null
 * SensorEvent to the callback on the looper's thread, and unRegisterSensorListener removes that
 * stored listener from the given manager.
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

class PrinefenStepCounter(manager: SensorManager, var frequency: Int) :
    BasePrinefenSensor<SensorEvent>(manager, Sensor.TYPE_STEP_COUNTER) {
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
                    "PrinefenStepCounter_onAccuracyChanged"
                )
            }

        }
        // SENSOR_DELAY_FASTEST requests the top rate and frequency * 1000 is the maximum report
        // latency in microseconds, so 30 gives 30000 µs; a step counter value is the total number
        // of steps since the last reboot, not a count per event.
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
