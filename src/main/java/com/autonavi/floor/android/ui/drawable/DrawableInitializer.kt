package com.autonavi.floor.android.ui.drawable

import android.graphics.drawable.GradientDrawable
import androidx.annotation.ColorInt
import androidx.annotation.Px

/**
 * Settings for a rounded solid background built by the drawable { } DSL: fill color, corner
 * radius in pixels (one for all corners, or per corner in radius { }) and an optional stroke.
 * Fields plus set-methods, so callers may write either `color = x` or `setColor(x)`.
 */
class DrawableInitializer {
    @JvmField @ColorInt var color: Int = 0
    @JvmField @Px var radius: Int = 0
    @JvmField var stroke: Stroke? = null
    private var corners: Radius? = null

    fun setColor(@ColorInt color: Int) { this.color = color }

    fun setRadius(@Px radius: Int) { this.radius = radius }

    fun radius(init: Radius.() -> Unit) { corners = (corners ?: Radius()).apply(init) }

    fun stroke(init: Stroke.() -> Unit) { stroke = (stroke ?: Stroke()).apply(init) }

    fun create(): GradientDrawable {
        val drawable = GradientDrawable()
        drawable.shape = GradientDrawable.RECTANGLE
        drawable.setColor(color)
        if (corners != null) drawable.cornerRadii = createCornerRadii() else drawable.cornerRadius = radius.toFloat()
        stroke?.let { if (it.width > 0) drawable.setStroke(it.width, it.color) }
        return drawable
    }

    /** The corner radii as the eight values a RoundRectShape takes. */
    fun createCornerRadii(): FloatArray {
        val c = corners ?: return FloatArray(8) { radius.toFloat() }
        return floatArrayOf(c.tl(), c.tl(), c.tr(), c.tr(), c.br(), c.br(), c.bl(), c.bl())
    }

    /** Per-corner radii in pixels; a side (top, bottom) sets both of its corners unless a corner is given. */
    class Radius {
        @JvmField var top = 0f
        @JvmField var bottom = 0f
        @JvmField var topLeft = 0f
        @JvmField var topRight = 0f
        @JvmField var bottomLeft = 0f
        @JvmField var bottomRight = 0f

        fun setTop(v: Float) { top = v }
        fun setBottom(v: Float) { bottom = v }
        fun setTopLeft(v: Float) { topLeft = v }
        fun setTopRight(v: Float) { topRight = v }
        fun setBottomLeft(v: Float) { bottomLeft = v }
        fun setBottomRight(v: Float) { bottomRight = v }

        internal fun tl() = if (topLeft > 0f) topLeft else top
        internal fun tr() = if (topRight > 0f) topRight else top
        internal fun bl() = if (bottomLeft > 0f) bottomLeft else bottom
        internal fun br() = if (bottomRight > 0f) bottomRight else bottom
    }
}
