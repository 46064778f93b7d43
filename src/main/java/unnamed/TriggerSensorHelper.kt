/*
 * Adapts the significant-motion trigger sensor to SensorProvider. startTrigger wraps the callback
 * in a TriggerEventListener and registers it, and stopTrigger cancels that same stored listener.
 */
package unnamed

import android.hardware.Sensor
import android.hardware.SensorManager
import android.hardware.TriggerEvent
import android.hardware.TriggerEventListener
import android.os.Looper

/**
 * [Sensor.TYPE_SIGNIFICANT_MOTION] 运动类型传感器
 *
 * @param mSensorManager 系统传感器管理
 */
class TriggerSensorHelper(
    mSensorManager: SensorManager
) : SensorProvider<TriggerEvent>(
    mSensorManager,
    Sensor.TYPE_SIGNIFICANT_MOTION
) {

    private var triggerListener: TriggerEventListener? = null

    override fun startTrigger(
        manager: SensorManager,
        sensor: Sensor,
        looper: Looper,
        callback: (TriggerEvent) -> Unit
    ) {
        triggerListener = TriggerCallbackListener(callback)
        // A trigger sensor fires once and then disarms itself, so after one event the callback
        // stays silent until startTrigger runs again.
        sensorManager.requestTriggerSensor(triggerListener, sensor)
    }

    override fun stopTrigger(systemSensorManager: SensorManager, mSensor: Sensor) {
        systemSensorManager.cancelTriggerSensor(triggerListener, mSensor)
    }

    class TriggerCallbackListener(
        private val callback: (TriggerEvent) -> Unit
    ) : TriggerEventListener() {
        override fun onTrigger(event: TriggerEvent?) {
            // Null events are dropped without reaching the callback.
            event?.let(callback)
        }
    }
}
