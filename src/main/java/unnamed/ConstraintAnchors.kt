/*
 * Holds the four edge anchors and two size dimensions used to constrain one view inside a
 * ConstraintLayout. start and end are the same objects as left and right.
 */
package unnamed

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet.BOTTOM
import androidx.constraintlayout.widget.ConstraintSet.LEFT
import androidx.constraintlayout.widget.ConstraintSet.RIGHT
import androidx.constraintlayout.widget.ConstraintSet.TOP

class ConstraintAnchors(val owner: View) {
    val top = ConstraintAnchor(owner, TOP, null)
    val bottom = ConstraintAnchor(owner, BOTTOM, null)
    val left = ConstraintAnchor(owner, LEFT, null)
    val right = ConstraintAnchor(owner, RIGHT, null)

    val width = ConstraintDimension(owner)
    val height = ConstraintDimension(owner)

    val start = left
    val end = right

    val state = MakeHolder(this)
    val barrier = MakerHolder(this)
    val parentLayout: ConstraintLayout

    init {
        // Construction throws IllegalStateException if the view has no parent yet or its parent is
        // another layout type.
        parentLayout = (owner.parent as? ConstraintLayout) ?: error(
            "$owner 没有父布局或者父布局不是 ConstraintLayout")
    }
}
