/*
 * Collects the constraint helpers for one view whose parent must be a ConstraintLayout.
 * Construction fails at once with IllegalStateException when the view has no parent or another
 * parent type.
 */
package com.autonavi.collection.camera.support.utils

import android.view.View

import androidx.constraintlayout.widget.ConstraintLayout

class ConstraintMake internal constructor(val owner: View) {

    val parent: ConstraintLayout

    val top = OneSideConstraint(owner, ConstraintLayout.LayoutParams.TOP, null)

    val bottom = OneSideConstraint(owner, ConstraintLayout.LayoutParams.BOTTOM, null)

    val left = OneSideConstraint(owner, ConstraintLayout.LayoutParams.LEFT, null)

    val right = OneSideConstraint(owner, ConstraintLayout.LayoutParams.RIGHT, null)

    val width = SizeConstraint(owner)

    val height = SizeConstraint(owner)

    /**
     * start and end are the same objects as left and right, so changing one changes the other.
     */
    val start = left

    val end = right

    val center = CenterConstraint(this)

    val horizontal = HorizontalConstraint(this)

    init {
        // The check runs after the initializers above, so they must not read parent.
        this.parent = owner.parent as? ConstraintLayout ?: throw IllegalStateException("$owner 没有父布局或者父布局不是 ConstraintLayout")
    }
}
