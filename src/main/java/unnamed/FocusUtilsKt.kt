package unnamed

import android.graphics.Rect
import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.CaptureRequest
import android.util.Log
import android.util.Size
import com.autonavi.collection.camera.OrientationDef

/**
 * cos(-orientation)
 */
fun cosSign(@OrientationDef orientation: Int): Int {
    // Only 0, 90, 180 and 270 are accepted and any other value throws IllegalArgumentException.
    // Cosine is even, so cos(-a) equals cos(a).
    return when (orientation) {
        0 -> 1
        90 -> 0
        180 -> -1
        270 -> 0
        else -> {
            throw IllegalArgumentException("不支持的角度值")
        }
    }
}

/**
 * 转换成聚焦需要的 Rect 区域
 *
 * @param pointRatioX 以左上角为顶点的横向距离 比例
 * @param pointRatioY 以左上角为顶点的纵向距离 比例
 * @param orientation 设备当前方向
 * @param scaleCropRegion 当前缩放所用的 裁剪区
 * @param radiusRatio 对焦框的半径占比
 */
fun toFocusRegion(
    pointRatioX: Float, pointRatioY: Float, @OrientationDef orientation: Int,
    radiusRatio: Float, scaleCropRegion: Rect,
): FocusArea? {
    // Rejecting here returns null instead of letting sinSign or cosSign throw for an unsupported
    // angle.
    if (!OrientationUtils.isValid(orientation)) {
        return null
    }

    val cropWidth: Int = scaleCropRegion.width()
    val cropHeight: Int = scaleCropRegion.height()

    // The point comes back relative to the crop region's top-left corner, so the region's left and
    // top are added afterwards.
    val point: FloatPoint = toSensorPoint(
        pointRatioX, pointRatioY, orientation,
        Size(cropWidth, cropHeight)
    )
    point.clampTo(0, cropWidth, 0, cropHeight)

    point.pointX = point.pointXAlt + scaleCropRegion.left
    point.pointY = point.pointYAlt + scaleCropRegion.top

    // The radius scales with the crop width only. For example, radiusRatio 0.05 on a 4000-wide
    // crop gives 200.
    val focusArea = FocusArea(
        point.pointXAlt.toInt(),
        point.pointYAlt.toInt(),
        (radiusRatio * cropWidth).toInt()
    )
    // Edges are clipped to the crop region, so a touch near the border yields a smaller rectangle
    // rather than one reaching outside the crop.
    val left = focusArea.left.coerceAtLeast(scaleCropRegion.left)
    val right = focusArea.right.coerceAtMost(scaleCropRegion.right)
    val top = focusArea.top.coerceAtLeast(scaleCropRegion.top)
    val bottom = focusArea.bottom.coerceAtMost(scaleCropRegion.bottom)
    val focusRegion = Rect(left, top, right, bottom)
    CameraLog.d("focusRegion = $focusRegion")
    return FocusArea(focusRegion, 1000)
}

fun toFocusRegionFromRequest(
    pointRatioX: Float, pointRatioY: Float, @OrientationDef orientation: Int,
    radiusRatio: Float,
    request: CaptureRequest
): FocusArea? {
    // Without a crop region on the request no sensor coordinates can be derived, so the caller
    // gets null.
    val scaleCropRegion = request[CaptureRequest.SCALER_CROP_REGION]
    return if (scaleCropRegion == null) {
        CameraLog.log("scaleCropRegion == null", Log.DEBUG)
        null
    } else {
        CameraLog.d("scaleCropRegion = $scaleCropRegion")
        toFocusRegion(
            pointRatioX, pointRatioY, orientation, radiusRatio, scaleCropRegion
        )
    }
}

/**
 * 根据变焦的比例，重新设置裁剪区
 *
 * @param zoomRatio 变焦比例
 * @param characteristics 相机特征
 * @return [Code2Data] code 为 0，则 data 不为 null
 */
