/*
 * Adapts SensorEventListener to a lambda: non-null sensor events are forwarded to the callback,
 * null events are dropped, and accuracy changes are only logged.
 */
package unnamed

import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.util.Log

class SensorCallbackListener(private val callback: (SensorEvent) -> Unit) : SensorEventListener {
    override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) {
        Log.d("PrinefenImuController", "PrinefenLinearACC_onAccuracyChanged")
    }

    override fun onSensorChanged(event: SensorEvent?) {
        if (event != null) {
            callback(event)
        }
    }
}
