/*
 * Mutable two-dimensional float point that can be clamped in place to a rectangle, with equality
 * on both exact coordinates.
 */
package unnamed

data class FloatPoint(
    var pointX: Float,
    var pointY: Float
) {

    /**
     * 将点约束在给定的 x、y 范围内
     */
    fun clampTo(minX: Number, maxX: Number, minY: Number, maxY: Number) {
        val start = minX.toFloat()
        val end = maxX.toFloat()
        val startY = minY.toFloat()
        val endY = maxY.toFloat()
        if (pointX > end) { //约束在轴的最大值
            this.pointX = end
        }
        // The lower bound is checked after the upper one, so when min exceeds max the lower bound
        // wins: with minX=5, maxX=2 and x=3, x becomes 2, then 5.
        if (pointX < start.toFloat()) {
            this.pointX = start
        }
        if (pointY > endY) {
            this.pointY = endY
        }
        if (pointY < startY) {
            this.pointY = startY
        }
    }

    override fun equals(other: Any?): Boolean {
        if (other !is FloatPoint) return false
        return pointX == other.pointX && pointY == other.pointY
    }

    override fun hashCode(): Int {
        var result = 17
        // Coordinates are truncated to Int, so (1.2, 3.0) and (1.7, 3.0) share a hash while equals
        // still tells them apart.
        result = 37 * result + pointX.toInt()
        result = 37 * result + pointY.toInt()
        return result
    }

    override fun toString(): String {
        return "Point(x=$pointX, y=$pointY)"
    }

}