fun getActiveArrayCrop(
    zoomRatio: Float,
    characteristics: CameraCharacteristics
): Code2Data<Rect> {
    // 无法读取特征，直接退出
    val rect: Rect = characteristics.get(CameraCharacteristics.SENSOR_INFO_ACTIVE_ARRAY_SIZE)
        ?: run {
            CameraLog.log(
                "无法读取 SENSOR_INFO_ACTIVE_ARRAY_SIZE",
                Log.DEBUG
            )
            // Code 13 carries no data, and only code 0 comes with a rectangle.
            return Code2Data(13)
        }
    // 相机的伸缩因子
    val ratio = (1.414f / zoomRatio).coerceAtMost(1f)
    val newWidth = ratio * rect.width()
    val newHeight = ratio * rect.height()

    // This centres the crop in the active array. With width 4000 and new width 2828, dx is 586
    // plus the array's own left offset.
    val dx = (rect.width() - newWidth) / 2 + rect.left
    val dy = (rect.height() - newHeight) / 2 + rect.top
    val zoomRect = Rect(dx.toInt(), dy.toInt(), (dx + newWidth).toInt(), (dy + newHeight).toInt())
    return Code2Data(0, zoomRect)
}

/**
 * 将比例点转化为传感器坐标（在被 crop 中的坐标）
 *
 * camera2 中应使用的坐标系统，如下：
 * origin is top-left of _active_ pre-correction array
 * +x is right, +y is down, as displayed to user
 *
 * @param ratioX 距离左上角的横向距离 比例
 * @param ratioY 距离左上角的纵向距离 比例
 * @param orientation 设备当前的方向，支持 0、90、180、270，逆时针
 * @param sensorCropSize 设备传感器的 crop size
 */
fun toSensorPoint(
    ratioX: Float, ratioY: Float, @OrientationDef orientation: Int, sensorCropSize: Size
): FloatPoint {
    CameraLog.d("touch: orientation = $orientation, ratioX = $ratioX, ratioY = $ratioY")
    // 第 1 步：先逆时针旋转到最初的方位，
    val ori = rotatePoint(ratioX, ratioY, orientation)

    var sensorRatioX = ori.pointXAlt
    var sensorRatioY = ori.pointYAlt
    CameraLog.d("平移之前的 sensor: sensorRatioX = $sensorRatioX, sensorRatioY = $sensorRatioY")

    // 第 2 步：再 “顺时针” 回归
    when (orientation) {
        // Net mapping: 90 turns (x, y) into (y, 1 - x), 180 into (1 - x, 1 - y) and 270 into (1 -
        // y, x). For example, at 90 the point (0.25, 0.5) becomes (0.5, 0.75).
        90 -> {
            sensorRatioY += 1
        }
        180 -> {
            sensorRatioX += 1
            sensorRatioY += 1
        }
        270 -> {
            sensorRatioX += 1
        }
        else -> {

        }
    }

    CameraLog.d("sensor: sensorRatioX = $sensorRatioX, sensorRatioY = $sensorRatioY")
    // Scaled by the crop size only. The crop's offset inside the array is added by the caller.
    val x = sensorRatioX * sensorCropSize.width
    val y = sensorRatioY * sensorCropSize.height

    CameraLog.d("sensor: sensorX = $x, sensorY = $y")
    return FloatPoint(x, y)
}

/**
 * 坐标旋转：旋转图形某一个坐标（x, y）的角度
 *
 * @param x         图形的 x 坐标
 * @param y         图形的 y 坐标
 * @param orientation      逆时针旋转角度
 */
fun rotatePoint(x: Float, y: Float, @OrientationDef orientation: Int): FloatPoint {
    // For the four supported angles sin and cos are exactly -1, 0 or 1, so the rotation has no
    // rounding error. Other angles throw here.
    val sin = sinSign(orientation)
    val cos = cosSign(orientation)
    CameraLog.d("sin$orientation = $sin, cos$orientation = $cos")

    /**
     * <pre>
     * 推导：
     * x' = r * cosA * cosθt + r * sinA * sinθt  iFa = r * cosA, iFb = r * sinA
     * x' = iFa * cosθt + iFb * sinθt
     * y' = r * sinA * cosθt - r * cosA * sinθt
     * y' = iFb * cosθt – iFa * sinθt
     * </pre>
     */
    return FloatPoint(
        (x * (cos.toFloat()) + y * (sin.toFloat())),
        (y * (cos.toFloat()) - x * (sin.toFloat()))
    )
}

/**
 * sin(orientation)
 */
fun sinSign(@OrientationDef orientation: Int): Int {
    // Must accept the same angles as cosSign, or rotatePoint would throw for an angle one of them
    // lacks.
    return when (orientation) {
        0 -> 0
        90 -> 1
        180 -> 0
        270 -> -1
        else -> {
            throw IllegalArgumentException("不支持的角度值")
        }
    }
}
