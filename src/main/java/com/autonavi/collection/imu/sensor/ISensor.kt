/*
 * Contract for a sensor source that is started on a looper with a data callback and stopped later.
 */
package com.autonavi.collection.imu.sensor

import android.os.HandlerThread
import android.os.Looper

interface ISensor<T> {

    fun start(looperInfo: Pair<Looper, HandlerThread?>, callback: (T) -> Unit)

    fun stop()

    fun isObserving(): Boolean

}
