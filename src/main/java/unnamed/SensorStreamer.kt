/*
 * Registers a listener for the gravity sensor through PrivacySensorProxy, with events delivered on
 * a Handler for the given looper. Each non-null event goes to the callback. unregisterSensor
 * removes the same listener instance that registerSensor stored.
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

/**
 * 重力传感器，按指定间隔上报
 *
 * [intervalSeconds] 乘以1000后作为最大上报延迟（微秒）传入
 *
 */
class SensorStreamer(mSensorManager: SensorManager, var intervalSeconds: Int) : SensorProvider<SensorEvent>(mSensorManager, Sensor.TYPE_GRAVITY) {

    private var listener: SensorEventListener? = null

    override fun registerSensor(
        manager: SensorManager,
        sensor: Sensor,
        looper: Looper,
        callback: (SensorEvent) -> Unit
    ) {
        listener = CallbackSensorListener(callback)
        try {
            // intervalSeconds times 1000 is passed as the report latency; for example, 2 gives
            // 2000. Any exception is swallowed, so a failed registration still leaves listener set
            // but delivers no events.
            PrivacySensorProxy.registerListener(sensorManager,listener,sensor,3,intervalSeconds * 1000,Handler(looper))
        }catch (e:Exception){

        }
    }

    override fun unregisterSensor(manager: SensorManager, mSensor: Sensor) {
        // Uses the listener stored by the last registerSensor call. Before any registration it is
        // null.
        manager.unregisterListener(listener, mSensor)
    }


    class CallbackSensorListener(private val callback: (SensorEvent) -> Unit) : SensorEventListener {
        override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) {
            Log.d("PrinefenImuController", "PrinefenGravity_onAccuracyChanged")
        }

        override fun onSensorChanged(event: SensorEvent?) {
            // Null events are dropped rather than passed on.
            if (event != null) {
                callback(event)
            }
        }


    }

}
