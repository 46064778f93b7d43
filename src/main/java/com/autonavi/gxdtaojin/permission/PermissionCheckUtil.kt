/*
 * Wraps XXPermissions calls for the location, camera, storage and phone-state permissions. The
 * check-and-apply methods return true at once when the permission is already granted. Otherwise
 * they start a request and return false, leaving the outcome to the OnPermissionCallback.
 */
package com.autonavi.gxdtaojin.permission

import android.app.Activity
import android.content.Context
import android.os.Build
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.Permission
import com.hjq.permissions.XXPermissions

/**
 * Permission check and application
 */
class PermissionCheckUtil {

    companion object {
        /**
         * Android 11 (API R) and newer use MANAGE_EXTERNAL_STORAGE and older versions use
         * WRITE_EXTERNAL_STORAGE, so the storage checks match the device's SDK level.
         */
        val PERMISSION_STORAGE_NAME: String =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) Permission.MANAGE_EXTERNAL_STORAGE
            else Permission.WRITE_EXTERNAL_STORAGE

        /**
         * Requests coarse and fine location together without checking first; the result comes only
         * through the callback.
         */
        fun applyLocation(context: Context, onPermissionCallback: OnPermissionCallback) {
            XXPermissions.with(context)
                .permission(
                    Permission.ACCESS_COARSE_LOCATION,
                    Permission.ACCESS_FINE_LOCATION
                ).request(onPermissionCallback)
        }

        fun checkCameraAndApply(
            context: Context,
            onPermissionCallback: OnPermissionCallback
        ): Boolean {
            if (!XXPermissions.isGranted(context, Permission.CAMERA)) {
                XXPermissions.with(context)
                    .permission(Permission.CAMERA)
                    .request(onPermissionCallback)
                // A false result means a request has been started, not that the permission was
                // refused; wait for the callback.
                return false
            }
            return true
        }

        /**
         * True only when location, storage and device-info (phone state) are all granted.
         */
        fun checkNecessaryPermissions(context: Context) =
            checkLocationPermissions(context) &&
                XXPermissions.isGranted(context, PERMISSION_STORAGE_NAME, android.Manifest.permission.READ_PHONE_STATE)

        /**
         * True only when both coarse and fine location are granted.
         */
        fun checkLocationPermissions(context: Context) =
            XXPermissions.isGranted(
                context,
                Permission.ACCESS_COARSE_LOCATION,
                Permission.ACCESS_FINE_LOCATION
            )

        fun checkStorageAndApply(
            activity: Activity,
            onPermissionCallback: OnPermissionCallback
        ): Boolean {
            if (!XXPermissions.isGranted(activity, PERMISSION_STORAGE_NAME)) {
                XXPermissions.with(activity)
                    .permission(Permission.MANAGE_EXTERNAL_STORAGE)
                    .request(onPermissionCallback)
                // As with the camera check, false means a request is pending and the callback
                // carries the result.
                return false
            }
            return true
        }

        fun jumpToPermissionActivity(context: Activity) {
            // Hands the activity to XXPermissions to open its permission settings page.
            XXPermissions.startPermissionActivity(context)
        }
    }
}
