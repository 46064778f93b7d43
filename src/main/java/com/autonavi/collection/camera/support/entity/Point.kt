/*
 * Holds a mutable float coordinate that can be pulled inside a rectangle, compares by exact x and
 * y, and hashes only on the truncated integer parts of those values.
 */
package com.autonavi.collection.camera.support.entity

data class Point(var x: Float, var y: Float) {

    /**
     * 限制 Point 的坐标点不超过边界
     * @param minX 左边界
     * @param maxX 右边界
     * @param minY 上边界
     * @param maxY 下边界
     */
    fun clamp(minX: Number, maxX: Number, minY: Number, maxY: Number) {
        val left = minX.toFloat()
        val right = maxX.toFloat()
        val top = minY.toFloat()
        val bottom = maxY.toFloat()
        if (x > right) {
            x = right
        }
        // The minimum checks run last, so if a minimum exceeds its maximum the minimum wins; x=5
        // clamped to 0..3 becomes 3.
        if (x < left) {
            x = left
        }
        if (y > bottom) {
            y = bottom
        }

        if (y < top) {
            y = top
        }
    }

    override fun equals(other: Any?): Boolean {
        if (other !is Point) {
            return false
        }
        return x == other.x && y == other.y
    }

    // 仅按坐标的整数部分计算哈希
    override fun hashCode(): Int = (629 + x.toInt()) * 37 + y.toInt()

}
