/*
 * Magnetic-field sensor provider that registers a listener through PrivacySensorProxy on a Handler
 * for the given looper and forwards each non-null event to the callback. The listener is kept in a
 * field so that unregister removes the same instance; each register call replaces it, so
 * registering twice without unregistering drops the reference to the earlier listener.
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

class SensorFlow(
    sensorManager: SensorManager,
    var samplingPeriodSec: Int
) : SensorProvider<SensorEvent>(sensorManager, Sensor.TYPE_MAGNETIC_FIELD) {

    private var listener: SensorEventListener? = null

    override fun register(
        manager: SensorManager,
        sensor: Sensor,
        looper: Looper,
        callback: (SensorEvent) -> Unit
    ) {
        listener = CallbackListener(callback)
        // Any exception from registration is logged and not rethrown, so a failed registration
        // delivers no events.
        try {
            PrivacySensorProxy.registerListener(
                context,
                listener,
                sensor,
                SensorManager.SENSOR_DELAY_NORMAL,
                samplingPeriodSec * 1000,
                Handler(looper)
            )
        }catch (e:Exception){
            Log.e("PrinefenImuController", "PrinefenMagnetometer_registerListener failed", e)
        }
    }

    override fun unregister(manager: SensorManager, sensor: Sensor) {
        // Removes the listener stored by the most recent register call.
        manager.unregisterListener(listener, sensor)
    }

    private class CallbackListener(
        private val callback: (SensorEvent) -> Unit
    ) : SensorEventListener {

        override fun onSensorChanged(event: SensorEvent?) {
            event?.let { callback(it) }
        }

        override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) {
            // Accuracy changes are only logged and never reach the callback.
            Log.d("PrinefenImuController", "PrinefenMagnetometer_onAccuracyChanged")
        }
    }
}
