/*
 * Tracks device orientation and air pressure from four sensor streams. init must run before start
 * or stop, because both use the lateinit sensorManager. start registers this one listener for the
 * accelerometer, magnetic field, pressure (when present) and rotation vector sensors.
 * onSensorChanged then routes each event by sensor type into shared fields. Roll and pressure can
 * be read directly, while getAzimuth works out a 0–360 heading on demand from the latest
 * accelerometer and magnetometer readings.
 */
package unnamed

import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager

import com.yl.lib.privacy_proxy.PrivacySensorProxy

/**
 * 传感器监控
 */
class SensorOrientationTracker : SensorEventListener {
    /**
     * 记录加速度
     */
    private val accelerometerValues = FloatArray(3)
    /**
     * Holds the latest three magnetic field values, which getAzimuth pairs with
     * accelerometerValues.
     */
    private val magnetometerValues = FloatArray(3)
    /**
     * Holds the last heading computed by getAzimuth and stays null until a rotation matrix has
     * been obtained once.
     */
    private var azimuth: Float? = null

    /**
     * 压力的值
     */
    var pressure: Float? = null
        private set

    /**
     * 方向(-180~180)
     */
    private var rotationAzimuth:Float = 0f

    /**
     * 俯仰(-90~90)
     */
    private var rotationPitch:Float = 0f

    /**
     * 横滚(-180~180)
     */
    var rotationRoll:Float = 0f
        private set





    private lateinit var sensorManager: SensorManager
    /**
     * 气压传感器
     */
    private var pressureSensor: Sensor? = null

    fun init(context: Context) {
        sensorManager = context.getSystemService(Context.SENSOR_SERVICE) as SensorManager
        // May be null on a device without a barometer. In that case start skips it and pressure
        // stays null.
        pressureSensor = sensorManager.getDefaultSensor(Sensor.TYPE_PRESSURE)



    }


    fun stop() {
        // Removes this listener from every sensor that start registered.
        sensorManager.unregisterListener(this)
    }

    /**
     * 启动传感器监听
     */
    fun start() {
        val accelerometer = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER)
        PrivacySensorProxy.registerListener(sensorManager, this, accelerometer, SensorManager.SENSOR_DELAY_NORMAL)
        val magneticSensor = sensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD)
        PrivacySensorProxy.registerListener(sensorManager, this, magneticSensor, SensorManager.SENSOR_DELAY_NORMAL)
        pressureSensor?.also { pressure ->
            PrivacySensorProxy.registerListener(sensorManager, this, pressure, SensorManager.SENSOR_DELAY_NORMAL)
        }

        val rotationSensor = sensorManager.getDefaultSensor(Sensor.TYPE_ROTATION_VECTOR)
        // The rotation vector uses the UI delay, while the other three sensors use the normal
        // delay.
        PrivacySensorProxy.registerListener(sensorManager, this, rotationSensor, SensorManager.SENSOR_DELAY_UI)
    }

    override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) {

    }

    override fun onSensorChanged(event: SensorEvent?) {
        if (event?.sensor?.type == Sensor.TYPE_ACCELEROMETER) {
            // Only the first three components are copied into the fixed array.
            System.arraycopy(event.values, 0, accelerometerValues, 0, 3)
        } else if (event?.sensor?.type == Sensor.TYPE_MAGNETIC_FIELD) {
            System.arraycopy(event.values, 0, magnetometerValues, 0, 3)
        } else if (event?.sensor?.type == Sensor.TYPE_PRESSURE) {
            // 在这里处理气压数据
            pressure = event.values[0]
        } else if(event?.sensor?.type == Sensor.TYPE_ROTATION_VECTOR) {
            // pitch: [-90, 90], roll: [-180, 180], azimuth: [-180, 180]
            val quaternion = FloatArray(4)
            SensorManager.getQuaternionFromVector(quaternion, event.values)

            // 将旋转向量转换为旋转矩阵
            val rotationMatrix = FloatArray(16)
            // A 16-element array gives a 4x4 matrix, which getOrientation also accepts.
            SensorManager.getRotationMatrixFromVector(rotationMatrix, event.values)

            // 使用旋转矩阵计算欧拉角
            val orientationAngles = FloatArray(3)
            // orientationAngles holds azimuth, pitch and roll in radians, in that order.
            SensorManager.getOrientation(rotationMatrix, orientationAngles)

            // 将弧度转换为角度
            rotationAzimuth = Math.toDegrees(orientationAngles[0].toDouble()).toFloat()
            rotationPitch = Math.toDegrees(orientationAngles[1].toDouble()).toFloat()
            rotationRoll = Math.toDegrees(orientationAngles[2].toDouble()).toFloat()
        }
    }

    fun getAzimuth(): Float? {
        val rotationMatrix = FloatArray(9)
        // getRotationMatrix returns false when the gravity reading is too weak, such as in free
        // fall. In that case azimuth keeps its previous value.
        if (SensorManager.getRotationMatrix(
                rotationMatrix,
                null,
                accelerometerValues,
                magnetometerValues
            )
        ) {
            val orientationAngles = FloatArray(3)
            SensorManager.getOrientation(rotationMatrix, orientationAngles)
            azimuth = Math.toDegrees(orientationAngles[0].toDouble()).toFloat()
            // Shifts the range -180..180 into 0..360: -90 becomes 270, while 45 becomes 405 % 360
            // = 45.
            azimuth = (azimuth!! + 360) % 360
        }
        return azimuth
    }

}
