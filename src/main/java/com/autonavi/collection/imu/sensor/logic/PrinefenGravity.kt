/*
 * Streams gravity-sensor readings: a listener created in registerSensorListener forwards non-null
 * events to the callback through a Handler on the given looper, and unRegisterSensorListener
 * detaches that listener, so the two calls must be made in that order.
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

class PrinefenGravity(mSensorManager: SensorManager ,var frequency: Int):
    BasePrinefenSensor<SensorEvent>(mSensorManager ,Sensor.TYPE_GRAVITY) {
    private var sensorListener: SensorEventListener? = null

    override fun registerSensorListener(
        manager: SensorManager,
        sensor: Sensor,
        looper: Looper,
        callback: (SensorEvent) -> Unit
    ) {
        sensorListener = object : SensorEventListener{
            override fun onSensorChanged(event: SensorEvent?) {
               // Null events are dropped here, so the callback never receives null.
               event?.let {
                   callback(it)
               }
            }

            override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) {
                Log.d("PrinefenImuController", "PrinefenGravity_onAccuracyChanged")
           }

        }
        // A failed registration is caught and logged, leaving no gravity events.
        try {
            // Uses mSensorManager, not the manager argument, with SENSOR_DELAY_NORMAL sampling and
            // frequency * 1000 microseconds of maximum report latency, so a frequency of 5 gives
            // 5000 µs.
            mSensorManager.registerListener(sensorListener, sensor, SensorManager.SENSOR_DELAY_NORMAL, frequency * 1000, Handler(looper))
        }catch (e:Exception){
            Log.e("PrinefenImuController", "PrinefenGravity_registerListener failed", e)
        }
    }

    override fun unRegisterSensorListener(manager: SensorManager, mSensor: Sensor) {
        manager.unregisterListener(sensorListener, mSensor)
    }

}
