/*
 * Overlay view that paints the latest bitmap from the top-left corner and then an optional line of
 * text above it. Each setter stores its value and requests a redraw.
 */
package com.alsavio.slam.utils

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.text.TextPaint
import android.util.AttributeSet
import android.util.Log
import android.view.View

import androidx.core.content.ContextCompat

class ViewOverLay(
    context: Context?,
    attributeSet: AttributeSet?
) : View(context, attributeSet) {

    /**
     * Holds the last non-null image passed to setImage, possibly already scaled to the view size.
     */
    private var bitmap: Bitmap? = null

    private val textPaint =
        TextPaint().apply {
            style = Paint.Style.FILL
            color =
                ContextCompat.getColor(context!!, android.R.color.holo_purple)
            strokeWidth = 10f
            textSize = 60f
            isFakeBoldText = true
        }

    private val linePaint = Paint().apply {
        style = Paint.Style.STROKE
        color =
            ContextCompat.getColor(context!!, android.R.color.holo_purple)
        strokeWidth = 5f
    }

    private var text: String? = null

    /**
     * A null bitmap keeps the previous image but still redraws. Scaling uses the current view
     * size, which is 0 before layout, so the bitmap is kept unscaled until then.
     */
    fun setImage(bmp: Bitmap?, isScale: Boolean = true) {
        bmp?.let {
            bitmap = if (isScale && width > 0 && height > 0) {
                Bitmap.createScaledBitmap(bmp, width, height, true)
            } else bmp
        }
        invalidate()
    }

    fun setText(str:String?){
        this.text = str
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        try {
            bitmap?.let {
                // When isScale is false or layout has not happened yet, the bitmap is drawn at its
                // own size and may be clipped.
                canvas.drawBitmap(it, 0f, 0f, Paint())
            }
            text?.let {
                // The baseline sits at y = 80, below the 60px text height, so the glyphs are not
                // cut off at the top.
                canvas.drawText(it, 0f, 80f, textPaint)
            }
        } catch (e: Exception) {
            // Drawing errors are logged instead of escaping onDraw.
            Log.e("ViewOverLay", "Failed to draw overlay", e)
        }
    }
}
