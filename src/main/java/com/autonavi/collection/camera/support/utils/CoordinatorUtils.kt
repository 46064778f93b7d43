/*
 * Turns a tap, given as fractions of the preview's width and height, into a focus rectangle in
 * sensor pixels, and builds a centred crop rectangle for a zoom factor. The CaptureRequest
 * overload reads the request's current crop region and passes it to the Rect overload. That
 * overload rotates the tap fractions by the orientation with integer sine and cosine, shifts them
 * back into 0..1, scales them by the crop size and offsets them by the crop origin. It then builds
 * a square focus area and trims it to the crop. Orientations other than 0, 90, 180 and 270 give
 * null there; the private helpers throw on them.
 */
package com.autonavi.collection.camera.support.utils

import android.graphics.Rect
import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.CaptureRequest
import android.util.Log
import android.util.Size
import com.autonavi.collection.camera.Code2Data
import com.autonavi.collection.camera.OrientationDef
import com.autonavi.collection.camera.extension.impl.preview.FocusRegion
import com.autonavi.collection.camera.isValidOrientation
import com.autonavi.collection.camera.support.entity.Point
import kotlin.math.max
import kotlin.math.min

/**
 * [OrientationDef] 对应角度的 cos
 */
private fun @receiver:OrientationDef Int.cosOfOrientation(): Int = when (this) {
    0 -> 1
    90 -> 0
    180 -> -1
    270 -> 0
    else -> throw IllegalArgumentException("不支持的角度值")
}

private fun rotatePoint(oldX: Float, oldY: Float, @OrientationDef orientation: Int): Point {
    val sin = orientation.sinOfOrientation()
    val cos = orientation.cosOfOrientation()
    log("sin${orientation} = $sin, cos${orientation} = $cos")
    // Standard rotation using exact values for right angles: at 90, sin = 1 and cos = 0, so (0.25,
    // 0.75) becomes (0.75, -0.25).
    val newX: Float = oldX * cos + oldY * sin
    val newY: Float = oldY * cos - oldX * sin

    return Point(newX, newY)
}

/**
 * [OrientationDef] 对应角度的正弦
 */
private fun @receiver:OrientationDef Int.sinOfOrientation(): Int = when (this) {
    0 -> 0
    90 -> 1
    180 -> 0
    270 -> -1
    else -> throw IllegalArgumentException("不支持的角度值")
}

/**
 * 将 UI 上的点击比值映射为 sensor 坐标
 *
 * @param ratioX 点击位置在UI上的x轴方向比值
 * @param ratioY 点击位置在UI上的y轴方向比值
 */
private fun mapTouchToSensor(
    ratioX: Float, ratioY: Float,
    @OrientationDef orientation: Int,
    sensorSize: Size // ScaleCropRegion
): Point {
    log("touch: orientation = $orientation, ratioX = $ratioX, ratioY = $ratioY")
    val sensorRatio = rotatePoint(ratioX, ratioY, orientation)
    var sensorRatioX = sensorRatio.x
    var sensorRatioY = sensorRatio.y
    log("平移之前的 sensor: sensorRatioX = $sensorRatioX, sensorRatioY = $sensorRatioY")
    // Rotation can push a coordinate into -1..0; adding 1 brings it back into 0..1. At 90 only y
    // goes negative (x' = y, y' = -x), at 270 only x does (x' = -y, y' = x), and at 180 both do.
    // The 0 case needs no shift.
    when (orientation) {
        90 -> {
            // y 轴增加 1
            sensorRatioY++
        }
        270 -> {
            // x 轴增加 1
            sensorRatioX++
        }
        180 -> {
            sensorRatioX++
            sensorRatioY++
        }

    }
    log("sensor: sensorRatioX = $sensorRatioX, sensorRatioY = $sensorRatioY")

    // The size passed in is the crop region's, so this point is relative to the crop's top-left
    // corner. For example, 0.75 of a 2000-wide crop gives 1500.
    val sensorX = sensorRatioX * sensorSize.width
    val sensorY = sensorRatioY * sensorSize.height
    log("sensor: sensorX = $sensorX, sensorY = $sensorY")

    return Point(sensorX, sensorY)
}

