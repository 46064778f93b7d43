/*
 * Bundles one anchor per side and two size constraints for a view, plus a helper built from this
 * holder and the view's ConstraintLayout parent. Construction throws IllegalStateException if the
 * view is detached or its parent is not a ConstraintLayout.
 */
package unnamed

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import com.autonavi.collection.camera.camera2module.OneSideConstraint
import com.autonavi.collection.camera.camera2module.SizeConstraint

class ConstraintAnchorHolder(owner: View) {
    val view: View = owner
    val topAnchor = OneSideConstraint(owner, ConstraintSet.TOP, null)
    val bottomAnchor = OneSideConstraint(owner, ConstraintSet.BOTTOM, null)
    val leftAnchor = OneSideConstraint(owner, ConstraintSet.LEFT, null)
    val rightAnchor = OneSideConstraint(owner, ConstraintSet.RIGHT, null)
    val widthDimension = SizeConstraint(owner)
    val heightDimension = SizeConstraint(owner)
    /**
     * Start and end are the same objects as left and right, so they map to left and right whatever
     * the layout direction.
     */
    val startAnchor: OneSideConstraint = leftAnchor
    val endAnchor: OneSideConstraint = rightAnchor
    /**
     * Initializers run in declaration order, so parent is not yet assigned when helper
     * receives this.
     */
    val helper = AnchorWrapper(this)
    /**
     * The as? cast yields null for both a missing parent and a wrong parent type, and the elvis
     * turns either case into the exception; the check runs after all anchors and the helper are
     * already built.
     */
    val parent: ConstraintLayout = (owner.parent as? ConstraintLayout)
        ?: throw IllegalStateException("$owner 没有父布局或者父布局不是 ConstraintLayout")

}
