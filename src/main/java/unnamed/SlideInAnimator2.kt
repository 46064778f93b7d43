/*
 * Builds a single 400 ms animation that slides a view from an offset equal to the root view's
 * width back to its laid-out position, decelerating with factor 1.8.
 */
package unnamed

import android.animation.Animator
import android.animation.ObjectAnimator
import android.view.View
import android.view.animation.DecelerateInterpolator

/**
 * From右边滑动到Normal位置
 */
class SlideInAnimator2 : AnimatorFactory {
    override fun createAnimators(view: View): Array<Animator> {
        val animator = ObjectAnimator.ofFloat(view, "translationX", view.rootView.width.toFloat(), 0f)
        animator.duration = 400
        animator.interpolator = DecelerateInterpolator(1.8f)
        return arrayOf(animator)
    }
}
