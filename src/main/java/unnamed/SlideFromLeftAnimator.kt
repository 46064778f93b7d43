/*
 * Supplies a single animator that slides a view in from the left over 400 ms, slowing as it
 * arrives.
 */
package unnamed

import android.animation.Animator
import android.animation.ObjectAnimator
import android.view.View
import android.view.animation.DecelerateInterpolator

/**
 * 从左侧滑动入
 */
class SlideFromLeftAnimator : AnimatorFactory {

    override fun createAnimators(view: View): Array<Animator> {
        // The view starts one root-view width to the left, so a root width of 0 gives no visible
        // slide.
        val animator = ObjectAnimator.ofFloat(view, "translationX", -view.rootView.width.toFloat(), 0f)
        animator.duration = 400
        animator.interpolator = DecelerateInterpolator(1.8f)
        return arrayOf(animator)
    }


}
