/*
 * Listens to the significant-motion sensor, which is a one-shot trigger sensor:
 * registerSensorListener requests one trigger whose non-null TriggerEvent goes to the callback,
 * and unRegisterSensorListener cancels the stored listener.
 */
package com.autonavi.collection.imu.sensor.logic

import android.hardware.Sensor
import android.hardware.SensorManager
import android.hardware.TriggerEvent
import android.hardware.TriggerEventListener
import android.os.Looper
import com.autonavi.collection.imu.sensor.BasePrinefenSensor

class PrinefenRPY(
    mSensorManager: SensorManager
) :
    BasePrinefenSensor<TriggerEvent>(mSensorManager, Sensor.TYPE_SIGNIFICANT_MOTION) {
    private var triggerListener: TriggerEventListener? = null

    override fun registerSensorListener(
        manager: SensorManager,
        sensor: Sensor,
        looper: Looper,
        callback: (TriggerEvent) -> Unit
    ) {
        triggerListener = object : TriggerEventListener() {
            override fun onTrigger(event: TriggerEvent?) {
                event?.let {
                    callback(it)
                }
            }
        }
        // No Handler or looper is used here, and the trigger disarms itself after firing, so one
        // request yields at most one callback.
        mSensorManager.requestTriggerSensor(triggerListener, sensor)
    }

    override fun unRegisterSensorListener(systemSensorManager: SensorManager, mSensor: Sensor) {
        systemSensorManager.cancelTriggerSensor(triggerListener, mSensor)
    }

}
