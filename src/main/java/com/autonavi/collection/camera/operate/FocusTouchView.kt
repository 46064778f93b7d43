package com.autonavi.collection.camera.operate

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import androidx.annotation.MainThread

/**
 * 聚焦的view
 *
 */
class FocusTouchView : View {

    private val paintLazy = lazy { Paint() }
    private val paint get() = paintLazy.value

    private val strokeWidthLazy = lazy { 1 * resources.displayMetrics.density }
    private val strokeWidth get() = strokeWidthLazy.value

    var maxScale = 1.5f
    /**
     * Holds the running animation so the next showAt can cancel it; cleared when that animation
     * ends.
     */
    private var currentAnimator : Animator? = null

    constructor(context: Context?) : super(context) {}
    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {}
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
    }

    /**
     * Only sets alpha to 0 and leaves any running animation in place.
     */
    fun hide(){
        alpha = 0f
    }

    @MainThread
    fun showAt(x: Int, y: Int) {
        // Cancelling fires onAnimationEnd, which sets alpha to 0, so alpha is set back to 1 only
        // after this call.
        currentAnimator?.cancel()
        // The parent must use MarginLayoutParams, or this cast throws. Margins are offset by half
        // the measured size so the view is centred on (x, y): a width of 80 at x=200 gives
        // marginStart 160.
        layoutParams = (layoutParams as ViewGroup.MarginLayoutParams).apply {
            marginStart = x - this@FocusTouchView.measuredWidth / 2
            topMargin = y - this@FocusTouchView.measuredHeight / 2
        }
        alpha = 1f
        val animator = ValueAnimator.ofFloat(maxScale, 1f)
        animator.duration = 1000
        animator.addUpdateListener {
            (it.animatedValue as Float).also { value ->
                scaleX = value
                scaleY = value
                // Rotation follows the scale, turning from 540 degrees (at 1.5) down to 360.
                rotation = value * 360
            }
        }
        animator.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                currentAnimator = null
                alpha = 0f
            }
        })
        animator.start()
        currentAnimator = animator
    }

    override fun onDraw(tempCanvas: Canvas) {
        super.onDraw(tempCanvas)
        val cx = width / 2f
        val cy = height / 2f
        paint.style = Paint.Style.STROKE
        paint.strokeWidth = strokeWidth
        paint.color = Color.WHITE
        // The radius is reduced by the stroke width so the ring stays inside the bounds.
        tempCanvas.drawCircle(cx, cy, cx - strokeWidth, paint)
        // Each arm reaches a fifth of the width from the centre, so on a 100px view the cross
        // lines are 40px long.
        tempCanvas.drawLine(cx, cy - width / 5f, cx, cy + width / 5f, paint)
        tempCanvas.drawLine(cx - width / 5f, cy, cx + width / 5f, cy, paint)
    }
}
