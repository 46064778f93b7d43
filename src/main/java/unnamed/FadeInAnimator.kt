/*
 * Builds a single fade-in animation that raises a view's alpha from startAlpha to fully opaque
 * over 300 ms at constant speed.
 */
package unnamed

import android.animation.Animator
import android.animation.ObjectAnimator
import android.view.View
import android.view.animation.LinearInterpolator

/**
 * 渐显动画
 *
 * @param startAlpha 渐显的起始 alpha
 */
class FadeInAnimator @JvmOverloads constructor(
    private val startAlpha: Float = DEFAULT_START_ALPHA
) : AnimatorFactory {

    override fun createAnimators(view: View): Array<Animator> {
        return arrayOf(
            ObjectAnimator.ofFloat(view, "alpha", startAlpha, 1f).let { animation ->
                animation.duration = 300
                animation.interpolator = LinearInterpolator()
                animation
            }
        )
    }

    companion object {
        const val DEFAULT_START_ALPHA = 0f
    }
}
