/*
 * Wraps one hardware sensor type. start resolves the default sensor, records the optional
 * HandlerThread and hands the sensor to the subclass listener on the given looper. stop reverses
 * these steps.
 */
package com.autonavi.collection.imu.sensor

import android.hardware.Sensor
import android.os.HandlerThread
import android.os.Looper
import android.util.Log

abstract class BasePrinefenSensor<T>(
    var mSensorManager: android.hardware.SensorManager,
    var type: Int // 传感器类型
) : ISensor<T> {

    private var running = false

    private var sensor: Sensor? = null

    private var looperThread: HandlerThread? = null

    override fun isObserving(): Boolean {
        return running
    }

    override fun start(looperInfo: Pair<Looper, HandlerThread?>, callback: (T) -> Unit) {
        // running becomes true even when the device has no default sensor of this type; in that
        // case no listener is registered.
        running = true
        looperThread = looperInfo.second
        sensor = mSensorManager.getDefaultSensor(type)
        sensor?.let {
            registerSensorListener(mSensorManager, it, looperInfo.first, callback)
        }
    }

    override fun stop() {
        running = false
        // The listener is unregistered before its looper thread is quit.
        sensor?.let { unRegisterSensorListener(mSensorManager, it) }
        looperThread?.let {
            Log.d("PrinefenImuController", "退出mHandlerThread")
            it.quit()
            // Clearing the field makes a repeated stop skip quitting the thread.
            looperThread = null
        }

    }

    /**
     * 注册对传感器监听
     */
    abstract fun registerSensorListener(
        mSensorManager: android.hardware.SensorManager,
        mSensor: Sensor,
        looper_: Looper,
        callback: (T) -> Unit
    )

    /**
     * 取消注册对传感器监听
     */
    abstract fun unRegisterSensorListener(mSensorManager: android.hardware.SensorManager, mSensor: Sensor)

}
