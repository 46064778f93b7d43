/*
 * Mutable stroke settings, a pixel width and a color int, both defaulting to zero.
 */
package com.autonavi.floor.android.ui.drawable

import androidx.annotation.ColorInt
import androidx.annotation.Px

data class Stroke(@JvmField @Px var width: Int = 0, @JvmField @ColorInt var color: Int = 0) {
    fun setWidth(@Px width: Int) { this.width = width }
    fun setColor(@ColorInt color: Int) { this.color = color }
}