fun getFocusRegionWithUIRatios(
    ratioX: Float,
    ratioY: Float,
    @OrientationDef
    orientation: Int,
    focusSizeRatio: Float,
    request: CaptureRequest
): FocusRegion? {
    // Without a crop region on the request there is nothing to map into, so the caller gets null
    // and no focus is set.
    val scaleCropRegion = request.get(CaptureRequest.SCALER_CROP_REGION)
    if (scaleCropRegion == null) {
        log("scaleCropRegion == null", Log.DEBUG)
        return null
    }
    log("scaleCropRegion = $scaleCropRegion")
    return getFocusRegionWithUIRatios(
        ratioX,
        ratioY,
        orientation,
        focusSizeRatio,
        scaleCropRegion
    )
}

fun getScaleCropRegionWithZoom(
    zoom: Float,
    characteristics: CameraCharacteristics
): Code2Data<Rect> {
    val sensorArraySize = characteristics.get(CameraCharacteristics.SENSOR_INFO_ACTIVE_ARRAY_SIZE)
    if (sensorArraySize == null) {
        // 无法读取 SENSOR_INFO_ACTIVE_ARRAY_SIZE
        log("无法读取 SENSOR_INFO_ACTIVE_ARRAY_SIZE", Log.DEBUG)
        return Code2Data(13)
    }

    // 当前放大倍率下剩余可用于裁切的图像宽高
    val zoomOutScale = 1.414f
    // At zoom 1.414 the rectangle covers the whole active array. At zoom 2.828 on a 4000-wide
    // array, the width becomes 2000 and left becomes 1000, centring it.
    val remainingWidth: Float = sensorArraySize.width() * (zoomOutScale / zoom)
    val remainingHeight: Float = sensorArraySize.height() * (zoomOutScale / zoom)

    // 剩余可用于裁切的图像居中
    val left: Float = sensorArraySize.left + (sensorArraySize.width() - remainingWidth) / 2
    val top: Float = sensorArraySize.top + (sensorArraySize.height() - remainingHeight) / 2

    val scaleCropFrame = Rect(
        left.toInt(),
        top.toInt(),
        (left + remainingWidth).toInt(),
        (top + remainingHeight).toInt()
    )
    return Code2Data(0, scaleCropFrame)
}

fun getFocusRegionWithUIRatios(
    ratioX: Float,
    ratioY: Float,
    @OrientationDef orientation: Int,
    // 焦点宽高占裁剪区域宽度的比例
    focusSizeRatio: Float,
    scaleCropRegion: Rect
): FocusRegion? {
    // Checked first because the private sin/cos helpers throw for any other angle.
    if (!orientation.isValidOrientation()) {
        return null
    }
    val frameWidth = scaleCropRegion.width()
    val frameHeight = scaleCropRegion.height()

    // 映射到 ScaleCropRegion 坐标系统中的坐标
    val point = mapTouchToSensor(
        ratioX,
        ratioY, orientation, Size(frameWidth, frameHeight)
    )
    // Bounds are crop-relative here because the crop origin is only added afterwards.
    point.clamp(0, frameWidth, 0, frameHeight)
    point.x += scaleCropRegion.left
    point.y += scaleCropRegion.top

    // 按照裁剪区域宽度与比例得到对焦宽高
    val focusSize = (focusSizeRatio * frameWidth).toInt()
    val focusRegion = FocusRegion(point.x.toInt(),
                                  point.y.toInt(),
                                  focusSize)
    // Intersects the focus area with the crop region, so a tap near an edge yields a smaller
    // rectangle that stays inside the crop.
    val left = max(focusRegion.left, scaleCropRegion.left)
    val right = min(focusRegion.right, scaleCropRegion.right)
    val top = max(focusRegion.top, scaleCropRegion.top)
    val bottom = min(focusRegion.bottom, scaleCropRegion.bottom)
    val region = Rect(left, top, right, bottom)
    log("focusRegion = $region")

    return FocusRegion(region, 1000)
}
