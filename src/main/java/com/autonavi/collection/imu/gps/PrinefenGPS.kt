/*
 * Start, stop and query a GPS location source; runOnChildThread defaults to true when omitted.
 */
package com.autonavi.collection.imu.gps

import android.content.Context

interface PrinefenGPS {
    fun start(mContext: Context, frequency: Int, callback: GpsLocationCallBack, runOnChildThread: Boolean = true)
    fun stop()
    fun isObserving(): Boolean
}
