/*
 * Switches a line's colour either at once or with a 300 ms sweep. During the sweep, the view's own
 * background keeps the old colour while the child lineView, already painted in the new colour,
 * grows horizontally from its left edge. The color field holds the latest target, and each running
 * animation compares against it so that a stale sweep stops driving the line. onInitSubViews must
 * run before any sweep so that scaling starts at the left.
 */
package com.autonavi.floor.android.ui.widget

import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.annotation.ColorInt
import com.autonavi.floor.android.R
import com.autonavi.floor.android.ui.Colors

class BeautifulLine : GGCView {
    /**
     * The last requested colour. animateChangeColor paints the background with this value before
     * overwriting it, so it acts as the "old" colour of the next sweep.
     */
    @ColorInt var color = Colors.colorPrimary

    override fun onInitSelf() {

    }

    override fun onFindSubViews() {

    }

    override fun onReadAttributeSet(attrs: AttributeSet) {

    }

    override fun layoutID(): Int {
        return R.layout.view_beautiful_line
    }

    constructor(context: Context?) : super(context)
    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    /**
     * 带动画的切换颜色
     *
     * @param color 最终颜色
     */
    fun animateChangeColor(@ColorInt color: Int) {
        // 先将背景改为旧颜色
        setBackgroundColor(this.color)

        // 再将线条改为新颜色
        this.color = color
        val lineView = findViewById<View>(R.id.lineView)
        lineView.setBackgroundColor(color)
        // The animated fraction goes from 0 to 1 and is written straight into scaleX, so the
        // new-colour line widens from nothing to full width over the 300 ms.
        val animator = ValueAnimator.ofFloat(0f, 1f)
        animator.duration = 300
        animator.addUpdateListener(object : ValueAnimator.AnimatorUpdateListener {
            override fun onAnimationUpdate(animation: ValueAnimator) {
                // 颜色已被再次修改时不再更新旧动画
                if (color != this@BeautifulLine.color) {
                    return
                }
                val fraction = animation.getAnimatedValue() as Float
                val lineView = findViewById<View>(R.id.lineView)
                lineView.scaleX = fraction
            }
        })
        animator.start()
    }

    /**
     * 直接切换颜色
     *
     * @param color 最终颜色
     */
    fun changeColor(@ColorInt color: Int) {
        // Background and line take the same colour, so whatever scale the line is at leaves no
        // visible old colour.
        setBackgroundColor(color)
        val lineView = findViewById<View>(R.id.lineView)
        lineView.setBackgroundColor(color)
        this.color = color
    }

    override fun onInitSubViews() {
        val lineView = findViewById<View>(R.id.lineView)
        // A zero pivot anchors scaleX at the left edge, so the sweep grows rightward instead of
        // from the centre.
        lineView.pivotX = 0f
    }
}
