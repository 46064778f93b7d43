/*
 * Streams linear acceleration, which is device acceleration with gravity removed:
 * registerSensorListener creates and keeps a listener that hands each non-null event to the
 * callback on the looper's thread, and unRegisterSensorListener removes that same listener from
 * the manager passed in.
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

class PrinefenLinearACC(manager: SensorManager, var frequency: Int) :
    BasePrinefenSensor<SensorEvent>(manager, Sensor.TYPE_LINEAR_ACCELERATION) {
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

            // Only logs; the new accuracy level is ignored.
            override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) {
                Log.d(
                    "PrinefenImuController",
                    "PrinefenLinearACC_onAccuracyChanged"
                )
            }

        }
        // Only RuntimeException is caught. It is printed and logged under the PrinefenImuController
        // tag, and no linear acceleration events follow.
        try {
            // Unlike the gyroscope and gravity classes, this registration uses the manager
            // parameter; SENSOR_DELAY_NORMAL sets the sampling rate and frequency * 1000 is the
            // maximum report latency in microseconds, so 50 gives 50000 µs.
            manager.registerListener(
                sensorListener,
                sensor,
                SensorManager.SENSOR_DELAY_NORMAL,
                frequency * 1000,
                Handler(looper)
            )
        }catch (e: RuntimeException){
            e.printStackTrace()
            Log.e("PrinefenImuController","error="+e.message)
        }
    }

    override fun unRegisterSensorListener(manager: SensorManager, sensor: Sensor) {
        manager.unregisterListener(sensorListener, sensor)
    }

}
