/*
 * Builds two ObjectAnimators that grow a view's scaleX and scaleY from startScale to 1 over 300 ms
 * with deceleration. They are returned unstarted, so the caller decides how to play them.
 */
package unnamed

import android.animation.Animator
import android.animation.ObjectAnimator
import android.view.View
import android.view.animation.DecelerateInterpolator

/**
 * Scales a view in on both axes from [startScale] to full size.
 */
class ScaleInAnimator @JvmOverloads constructor(
    @JvmField val startScale: Float = DEFAULT_START_SCALE
) : AnimatorFactory {


    override fun createAnimators(view: View): Array<Animator> {
        // With the default 0.5, the view starts at half size on both axes.
        val scaleX = ObjectAnimator.ofFloat(view, "scaleX", startScale, 1f)
        scaleX.duration = 300
        scaleX.interpolator = DecelerateInterpolator()

        val scaleY = ObjectAnimator.ofFloat(view, "scaleY", startScale, 1f)
        scaleY.duration = 300
        scaleY.interpolator = DecelerateInterpolator()

        return arrayOf(scaleX, scaleY)
    }

    companion object {

        const val DEFAULT_START_SCALE = 0.5f
    }
}
