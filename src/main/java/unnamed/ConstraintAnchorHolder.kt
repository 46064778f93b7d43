package unnamed

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet

class ConstraintAnchorHolder(owner: View) {
    val view: View = owner
    val topAnchor = ConstraintAnchor(owner, ConstraintSet.TOP, null)
    val bottomAnchor = ConstraintAnchor(owner, ConstraintSet.BOTTOM, null)
    val leftAnchor = ConstraintAnchor(owner, ConstraintSet.LEFT, null)
    val rightAnchor = ConstraintAnchor(owner, ConstraintSet.RIGHT, null)
    val widthDimension = ViewOwnerState(owner)
    val heightDimension = ViewOwnerState(owner)
    /**
     * Start and end are the same objects as left and right.
     */
    val startAnchor: ConstraintAnchor = leftAnchor
    val endAnchor: ConstraintAnchor = rightAnchor
    /**
     * Initializers run in declaration order, so constraintLayout is not yet assigned when helper
     * receives this.
     */
    val helper = ConstraintHelper(this)
    /**
     * Throws while this holder is being built unless owner is already attached to a
     * ConstraintLayout, so create it only after adding the view to that parent.
     */
    val constraintLayout: ConstraintLayout = (owner.parent as? ConstraintLayout)
        ?: throw IllegalStateException("$owner 没有父布局或者父布局不是 ConstraintLayout")

}
