/*
 * Listens to the gyroscope through the SensorProvider base and passes each non-null SensorEvent to
 * a callback. The callback runs on a Handler built from the given looper. startListening builds
 * and registers the listener and keeps it in a field. stopListening unregisters that stored
 * listener from the manager it is given.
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
 * intervalSeconds is read at each registration, so changing it only affects the next
 * startListening.
 */
class ImuSensorController constructor(mSensorManager: SensorManager, var intervalSeconds: Int) :
    SensorProvider<SensorEvent>(mSensorManager, Sensor.TYPE_GYROSCOPE) {
    private var sensorListener: SensorEventListener? = null

    /**
     * 开始监听陀螺仪传感器，回调在传入 looper 的 Handler 上执行
     */
    public override fun startListening(
        manager: SensorManager,
        sensor: Sensor,
        looper: Looper,
        callback: (SensorEvent) -> Unit
    ) {
        // Replaces any earlier listener object, so stopListening only unregisters the most recent
        // one.
        sensorListener = object : SensorEventListener {
            override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) {
                Log.d("PrinefenImuController","PrinefenGYR_onAccuracyChanged")
            }

            override fun onSensorChanged(event: SensorEvent?) {
                if (event != null) {
                    callback.invoke(event)
                }
            }
        }

        // A failed registration is logged. No events arrive.
        try {
            // Registers on getSensorManager() rather than on the manager argument. intervalSeconds
            // is passed multiplied by 1000, so 5 becomes 5000.
            PrivacySensorProxy.registerListener(
                getSensorManager(),
                sensorListener,
                sensor,
                SensorManager.SENSOR_DELAY_NORMAL,
                intervalSeconds * 1000,
                Handler(looper)
            )
        } catch (e: Exception) {
            Log.e("PrinefenImuController", "PrinefenGYR_registerListener failed", e)
        }
    }

    public override fun stopListening(manager: SensorManager, mSensor: Sensor) {
        manager.unregisterListener(sensorListener, mSensor)
    }
}
