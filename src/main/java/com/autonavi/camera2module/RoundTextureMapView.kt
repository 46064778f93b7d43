/*
 * A map view that clips all of its child drawing to a rounded rectangle covering its full measured
 * size, with a 16 dp corner radius.
 */
package com.autonavi.camera2module

import android.content.Context
import android.graphics.Canvas
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import com.amap.api.maps.TextureMapView

class RoundTextureMapView : TextureMapView {
    constructor(context: Context?) : super(context)
    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    override fun dispatchDraw(canvas: Canvas?) {
        val path = Path()
        val radius = 16F.dpToPx()
        path.addRoundRect(RectF(0F, 0F, measuredWidth.toFloat(), measuredHeight.toFloat()), radius, radius, Path.Direction.CW)
        // The clip is set before super.dispatchDraw so every child drawn afterwards stays inside
        // the rounded shape. The path is rebuilt on each draw, so size changes are picked up.
        canvas?.clipPath(path)
        super.dispatchDraw(canvas)
    }

    private fun Float.dpToPx(): Float {
        // Multiplies by screen density, so 16 dp at density 3.0 gives 48 px.
        val scale = context.resources.displayMetrics.density
        return this * scale
    }
}
