/*
 * Process-wide singleton that requests GPS-provider updates from the Android LocationManager and
 * forwards them to one stored GpsLocationCallBack. start stores the callback and sets the flag,
 * checks both location permissions on API 23 and up, then registers the listener on a looper from
 * BaseSensorManager and sends the last known GPS fix at once. stop clears the flag and unregisters
 * the same listener. The observing flag sits in the companion object, beside the instance.
 */
package com.autonavi.collection.imu.gps

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.PackageManager
import android.location.Location
import android.location.LocationListener
import android.location.LocationManager
import android.os.Build
import android.os.Bundle
import android.util.Log

import androidx.annotation.RequiresApi

import com.autonavi.collection.imu.controller.TAG
import com.autonavi.collection.imu.sensor.BaseSensorManager

class GpsReceiver : BaseSensorManager(), PrinefenGPS {
    @SuppressLint("WrongConstant")
    @RequiresApi(Build.VERSION_CODES.M)
    private fun hasPermission(context: Context, permission: String): Boolean {
        // Only called from start when the SDK is 23 or higher, which matches the RequiresApi
        // annotation.
        val selfPermission = context.checkSelfPermission(permission) // 检测结果
        return selfPermission == PackageManager.PERMISSION_GRANTED
    }

    companion object {
        @Volatile
        private var instance: GpsReceiver? = null

        @Volatile
        private var observing: Boolean = false

        /**
         * Double-checked locking: the unlocked read skips the lock once the instance exists, and
         * the second check inside the lock stops two threads from each creating one.
         */
        fun getInstance(): GpsReceiver {
            if (instance == null) {
                synchronized(GpsReceiver::class.java) {
                    if (instance == null) {
                        instance = GpsReceiver()
                    }
                }
            }
            return instance!!
        }
    }

    /**
     * Set on each start call and null before that, so stop before any start does nothing.
     */
    private var locationManager: LocationManager? = null
    /**
     * Only one callback is held; a later start replaces the earlier one.
     */
    private var callback: GpsLocationCallBack? = null
    private var locationListener: LocationListener = object : LocationListener {
        override fun onLocationChanged(location: Location) {
            Log.d("onLocationChanged", "lat:" + location.latitude + ",lng:" + location.longitude)
            if (null != callback) callback?.onLocationUpdate(location)
            Log.d(TAG, "onLocationChanged*****location is null")
        }

        override fun onStatusChanged(provider: String?, status: Int, extras: Bundle?) {
            // 当GPS状态发生改变时，回调此函数，比如当位置提供者停止服务，暂时不可用时，为OUT_OF_SERVICE
            // 当位置提供者临时不可用时，为TEMPORARILY_UNAVAILABLE
            // 当位置提供者可用时，为AVAILABLE
            Log.d(TAG, "onStatusChanged*****" + provider + "————————" + status)
        }

        override fun onProviderEnabled(provider: String) {
            Log.d(TAG, "onProviderEnabled******$provider")
        }

        override fun onProviderDisabled(provider: String) {
            Log.d(TAG, "onProviderDisabled*******$provider")
            if (null != callback) callback?.onLocationDisabled(provider)
        }
    }

    override fun isObserving(): Boolean = observing

    override fun start(mContext: Context, frequency: Int, callback: GpsLocationCallBack, runOnChildThread: Boolean) {
        observing = true
        this.callback = callback
        // 获取LocationManager定位服务
        locationManager = mContext.getSystemService(Context.LOCATION_SERVICE) as LocationManager?
        if (Build.VERSION.SDK_INT >= 23) {
            // 权限组
            val permissions = arrayOf(
                    Manifest.permission.ACCESS_FINE_LOCATION,//【授权】仅gps权限
                    Manifest.permission.ACCESS_COARSE_LOCATION //【授权】GPS+高精度WiFi+基站数据 权限
            )
            for (permission in permissions) {
                if (!hasPermission(mContext, permission)) {
                    // A missing permission ends start before any updates are requested or the last
                    // fix is delivered.
                    return
                }
            }//for
        }//if
        // 1.位置提供器：GPS、NETWORK（WIFI+基站）
        // 2.间隔时间：毫秒为单位；准确来说，该值是框架获取GPS定位数据的时间间隔值，而非应用主动发出请求的频度（应用在该时间间隔发出了请求，但框架可能获取不到新数据，因而返回的可能是内存中的之前的定位数据）
        // 3.间隔距离：米
        // 4.监听器：位置监听，通过监听器，应用可以自动更新定位数据；注意：第一个参数要对应设备中可用的位置提供器，否则会抛出异常
        val loop = getLooper(runOnChildThread).first
        // frequency is the minimum time in milliseconds between updates, with a 10 metre minimum
        // distance, so 1000 asks for roughly one update a second at most; callbacks run on the
        // given looper's thread.
        locationManager?.requestLocationUpdates(LocationManager.GPS_PROVIDER, (frequency).toLong(), 10f, locationListener,loop)
        // 从GPS获取最新的定位信息
        locationManager?.getLastKnownLocation(LocationManager.GPS_PROVIDER)?.let { callback.onLocationUpdate(it) }
    }

    override fun stop() {
        observing = false
        // removeUpdates needs the same listener object that start registered.
        locationManager?.removeUpdates(locationListener)
    }
}
