/*
 * Forwards GPS fixes to a callback through one shared instance. start stores the callback,
 * requires both fine and coarse location permission, registers the listener on a looper from
 * obtainLooper and sends the last known fix at once; stop unregisters it. The companion's running
 * flag is what isRunning reports. Needs API 23 or later, since the permission check calls
 * Context.checkSelfPermission.
 */
package unnamed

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
import com.yl.lib.privacy_proxy.PrivacyProxyCallJava

class LocationUpdater : LooperProvider(), LocationController {

    companion object {

        /**
         * Volatile so a thread that sees a non-null instance also sees it fully built, which the
         * double-checked locking in getInstance relies on.
         */
        @Volatile
        private var instance: LocationUpdater? = null
        @Volatile
        private var running = false


        /**
         * Checks instance once without a lock for the common case and again under the class lock,
         * so racing first callers create only one object.
         */
        fun getInstance(): LocationUpdater {
            if (instance == null) {
                synchronized(LocationUpdater::class.java) {
                    if (instance == null) {
                        instance = LocationUpdater()
                    }
                }
            }
            return instance!!
        }

    }

    override fun isRunning(): Boolean {
        return Companion.running
    }

    private var locationManager: LocationManager? = null
    /**
     * Replaced on every start; the listener reads it as each update arrives, so updates go to the
     * latest caller.
     */
    private var callback: AddressLocationListener? = null
    override fun start(
        context: Context,
        scanInterval: Int,
        callback: AddressLocationListener,
        isLocationEnable: Boolean
    ) {

        // 标记开启
        running = true

        // 回调对象
        this.callback = callback

        // 定位管理器
        locationManager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager?

        // 检查权限
        var selfHasPermission = true

        val permissions = arrayOf(
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION
        )

        // 找到一个无权限
        for (permission in permissions) {
            // Stops at the first permission not granted, so both must be granted for updates to
            // start.
            if (!hasPermission(context, permission)) {
                selfHasPermission = false
                break
            }
        }

        // 缺少权限时不开启定位
        if (!selfHasPermission) {
            return
        }
        // Only the first element of what obtainLooper returns is used; updates arrive on that
        // looper, with scanInterval as the minimum time in milliseconds and 10 meters as the
        // minimum distance between them.
        val looper = obtainLooper(isLocationEnable).first
        // 监听
        locationManager?.requestLocationUpdates(
            LocationManager.GPS_PROVIDER,
            scanInterval.toLong(),
            10f,
            locationListener,
            looper
        )
        locationManager?.let {
            // Delivers the cached GPS fix right away, if one exists, before any new update
            // arrives.
            PrivacyProxyCallJava.getLastKnownLocation(it, LocationManager.GPS_PROVIDER)?.let { location ->
                callback.onLocation(location)
            }
        }
    }

    @SuppressLint("WrongConstant")
    @RequiresApi(Build.VERSION_CODES.M)
    private fun hasPermission(context: Context, permission: String): Boolean {
        return context.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED
    }

    override fun stop() {
        running = false
        locationManager?.removeUpdates(locationListener)
    }

    private val locationListener = object : LocationListener {
        override fun onLocationChanged(location: Location) {
            Log.d("onLocationChanged", "lat:" + location.latitude + ",lng:" + location.longitude)

            // 使用位置对象
            callback?.onLocation(location)
            Log.d("PrinefenImuController", "onLocationChanged*****location is null")
        }

        override fun onStatusChanged(provider: String?, status: Int, extras: Bundle?) {
            Log.d("PrinefenImuController", "onStatusChanged*****" + provider + "————————" + status)
        }

        override fun onProviderEnabled(provider: String) {

            Log.d("PrinefenImuController", "onProviderEnabled******" + provider)
            // 提供者已启用
        }

        override fun onProviderDisabled(provider: String) {

            Log.d("PrinefenImuController", "onProviderDisabled*******" + provider)
            // 提供者已禁用
            callback?.onAddress(provider)
        }
    }

}
