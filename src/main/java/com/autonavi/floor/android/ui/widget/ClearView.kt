/*
 * Drives a clear icon through animated show and hide by scaling the whole view between 0 and 1
 * over 300 ms, while the icon's visibility is switched separately. The showing field records the
 * most recent request. Each animator checks it on every frame and skips frames that no longer
 * match, so a later call takes over from one still running. hide sets the icon GONE at the end
 * only if no show came in meanwhile. The Immediately variants set the state at once with no
 * animation.
 */
package com.autonavi.floor.android.ui.widget

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView

import unnamed.ResourceIds
import unnamed.ViewStyles
import unnamed.applyStyle
import unnamed.hide
import unnamed.show

class ClearView : GGCView {

    constructor(context: Context?) : super(context)

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    override fun getLayoutId(): Int {
        return ResourceIds.layout.view_clear
    }

    override fun initAttributes(attrs: AttributeSet) {

    }

    override fun bindListeners() {

    }

    override fun initViews() {

    }

    override fun setupViews() {
        val imageView = findViewById<ImageView>(ResourceIds.id.clearImageView)
        imageView.applyStyle(ViewStyles.DEFAULT, 22f, 0, 24f)
    }

    /**
     * Latest requested state; every animator reads it to tell whether it is still the current one.
     */
    var showing: Boolean? = null
    fun show() {
        val imageView = findViewById<ImageView>(ResourceIds.id.clearImageView)
        imageView.visibility = VISIBLE
        showing = true;
        // Scale goes from 0 to 1 in 300 ms; with the default interpolator, at 150 ms the value is
        // 0.5.
        val valueAnimator = ValueAnimator.ofFloat(0f, 1f)
        valueAnimator.duration = 300L
        // If hide is called mid-animation, showing turns false and this animator stops applying
        // frames, leaving the hide animator in control of scale.
        valueAnimator.addUpdateListener { animator ->
            if (!showing!!) return@addUpdateListener
            val animatedValue = animator.animatedValue as Float
            scaleX = animatedValue
            scaleY = animatedValue
        }
        valueAnimator.start()
    }

    fun hide() {
        showing = false;
        val valueAnimator = ValueAnimator.ofFloat(1f, 0f)
        valueAnimator.duration = 300L
        valueAnimator.addUpdateListener { animator ->
            if (showing!!) return@addUpdateListener
            val animatedValue = animator.animatedValue as Float
            scaleX = animatedValue
            scaleY = animatedValue
        }
        valueAnimator.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator?) {
                // A show() during the 300 ms shrink sets showing back to true; without this check
                // the icon would be hidden even though a show was requested.
                if (!showing!!) {
                    val imageView = findViewById<ImageView>(ResourceIds.id.clearImageView)
                    imageView.visibility = View.GONE
                }
            }
        })
        valueAnimator.start()
    }
    /**
     * Also restores full scale, since a finished hide leaves the view scaled to 0.
     */
    fun showImmediately() {
        showing = true;
        scaleX = 1f
        scaleY = 1f
        val imageView = findViewById<ImageView>(ResourceIds.id.clearImageView)
        imageView.show()
    }
    /**
     * Unlike showImmediately this leaves scale untouched; any running show animator stops applying
     * frames because showing is now false.
     */
    fun hideImmediately() {
        showing = false;
        val imageView = findViewById<ImageView>(ResourceIds.id.clearImageView)
        imageView.hide()
    }
}
