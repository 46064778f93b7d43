/*
 * Creates one 400 ms animator that slides a view up from one measured height below to its resting
 * position, slowing near the end.
 */
package unnamed

import android.animation.Animator
import android.animation.ObjectAnimator
import android.view.View
import android.view.animation.DecelerateInterpolator

class SlideInAnimator : AnimatorFactory {
    /**
     * measuredHeight is read at this call, so an unmeasured view starts at 0 and does not move.
     */
    override fun createAnimators(view: View): Array<Animator> {
        return arrayOf(
            ObjectAnimator.ofFloat(view, "translationY", view.measuredHeight.toFloat(), 0f)
                .apply {
                    duration = 400
                    interpolator = DecelerateInterpolator(1.3f)
                }
        )
    }
}
