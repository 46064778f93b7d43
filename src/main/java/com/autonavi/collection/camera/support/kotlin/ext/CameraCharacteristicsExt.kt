/*
 * Reads a camera's stream configuration map, sensor orientation and hardware level from its
 * characteristics. It also lists the output sizes the camera supports for SurfaceHolder,
 * SurfaceTexture and YUV_420_888 targets. Each getter returns null when the characteristic or the
 * configuration map is absent. debugInfo calls these getters and logs their results, ending with a
 * table that marks which targets support each size found in any of the three lists.
 */
package com.autonavi.collection.camera.support.kotlin.ext

import android.graphics.ImageFormat
import android.graphics.SurfaceTexture
import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.params.StreamConfigurationMap
import android.util.Size
import android.view.SurfaceHolder

import com.autonavi.collection.camera.OrientationDef
import com.autonavi.collection.camera.support.utils.formatCode2String
import com.autonavi.collection.camera.support.utils.log
import com.autonavi.collection.camera.support.utils.supportLevelCode2String

/**
 * 获取相机的配置映射
 */
fun CameraCharacteristics.getConfiguration(): StreamConfigurationMap? {
    // 获取相机配置信息
    return get(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP)
}

/**
 * 相机传感器的朝向
 */
@OrientationDef
fun CameraCharacteristics.getSensorOrientation(): Int? = get(CameraCharacteristics.SENSOR_ORIENTATION)

/**
 * 获取相机支持级别
 */
fun CameraCharacteristics.getSupportLevel(): Int? {
    // Null when the characteristic is missing; debugInfo passes the value to
    // supportLevelCode2String as it is.
    return get(CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL)
}


/**
 * 相机支持的分辨率（输出到 SurfaceHolder 的）
 */
fun CameraCharacteristics.getSupportSizesForSurface(): Array<Size>? {
    val configuration = get(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP)
    // The safe call yields null, not an empty array, when the device reports no configuration map.
    return configuration?.getOutputSizes(SurfaceHolder::class.java)
}

/**
 * 相机支持的分辨率（输出到 SurfaceTexture）
 */
fun CameraCharacteristics.getSupportSizesForTexture(): Array<Size>? {
    val configuration = get(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP)
    return configuration?.getOutputSizes(SurfaceTexture::class.java)
}

/**
 * 相机支持的分辨率（输出格式为 YUV_420_888）
 */
fun CameraCharacteristics.getSupportSizesForYuv420(): Array<Size>? {
    val configuration = get(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP)
    return configuration?.getOutputSizes(ImageFormat.YUV_420_888)
}

/**
 * 打印相机配置信息
 */
fun CameraCharacteristics.debugInfo() {
    "\n/==================\\".log()
    "支持的相机级别：${supportLevelCode2String(getSupportLevel())}".log()
    "-------------------".log()
    val configuration = getConfiguration()
    val formatArray = configuration?.outputFormats
    formatArray?.forEach { formatCode ->
        "支持图像格式: ${formatCode2String(formatCode)}".log()
    }
    "-------------------".log()
    "相机传感器的旋转角度：${getSensorOrientation()}".log()
    "-------------------".log()
    // A missing list becomes an empty array, so the union and the contains checks below need no
    // null handling; if all three lists are missing, the table has no rows.
    val sizesSupportSurface: Array<Size> = getSupportSizesForSurface() ?: emptyArray()
    val sizesSupportTexture: Array<Size> = getSupportSizesForTexture() ?: emptyArray()
    val sizesSupportYuv420: Array<Size> = getSupportSizesForYuv420() ?: emptyArray()
    // The HashSet drops sizes reported by more than one target, and SizeComparator then orders the
    // rows by width, then height, ascending.
    val sizes = HashSet<Size>().apply {
        addAll(sizesSupportSurface)
        addAll(sizesSupportTexture)
        addAll(sizesSupportYuv420)
    }.sortedWith(SizeComparator)

    "┌-----------------------------------------------------------┐".log()
    "|                        SupportSizes                       |".log()
    "├-------------┬---------------┬----------------┬------------┤".log()
    "|     Size    | SurfaceHolder | SurfaceTexture |   YUV_420  |".log()
    "├-------------┴---------------┴----------------┴------------┤".log()

    // Values below 1000 get one leading space, so 720 prints as " 720" and lines up with
    // four-digit values like 1920.
    val leadZero: (Int) -> String = {
        if (it < 1000) " $it" else "$it"
    }

    for (size in sizes) {
        // Each cell is padded to its column's width in the header above; membership uses Size
        // equality, so 1920x1080 matches only that exact width and height.
        val supportHolder = if (sizesSupportSurface.contains(size)) {
            "    Support    "
        } else {
            "  Un-Support   "
        }

        val supportTexture = if (sizesSupportTexture.contains(size)) {
            "    Support     "
        } else {
            "   Un-Support   "
        }

        val supportYuv420 = if (sizesSupportYuv420.contains(size)) {
            "   Support  "
        } else {
            " Un-Support "
        }
        "| ${leadZero(size.width)} x ${leadZero(size.height)} |$supportHolder|$supportTexture|$supportYuv420|".log()
    }
    "└-------------┴---------------┴----------------┴------------┘".log()
    "\\==================/".log()
}
