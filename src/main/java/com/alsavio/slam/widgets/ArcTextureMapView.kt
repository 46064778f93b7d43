/*
 * Clips the map's drawing to a circle whose leftmost point touches the view's left side, and
 * strokes a 5dp white outline along that circle.
 */
package com.alsavio.slam.widgets

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet
import com.amap.api.maps.TextureMapView
import unnamed.DisplayUtils

class ArcTextureMapView : TextureMapView {
    val paint = Paint()

    init {
        paint.apply {
            color = Color.WHITE
            strokeWidth = DisplayUtils.dipToPx(5).toFloat()
            style = Paint.Style.STROKE
        }
    }

    constructor(context: Context?) : super(context)
    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int)
            : super(context, attrs, defStyleAttr)

    // Clips the map to a large circle so its left edge shows as an arc, then outlines it
    override fun dispatchDraw(canvas: Canvas) {
        // The centre sits at 1.4 × width and the radius matches it, so the circle reaches exactly
        // x=0: a width of 100 gives centre 140 and radius 140.
        val x = width * 1.4f
        val circlePath = Path()
        circlePath.addCircle(x, height / 2f, x, Path.Direction.CW)
        canvas.clipPath(circlePath)
        super.dispatchDraw(canvas)
        // Drawn after super so it lies on top of the map; the clip is still active, so only the
        // inner half of the stroke shows.
        canvas.drawCircle(x, height / 2f, x, paint)
    }
}
