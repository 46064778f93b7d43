package com.autonavi.collection.imu.sensor

import android.os.HandlerThread
import android.os.Looper
import java.util.Date

open class BaseSensorManager {

    /**
     * The child thread is named by current milliseconds. Its owner must quit it, which
     * BasePrinefenSensor.stop() does.
     */
    fun getLooper(useChildThread: Boolean): Pair<Looper, HandlerThread?> {
        if (useChildThread) {
            val handlerThread = HandlerThread("SensorThread-${Date().time}")
            handlerThread.start()
            return Pair(handlerThread.looper, handlerThread)
        } else {
            return Pair(Looper.getMainLooper(), null)
        }

    }

}
