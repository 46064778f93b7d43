/*
 * Wraps a drawable as the content layer of a ripple with one fixed color, clipped by a
 * rounded-rectangle mask.
 */
package com.autonavi.floor.android.ui.kotlin.extension

import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.graphics.drawable.RippleDrawable
import android.graphics.drawable.ShapeDrawable
import android.graphics.drawable.shapes.RoundRectShape
import androidx.annotation.ColorInt

fun Drawable.createRippleDrawable(
    @ColorInt color: Int = Color.parseColor("#20000000"),
    radii: FloatArray? = null
): RippleDrawable {
    // A single empty state set matches every state, so the ripple shows the same color whatever
    // the view's state.
    val states = arrayOf(intArrayOf())
    val colors = intArrayOf(color)
    val colorStateList = ColorStateList(states, colors)
    // The receiver is drawn as content, and the shape is the mask, so the ripple appears only
    // where the mask paints.
    return RippleDrawable(
        colorStateList,
        this,
        ShapeDrawable(RoundRectShape(radii, null, null)).apply {
            // As a mask only the painted area counts, so this opaque fill is not itself shown.
            paint.color = Color.BLACK
            paint.style = Paint.Style.FILL
        }
    )
}
