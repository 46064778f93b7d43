/*
 * Wraps XXPermissions calls for location, camera, image, notification and phone-state permissions.
 * Each request method first checks the grant and, when the permission is missing, starts a request
 * whose outcome reaches the caller only through the OnPermissionCallback. The Boolean returned by
 * a request method says only whether the permission was already granted. Most requests attach a
 * PermissionRequestInterceptor with a fixed explanation string.
 */
package unnamed

import android.app.Activity
import android.content.Context
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.XXPermissions

class PermissionHelper {

    companion object {
        /**
         * 请求定位权限
         * 用于提供精确的定位导航类服务
         */
        fun requestLocationPermission(context: Context, onPermissionCallback: OnPermissionCallback) {
            // Requests the coarse and fine location permissions together, without first checking
            // whether they are already granted.
            XXPermissions.with(context)
                // 1. 同时申请模糊和精确定位权限
                .permission(
                    "android.permission.ACCESS_COARSE_LOCATION",
                    "android.permission.ACCESS_FINE_LOCATION"
                )
                // 2. 使用自定义拦截器给用户提供一个说明
                .interceptor(PermissionRequestInterceptor("用于提供精确的定位导航类服务"))
                // 3. 执行权限申请
                .request(onPermissionCallback)
        }

        /**
         * 请求相机权限
         * @return 是否已经拥有权限
         */
        fun requestCameraPermission(context: Context, onPermissionCallback: OnPermissionCallback): Boolean {
            // When the camera permission is already granted, no request is started and the
            // callback is not invoked.
            if (XXPermissions.isGranted(context, "android.permission.CAMERA")) {
                // 已经拥有权限
                return true
            } else {
                // 申请相机权限
                XXPermissions.with(context)
                    .permission("android.permission.CAMERA")
                    .interceptor(PermissionRequestInterceptor("用于任务拍摄、问题反馈等拍照/拍视频功能"))
                    .request(onPermissionCallback)
                // False means a request is in flight, not that it was denied; the caller must wait
                // for the callback.
                return false
            }
        }

        /**
         * 请求读取图片权限
         */
        fun requestImagePermission(activity: Activity, onPermissionCallback: OnPermissionCallback): Boolean {
            // Uses READ_MEDIA_IMAGES, the image permission on Android 13 and later.
            return if (XXPermissions.isGranted(activity, "android.permission.READ_MEDIA_IMAGES")) {
                true
            } else {
                XXPermissions.with(activity)
                    .permission("android.permission.READ_MEDIA_IMAGES")
                    .interceptor(PermissionRequestInterceptor("用于问题反馈等图文编辑功能"))
                    .request(onPermissionCallback)
                false
            }
        }

        /**
         * 在应用上下文中检查定位权限
         */
        val isLocationGrantedInAppContext: Boolean
            get() = isLocationGranted(AppContext.getAppContext())

        /**
         * 定位权限是否已授予
         */
        fun isLocationGranted(context: Context): Boolean {
            return XXPermissions.isGranted(
                context,
                "android.permission.ACCESS_COARSE_LOCATION",
                "android.permission.ACCESS_FINE_LOCATION"
            )
        }

        /**
         * 请求通知权限（Android 13+）
         */
        fun requestNotificationPermission(activity: Context, onPermissionCallback: OnPermissionCallback): Boolean {
            return if (XXPermissions.isGranted(activity, "android.permission.POST_NOTIFICATIONS")) {
                true
            } else {
                // Unlike the other requests, this one has no interceptor, so no explanation text
                // is attached.
                XXPermissions.with(activity)
                    .permission("android.permission.POST_NOTIFICATIONS")
                    .request(onPermissionCallback)
                false
            }
        }

        /**
         * 电话状态权限是否已授予
         */
        fun hasPhoneStatePermission(context: Context): Boolean {
            return XXPermissions.isGranted(context, "android.permission.READ_PHONE_STATE")
        }

        /**
         * 打开系统权限设置页
         */
        fun openPermissionSettings(context: Activity) {
            // 跳转到应用的权限设置页
            XXPermissions.startPermissionActivity(context)
        }
    }
}
