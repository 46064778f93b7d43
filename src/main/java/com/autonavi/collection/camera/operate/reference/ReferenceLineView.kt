/*
 * Custom view that overlays evenly spaced reference lines on its canvas. onDraw picks a grid size
 * from style and passes it to drawGrid, which draws the interior vertical and horizontal lines
 * with one shared paint. updateStyle changes style and requests a redraw.
 */
package com.autonavi.collection.camera.operate.reference

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import unnamed.Logger

class ReferenceLineView : View {

    @ReferenceLineStyleDef
    var style = 1

    var color = Color.argb(200, 255, 255, 255)

    /**
     * Created on first draw and copies the view's color at that moment, so later changes to color
     * do not reach the paint.
     */
    private val paint by lazy {
        Paint().apply {
            color = this@ReferenceLineView.color
            strokeWidth = 3f
        }
    }

    constructor(context: Context?) : super(context)

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    fun drawGrid(canvas: Canvas, count: Int) {
        Logger.log("DEV_TEST", "draw(canvas: Canvas, count: $count)")
        // Integer division: a 1000-pixel-wide canvas with count 3 gives xStep 333, and lines at
        // 333 and 666. Because the range is 1 until count, the edges are skipped. Count must be
        // nonzero.
        val xStep = canvas.width / count
        val yStep = canvas.height / count
        val height = canvas.height.toFloat()
        val width = canvas.width.toFloat()
        (1 until count).forEach { i ->
            canvas.drawLine((i * xStep).toFloat(), 0f, (i * xStep).toFloat(), height, paint)
            canvas.drawLine(0f, (i * yStep).toFloat(), width, (i * yStep).toFloat(), paint)
        }
    }

    fun updateStyle(@ReferenceLineStyleDef style: Int) {
        this.style = style
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        canvas.drawARGB(0, 0, 0, 0)

        // style 1: 3x3 grid, style 2: 4x4 grid, anything else: no lines
        when (style) {
            1 -> drawGrid(canvas, 3)
            2 -> drawGrid(canvas, 4)
        }
    }
}
