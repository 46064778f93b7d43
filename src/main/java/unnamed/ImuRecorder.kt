/*
 * Streams sensor events into a CSV logger. start begins the logger and then registers this
 * listener for the default accelerometer and gyroscope at the fastest rate. Each event becomes one
 * row, until stop unregisters and stops the logger.
 */
package unnamed

import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager

/**
 * Writes accelerometer and gyroscope readings as rows to an AsyncCsvLogger file while it is running.
 */
class ImuRecorder(context: Context, fileName: String) : SensorEventListener {

    private val logger = AsyncCsvLogger(context, fileName, "timestamp_ns,sensor,x,y,z")
    private val sensorManager = context.getSystemService(Context.SENSOR_SERVICE) as SensorManager

    val filePath: String
        get() = logger.file.absolutePath

    fun start() {
        logger.start()
        // A device without one of the two sensors just skips it, so the file may hold rows of only
        // one tag.
        for (type in intArrayOf(Sensor.TYPE_ACCELEROMETER, Sensor.TYPE_GYROSCOPE)) {
            sensorManager.getDefaultSensor(type)?.let {
                sensorManager.registerListener(this, it, SensorManager.SENSOR_DELAY_FASTEST)
            }
        }
    }

    fun stop() {
        // Unregistering first means no further event reaches the logger after it has been stopped.
        sensorManager.unregisterListener(this)
        logger.stop()
    }

    override fun onSensorChanged(event: SensorEvent) {
        // Only the two registered types arrive here, so anything that is not the gyroscope is
        // tagged "acc".
        val name = if (event.sensor.type == Sensor.TYPE_GYROSCOPE) "gyr" else "acc"
        logger.log {
            it.timestamp = event.timestamp
            // Only the first three values are written; event.timestamp is in nanoseconds, matching
            // the header's timestamp_ns column.
            it.values = arrayOf(name, event.values[0], event.values[1], event.values[2])
        }
    }

    override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) {
    }
}
