/*
 * Receives location updates and provider-disabled notices from GpsReceiver.
 */
package com.autonavi.collection.imu.gps

import android.location.Location

/**
 * GPS 位置更新回调
 */
interface GpsLocationCallBack {
    fun onLocationUpdate(location: Location?)
    fun onLocationDisabled(provider: String?)
}
