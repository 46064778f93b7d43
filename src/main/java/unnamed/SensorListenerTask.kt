/*
 * Registers a sensor listener that forwards events to a callback on the given looper, and
 * unregisters that listener later.
 */
package unnamed

import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import android.os.Handler
import android.os.Looper
import android.util.Log

import com.yl.lib.privacy_proxy.PrivacySensorProxy

class SensorListenerTask(
    manager: SensorManager,
    var intervalSeconds: Int
) : SensorTriggerBase<SensorEvent>(manager, 10) {

    /**
     * Kept so stopListening unregisters the same instance startListening created, which means
     * startListening must run first.
     */
    private var listener: SensorEventListener? = null

    override fun startListening(manager: SensorManager, sensor: Sensor, looper: Looper, callback: (SensorEvent) -> Unit) {
        listener = SensorCallbackListener(callback)
        try {
            // intervalSeconds is read at each registration and passed multiplied by 1000, so 5
            // becomes 5000; a RuntimeException is logged and swallowed, leaving the listener field
            // set.
            PrivacySensorProxy.registerListener(
                manager,
                listener!!,
                sensor,
                SensorManager.SENSOR_DELAY_NORMAL,
                intervalSeconds * 1000,
                Handler(looper)
            )

        } catch (err: RuntimeException) {
            err.printStackTrace()
            Log.e("PrinefenImuController", "error=" + err.message)
        }
    }

    override fun stopListening(manager: SensorManager, sensor: Sensor) {
        manager.unregisterListener(listener, sensor)
    }
}
