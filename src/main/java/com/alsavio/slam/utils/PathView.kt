/*
 * Draws a trajectory as orange line segments that join successive points of a flat float array.
 * The owner supplies the array through setCurrentPath, and onDraw renders it.
 */
package com.alsavio.slam.utils

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.text.TextPaint
import android.util.AttributeSet
import android.view.View

import androidx.core.content.ContextCompat

class PathView : View {


    private val paint =
        TextPaint().apply {
            style = Paint.Style.FILL
            color =
                ContextCompat.getColor(context!!, android.R.color.holo_orange_light)
            strokeWidth = 5f
            isFakeBoldText = true
        }

    /**
     * Packed as x, y, angle triples, so the length must be a multiple of 3. Only x and y are used
     * for drawing.
     */
    private var path: FloatArray = FloatArray(0)

    constructor(context: Context) : super(context) {
        initAttributes(null, 0)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        initAttributes(attrs, 0)
    }

    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(context, attrs, defStyle) {
        initAttributes(attrs, defStyle)
    }


    private fun initAttributes(attrs: AttributeSet?, defStyle: Int) {

    }

    private fun drawPath(canvas: Canvas) {
        var lastX = 0f
        var lastY = 0f
        for (i in path.indices step 3) {
            val x = path[i]
            val y = path[i + 1]
            val angle = path[i + 2]
            // 将x，y放大150倍
            val scale = 150
            // Each point is moved into screen space with an offset of (500, 600), so (1.0, -2.0)
            // lands at (650, 300).
            val nx = x * scale + 500
            val ny = y * scale + 600
            // draw line
            if (i != 0) {
                canvas.drawLine(lastX, lastY, nx, ny, paint)
            }
            lastX = nx
            lastY = ny
        }
    }


    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        drawPath(canvas)
    }

    /**
     * This only swaps the array and does not invalidate, so the new path appears on the next
     * redraw.
     */
    fun setCurrentPath(refinePath: FloatArray) {
        this.path = refinePath
    }

}
