/*
 * Groups focal lengths, principal point and skew, which Gson maps to the short keys fx, fy, cx, cy
 * and s, with a crop region and zoom that are reachable only through the read methods.
 */
package unnamed

import android.graphics.Rect
import com.google.gson.annotations.SerializedName

data class IntrinsicMatrix (
    @SerializedName("fx") val focalX:Float,
    @SerializedName("fy") val focalY:Float,
    @SerializedName("cx") val centerX:Float,
    @SerializedName("cy") val centerY:Float,
    @SerializedName("s") val skew:Float=0f,
    private val cropRegion: Rect,
    private val zoom:Float
){
    fun readCropRegion() = this.cropRegion
    fun readCenterX() = this.centerX
    fun readCenterY() = this.centerY
    fun readFocalX() = this.focalX
    fun readFocalY() = this.focalY
    fun readSkew() = this.skew
    fun readZoom() = this.zoom

    // 相等性只比较内参，不比较 cropRegion 与 zoom
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as IntrinsicMatrix

        if (focalX != other.focalX) return false
        if (focalY != other.focalY) return false
        if (centerX != other.centerX) return false
        if (centerY != other.centerY) return false
        return skew == other.skew
    }

    /**
     * The hash folds the same five fields that equals compares, multiplying by 31 at each step, so
     * matrices that differ only in crop region or zoom hash alike.
     */
    override fun hashCode(): Int {
        var result = focalX.hashCode()
        result = 31 * result + focalY.hashCode()
        result = 31 * result + centerX.hashCode()
        result = 31 * result + centerY.hashCode()
        result = 31 * result + skew.hashCode()
        return result
    }
}
