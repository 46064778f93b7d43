/*
 * Keeps one sensor wrapper per sensor type in a process-wide map. registerReceiver creates the
 * wrapper through the caller's factory, stops any earlier wrapper of the same type and starts the
 * new one on the main looper or a new HandlerThread.
 */
package com.autonavi.collection.imu.sensor

import android.content.Context

/**
 * 传感器管理类，集中处理传感器注册以及注销
 */
class SensorManager : BaseSensorManager() {

    companion object {

        @Volatile
        private var instance: SensorManager? = null

        @Volatile
        private var systemSensorManager: android.hardware.SensorManager? = null

        /**
         * Keyed by the wrapper's sensor type, not by caller.
         */
        @Volatile
        private var sensorMap: HashMap<Int, BasePrinefenSensor<*>> = HashMap()

        fun getInstance(): SensorManager {
            if (null == instance) {
                synchronized(SensorManager::class.java) {
                    if (null == instance) {
                        instance = SensorManager()
                    }
                }
            }
            return instance!!
        }
    }

    fun <T : BasePrinefenSensor<R>, R> registerReceiver(
        context: Context,
        onSensorUpdate: (R) -> Unit,
        useChildThread: Boolean = true,
        creator: (sensorManager: android.hardware.SensorManager) -> BasePrinefenSensor<R>
    ) {
        // The system sensor service is looked up once, on the first registration, and cached.
        systemSensorManager ?: run {
            systemSensorManager =
                context.getSystemService(Context.SENSOR_SERVICE) as android.hardware.SensorManager
        }
        val sensor = creator(systemSensorManager!!)
        val type = sensor.type
        // The old wrapper is stopped before it is replaced, which also quits its thread, so two
        // listeners of one type never stay active together.
        sensorMap[type]?.stop()
        sensorMap[type] = sensor
        sensor.start(getLooper(useChildThread), onSensorUpdate)
    }


    fun unRegisterReceiver(type: Int) {
        // The stopped wrapper stays in the map until a later registration of the same type
        // replaces it.
        sensorMap[type]?.stop()
    }

}
