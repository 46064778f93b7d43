/*
 * Logs a capability report for a Camera2 device and provides nullable shortcuts over
 * CameraCharacteristics. The report prints the hardware level, output formats and sensor
 * orientation. It then merges the output sizes for SurfaceHolder, SurfaceTexture and YUV_420_888
 * into one sorted list without duplicates. Last, it prints a table marking which targets support
 * each size. The getters return null when the key or the stream map is missing, and the report
 * treats those nulls as empty.
 */
package unnamed

import android.graphics.ImageFormat
import android.graphics.SurfaceTexture
import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.params.StreamConfigurationMap
import android.util.Size
import android.view.SurfaceHolder
import com.autonavi.collection.camera.OrientationDef

fun CameraCharacteristics.printCameraReport() {
    CameraLog.print("\n/==================\\")
    CameraLog.print("支持的相机级别：${CameraEnumNames.hardwareLevelName(hardwareLevel)}")
    CameraLog.print("-------------------")
    // A missing stream configuration map skips the format list instead of failing.
    streamConfigurationMap?.outputFormats?.forEach {
        CameraLog.print("支持图像格式: ${CameraEnumNames.formatName(it)}")
    }
    CameraLog.print("-------------------")
    CameraLog.print("相机传感器的旋转角度：$sensorOrientation")
    CameraLog.print("-------------------")
    //列出支持的输出格式
    val supportedSurfaceHolderOutputSizes = surfaceHolderOutputSizes ?: emptyArray()
    // Null size arrays become empty so the merge and the later contains checks still run; with no
    // map at all, only the table frame is printed.
    val supportedSurfaceTextureOutputSizes = surfaceTextureOutputSizes ?: emptyArray()
    val supportedYuv420888OutputSizes = yuvOutputSizes ?: emptyArray()
    //列出所有输出尺寸(去重)
    val allSupportedSizes = HashSet<Size>().apply {
        // The HashSet drops sizes listed by more than one target, relying on Size equality by
        // width and height.
        addAll(supportedSurfaceHolderOutputSizes)
        addAll(supportedSurfaceTextureOutputSizes)
        addAll(supportedYuv420888OutputSizes)
    }.sortedWith(Comparator { o1, o2 ->
        if (o1.width == o2.width && o1.height == o2.height) return@Comparator 0
        // Sorts ascending by width, then by height: 640x480 comes before 1280x720, which comes
        // before 1280x960.
        return@Comparator if (o1.width > o2.width) 1 else if (o1.width < o2.width) -1
        else if (o1.height > o2.height) 1 else -1
    })
    CameraLog.print("┌-----------------------------------------------------------┐")
    CameraLog.print("|                        SupportSizes                       |")
    CameraLog.print("├-------------┬---------------┬----------------┬------------┤")
    CameraLog.print("|     Size    | SurfaceHolder | SurfaceTexture |   YUV_420  |")
    CameraLog.print("├-------------┴---------------┴----------------┴------------┤")
    allSupportedSizes.forEach { size ->
        //判断是否支持
        val isSurfaceHolder =
            if (supportedSurfaceHolderOutputSizes.contains(size)) "    Support    " else "  Un-Support   "
        val isSurfaceTexture =
            if (supportedSurfaceTextureOutputSizes.contains(size)) "    Support     " else "   Un-Support   "
        val isSupYuv =
            if (supportedYuv420888OutputSizes.contains(size)) "   Support  " else " Un-Support "
        // Both dimensions are padded so three- and four-digit values line up under the Size
        // column, e.g. 720 prints as " 720".
        CameraLog.print("| ${size.width.formatFourDigitWithSpace()} x ${size.height.formatFourDigitWithSpace()} |$isSurfaceHolder|$isSurfaceTexture|$isSupYuv|")
    }
    CameraLog.print("└-------------┴---------------┴----------------┴------------┘")
    CameraLog.print("\\==================/")
}

private fun Int.formatFourDigitWithSpace(): String {
    // Adds one leading space below 1000, so 480 becomes " 480" while 1920 is unchanged; values
    // under 100 stay narrower than four characters.
    return if (this < 1000) " $this" else this.toString()
}

/**
 * 获取[CameraCharacteristics.SENSOR_ORIENTATION]相机传感器的方向,单位是角度（Degrees)
 */
@OrientationDef
val CameraCharacteristics.sensorOrientation: Int?
    get() = get(CameraCharacteristics.SENSOR_ORIENTATION)

/**
 * 获取[CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL]此相机支持的级别
 */
val CameraCharacteristics.hardwareLevel: Int?
    get() = get(CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL)
/**
 * 获取[CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP]相机支持的格式。
 */
val CameraCharacteristics.streamConfigurationMap: StreamConfigurationMap?
    get() = get(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP)


/**
 * 获取相机支持的格式为[SurfaceHolder.class]的所有输出 Size，并返回其结果。
 *
 * 如果获取失败返回null.
 */
val CameraCharacteristics.surfaceHolderOutputSizes: Array<Size>?
    get() = streamConfigurationMap?.getOutputSizes(SurfaceHolder::class.java)

/**
 * 获取相机支持的格式为[SurfaceTexture.class]的所有输出 Size，并返回其结果。
 *
 * 如果获取失败返回null.
 */
val CameraCharacteristics.surfaceTextureOutputSizes: Array<Size>?
    get() = streamConfigurationMap?.getOutputSizes(SurfaceTexture::class.java)

/**
 * 获取相机支持的格式为[ImageFormat.YUV_420_888]的所有输出 Size，并返回其结果。
 *
 * 如果获取失败返回null.
 */
val CameraCharacteristics.yuvOutputSizes: Array<Size>?
    get() = streamConfigurationMap?.getOutputSizes(ImageFormat.YUV_420_888)
