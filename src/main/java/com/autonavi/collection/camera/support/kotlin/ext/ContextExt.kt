/*
 * Gives Context helpers that fetch system services, check the camera permission, and work out
 * display and preview rotation for the first back-facing camera. findFacingBackCameraInfo is
 * shared by the other camera helpers, and each of them rescans the camera list on every call.
 * Preview orientation combines sensor and display rotation, and the preview-size helper turns that
 * result into a flag for chooseOptimalSize.
 */
package com.autonavi.collection.camera.support.kotlin.ext

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.PackageManager
import android.hardware.camera2.CameraAccessException
import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.CameraDevice
import android.hardware.camera2.CameraManager
import android.util.Size
import android.view.Surface
import android.view.WindowManager

import androidx.core.content.ContextCompat

import com.autonavi.collection.camera.OrientationDef
import com.autonavi.collection.camera.support.entity.CameraInfo
import com.autonavi.collection.camera.support.utils.log

/**
 * Converts dp to pixels by multiplying by the display density and truncating, so 10dp at density
 * 2.75 gives 27; returns null when resources or metrics are unavailable.
 */
fun Context.dip(dp: Float): Int? {
    return resources?.displayMetrics?.run {
        (density * dp).toInt()
    }
}

/**
 * 获取 WindowManager
 */
val Context.windowManager: WindowManager
    get() = getSystemService(Context.WINDOW_SERVICE) as WindowManager

/**
 * 获取 CameraManager
 */
val Context.cameraManager: CameraManager
    get() = getSystemService(Context.CAMERA_SERVICE) as CameraManager

/**
 * 是否有相机权限
 */
fun Context.hasCameraPermission() = ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED

@OrientationDef
fun Context.displayRotation(): Int {
    return when (windowManager.defaultDisplay.rotation) {
        Surface.ROTATION_90 -> 90
        Surface.ROTATION_180 -> 180
        Surface.ROTATION_270 -> 270
        else -> 0
    }
}

@OrientationDef
fun Context.getCameraPreviewOrientation(
    characteristics: CameraCharacteristics
): Int {
    val displayRotation = when (windowManager.defaultDisplay.rotation) {
        Surface.ROTATION_0 -> 0
        Surface.ROTATION_90 -> 90
        Surface.ROTATION_180 -> 180
        Surface.ROTATION_270 -> 270
        else -> 0
    }
    val cameraRotation = characteristics.getSensorOrientation() ?: 90
    "相机 cameraInfo.orientation = $cameraRotation".log()

    // Adding 360 before the modulo keeps the result non-negative when display rotation exceeds
    // sensor rotation: sensor 90 with display 270 gives (90-270+360)%360 = 180.
    return (((cameraRotation - displayRotation) + 360) % 360).also {
        "相机预览的旋转角度: $it".log()
    }
}

/**
 * Returns the CameraInfo once openCamera is requested, before the device opens. Because no handler
 * is given, onOpenedBlock runs later on the calling thread's looper. It never runs if the device
 * errors or disconnects; the device is closed instead.
 */
@SuppressLint("MissingPermission")
@Throws(CameraAccessException::class)
fun Context.openFacingBackCamera(onOpenedBlock: (camera: CameraDevice) -> Unit): CameraInfo? {
    val cameraInfo = findFacingBackCameraInfo()
    if (cameraInfo == null) {
        "打开后置摄像头失败: 无法找到后置摄像头".log()
        return null
    }
    cameraManager.openCamera(
        cameraInfo.id,
        object : CameraDevice.StateCallback() {
            override fun onDisconnected(camera: CameraDevice) {
                camera.close()
            }

            override fun onError(camera: CameraDevice, error: Int) {
                "相机异常: error = $error".log()
                camera.close()
            }

            override fun onOpened(camera: CameraDevice) {
                "相机已打开".log()
                onOpenedBlock(camera)
            }
        }, null
    )
    return cameraInfo
}

/**
 * 查找获取后置相机对应的 CameraInfo
 */
fun Context.findFacingBackCameraInfo(): CameraInfo? {
    var cameraId: String? = null
    var cameraCharacteristics: CameraCharacteristics? = null
    // Takes the first id whose lens faces back, in the order CameraManager lists them; any later
    // back cameras are ignored.
    for (id in cameraManager.cameraIdList) {
        val characteristics = cameraManager.getCameraCharacteristics(id)
        if (characteristics.get(CameraCharacteristics.LENS_FACING) == CameraCharacteristics.LENS_FACING_BACK) {
            cameraId = id
            cameraCharacteristics = characteristics
            break
        }
    }
    if (cameraId == null || cameraCharacteristics == null) {
        "找不到后置摄像头！".log()
        return null
    }
    return CameraInfo(cameraId, cameraCharacteristics)
}

/**
 * 获取当前的后置相机的预览旋转角度
 */
@OrientationDef
fun Context.getFacingBackCameraPreviewOrientation(): Int {
    val cameraInfo = findFacingBackCameraInfo()
    return if (null != cameraInfo) {
        getCameraPreviewOrientation(cameraInfo.characteristics)
    } else {
        // With no back camera this falls back to 90 degrees, the same default used for a missing
        // sensor orientation.
        90
    }
}

/**
 * 获取当前的后置相机的最佳预览分辨率
 */
fun Context.getFacingBackCameraOptimalPreviewSize(): Size? {
    val cameraInfo = findFacingBackCameraInfo()
    return cameraInfo?.let {
        val sizes = it.characteristics.getSupportSizesForYuv420()
        val previewOrientation = getCameraPreviewOrientation(it.characteristics)
        // At 90 or 270 degrees the preview is sideways to the sensor, so width and height are
        // treated as swapped.
        val isWhRotate = previewOrientation == 90 || previewOrientation == 270
        sizes.chooseOptimalSize(isWhRotate)
    }
}
