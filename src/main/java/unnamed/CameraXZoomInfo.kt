/*
 * Holds camera zoom limits as a Gson-mapped data class. The JSON keys come from the SerializedName
 * annotations, and the private fields are read only through the getters below.
 */
package unnamed

import android.util.Range

import com.google.gson.annotations.SerializedName

/**
 * 相机缩放信息
 */
data class CameraXZoomInfo(

    @SerializedName("max_zoom_ratio")
    private val maxZoomRatio: Float,

    @SerializedName("min_zoom_ratio")
    private val minZoomRatio: Float,

    @SerializedName("linear_zoom_supported")
    private val linearZoomSupported: Boolean,

    @SerializedName("zoom_ratio_range")
    private val zoomRatioRange: Range<Float>?
) {

    /**
     * 设备是否支持线性缩放
     */
    fun hasLinearZoom(): Boolean {
        return linearZoomSupported
    }

    /**
     * 最大缩放倍数
     */
    fun getMaxZoom(): Float {
        return maxZoomRatio
    }

    /**
     * 最小缩放倍数
     */
    fun getMinZoom(): Float {
        return minZoomRatio
    }

    /**
     * 缩放系数范围，可能为 null
     */
    fun getZoomRange(): Range<Float>? {
        // Callers must handle null, for example when this key is missing from the parsed JSON.
        return zoomRatioRange
    }


}
