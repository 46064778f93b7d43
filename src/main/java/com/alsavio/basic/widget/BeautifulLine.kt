/*
 * A line view that shows a color, either set at once with applyColor or swept in by animateColor.
 * In animateColor, the inner lineView in the new color grows from its left edge over the old color
 * left on this view's background. lineView is looked up in onAfterInit and its pivot set in
 * initData, so both must run before either color method is called.
 */
package com.alsavio.basic.widget

import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.annotation.ColorInt
import unnamed.ColorUtil
import unnamed.R

class BeautifulLine : GGCView {

    @ColorInt
    var color = ColorUtil.defaultColor

    lateinit var lineView: View

    constructor(context: Context?) : super(context)
    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    override fun getLayoutId(): Int {
        return R.layout.view_beautiful_line
    }

    override fun onAfterInit() {
        lineView = findViewById(R.id.lineView)
    }

    override fun initListeners() {
    }

    override fun initData() {
        lineView.apply {
            pivotX = 0f
        }
    }

    override fun parseAttributes(attrs: AttributeSet) {

    }

    fun animateColor(@ColorInt newColor: Int) {
        setBackgroundColor(color)
        color = newColor
        lineView.setBackgroundColor(newColor)
        ValueAnimator.ofFloat(0f, 1f).apply {
            duration = 300
            addUpdateListener {
                // A later animateColor call replaces color, so this older animator stops writing
                // scaleX and leaves the newer one in control.
                if (newColor != color) {
                    return@addUpdateListener
                }
                lineView.scaleX = it.animatedValue.let {
                    it as Float
                    it
                }
            }
        }.start()
    }

    fun applyColor(@ColorInt newColor: Int) {
        setBackgroundColor(newColor)
        lineView.setBackgroundColor(newColor)
        color = newColor
    }
}
