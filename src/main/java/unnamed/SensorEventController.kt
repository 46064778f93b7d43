/*
 * Connects SensorProvider to the accelerometer. startListening wraps the callback in a
 * CallbackListener, stores it in listener and registers it through PrivacySensorProxy on a Handler
 * for the given looper, so events arrive on that looper's thread. stopListening unregisters the
 * stored listener.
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

class SensorEventController(
    manager: SensorManager,
    var intervalSeconds: Int,
) : SensorProvider<SensorEvent>(manager, Sensor.TYPE_ACCELEROMETER) {
    var listener: SensorEventListener? = null

    override fun startListening(manager: SensorManager, sensor: Sensor, looper: Looper, callback: (SensorEvent) -> Unit) {
        val callbackListener = CallbackListener(callback)
        listener = callbackListener
        // Uses the fastest sampling rate, and intervalSeconds is multiplied by 1000 before it is
        // passed, so 5 becomes 5000.
        PrivacySensorProxy.registerListener(manager, callbackListener, sensor, SensorManager.SENSOR_DELAY_FASTEST, intervalSeconds * 1000, Handler(looper))
    }

    override fun stopListening(manager: SensorManager, mSensor: Sensor) {
        manager.unregisterListener(listener, mSensor)
    }

    class CallbackListener(private val callback: (SensorEvent) -> Unit) : SensorEventListener {

        override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) {
            Log.d("PrinefenImuController", "PrinefenACC_onAccuracyChanged")
        }

        /**
         * Null events are dropped, so the callback only receives a non-null SensorEvent.
         */
        override fun onSensorChanged(event: SensorEvent?) {
            if (event != null) {
                callback.invoke(event)
            }
        }
    }
}
