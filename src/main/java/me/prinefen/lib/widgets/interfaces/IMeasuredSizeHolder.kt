/*
 * Lets a view read and overwrite its measured size. Each single-axis setter passes the other
 * axis's current value, so only setMeasuredSize needs implementing.
 */
package me.prinefen.lib.widgets.interfaces

interface IMeasuredSizeHolder {
    fun getMeasuredWidth(): Int

    fun getMeasuredHeight(): Int

    fun setMeasuredWidth(width: Int) {
        setMeasuredSize(width, getMeasuredHeight())
    }

    fun setMeasuredHeight(height: Int) {
        setMeasuredSize(getMeasuredWidth(), height)
    }

    fun setMeasuredSize(
        width: Int,
        height: Int
    )
}
