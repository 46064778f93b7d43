/*
 * A map view that clips all of its drawing to a rounded rectangle. The top corners always use
 * cornerRadius, which is given in dp and scaled by the screen density. The bottom corners are
 * square when onlyTopCorner is set and rounded the same way otherwise.
 */
package com.autonavi.collection.camera.camera2module

import android.content.Context
import android.graphics.Canvas
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet

import com.amap.api.maps.TextureMapView

/**
 * 自定义的圆角TextureMapView
 */
class RoundTextureMapView : TextureMapView {
    var cornerRadius: Float = 16f
    var onlyTopCorner: Boolean = false

    constructor(context: Context?) : super(context)

    constructor(context: Context?, onlyTopCorner: Boolean, cornerRadius: Float) : super(context) {
        this.onlyTopCorner = onlyTopCorner
        this.cornerRadius = cornerRadius
    }

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    fun dpToPx(dp: Float): Float {
        return dp * context.resources.displayMetrics.density
    }

    override fun dispatchDraw(canvas: Canvas) {
        val path = Path()
        // With cornerRadius 16 and density 3, each rounded corner gets 48 px. When onlyTopCorner
        // is true, only the top-left and top-right pairs are set and the bottom pairs become 0.
        val radius = if (onlyTopCorner) 0f else dpToPx(cornerRadius)
        val cornerRadii = floatArrayOf(
            dpToPx(cornerRadius), dpToPx(cornerRadius),
            dpToPx(cornerRadius), dpToPx(cornerRadius),
            radius, radius,
            radius, radius
        )
        path.addRoundRect(
            RectF(0f, 0f, measuredWidth.toFloat(), measuredHeight.toFloat()),
            cornerRadii, Path.Direction.CW
        )
        // Clipping before super.dispatchDraw keeps the map content inside the shape, and the path
        // is rebuilt from the measured size on each draw.
        canvas.clipPath(path)
        super.dispatchDraw(canvas)
    }
}
