/*
 * Converts dp to pixels with the display density, and reads the full physical screen size, which
 * the height and width helpers build on.
 */
package com.autonavi.floor.android.ui.kotlin.extension

import android.content.Context
import android.graphics.Point
import android.util.Size
import android.view.WindowManager

fun Context.dip(dp: Int): Int {
    // The cast truncates toward zero: 3 dp at density 2.75 is 8.25, so 8 px.
    return (dp * resources.displayMetrics.density).toInt()
}

fun Context.dip(dp: Float): Int {
    return (dp * resources.displayMetrics.density).toInt()
}

fun Context.screenHeight(): Int {
    return screenSize().height
}

fun Context.screenSize(): Size {
    val point = Point()
    (getSystemService(Context.WINDOW_SERVICE) as WindowManager?)?.defaultDisplay?.getRealSize(point)
    return Size(point.x, point.y)
}

fun Context.screenWidth(): Int {
    return screenSize().width
}
