/*
 * A small builder for ConstraintLayout constraints. View.aligns runs a block against a
 * ConstraintMake, which records per-side targets and margins through OneSideConstraint and sizes
 * through SizeConstraint. applyConstraints then turns that record into a fresh ConstraintSet and
 * applies it to the view's parent. Side values let one side be linked to a chosen side of another
 * view. The view must already be inside a ConstraintLayout before aligns is called.
 */
package com.autonavi.collection.camera.support.utils

import android.view.View
import android.widget.Button
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet

const val SIDE_LEFT = ConstraintSet.LEFT
const val SIDE_RIGHT = ConstraintSet.RIGHT
const val SIDE_TOP = ConstraintSet.TOP
const val SIDE_BOTTOM = ConstraintSet.BOTTOM

/**
 * Used with to(side) to link to this particular edge rather than to the same edge as the owner.
 */
val View.leftSide get() = Side(ConstraintSet.LEFT, this)

val View.rightSide get() = Side(ConstraintSet.RIGHT, this)

val View.topSide get() = Side(ConstraintSet.TOP, this)

val View.bottomSide get() = Side(ConstraintSet.BOTTOM, this)

fun SizeConstraint.px(px: Int) = apply {
    value = px
}

/**
 * Truncates, so 16 dp at density 2.75 gives 44 px.
 */
fun SizeConstraint.dp(dp: Int) = apply {
    value = (owner.resources.displayMetrics.density * dp).toInt()
}

fun SizeConstraint.dp(dp: Float) = apply {
    value = (owner.resources.displayMetrics.density * dp).toInt()
}

fun SizeConstraint.equal(another: SizeConstraint) = apply {
    value = another.value
}

fun OneSideConstraint.margin(px: Int) = apply {
    margin = px
}

/**
 * Links to the same side of the target, so a left side goes to the target's left.
 */
fun OneSideConstraint.to(view: View) = apply {
    target = view
    targetSide = ownerSide
}

fun OneSideConstraint.to(side: Side) = apply {
    target = side.owner
    targetSide = side.type
}

/**
 * 边缘贴合
 */
fun HorizontalConstraint.of(view: View) = apply {
    make.start.to(view)
    make.end.to(view)
}

fun HorizontalConstraint.margin(px: Int) = apply {
    make.start.margin(px)
    make.end.margin(px)
}

fun CenterConstraint.of(view: View) = apply {
    make.start.to(view)
    make.end.to(view)
    make.top.to(view)
    make.bottom.to(view)
}

fun CenterConstraint.margin(px: Int) = apply {
    make.start.margin(px)
    make.end.margin(px)
    make.top.margin(px)
    make.bottom.margin(px)
}

/**
 * The button is added before the block runs, so the block can call aligns, which needs a parent.
 */
fun ConstraintLayout.newButton(block: Button.() -> Unit) = Button(context).also {
    addView(it)
    it.block()
}

fun View.aligns(block: ConstraintMake.() -> Unit) {
    val make = ConstraintMake(this).also {
        it.block()
    }
    applyConstraints(make)
}

private fun applyConstraints(make: ConstraintMake) {
    // Constraints can only be applied through a parent ConstraintLayout, so any other parent, or
    // none, throws.
    val layout = make.owner.parent as? ConstraintLayout ?: throw IllegalStateException("View 需要添加到父布局中才能使用 Masonry！")

    // ConstraintSet addresses views by id, so a view without one gets a generated id before it is
    // connected.
    val thisId = if (make.owner.id == View.NO_ID) {
        View.generateViewId().also { make.owner.id = it }
    } else {
        make.owner.id
    }
    // A new, empty set is used rather than a clone of the layout's, so only what this make
    // recorded is written.
    val set = ConstraintSet()

    fun setupConstraint(side: Int, constraint: OneSideConstraint) {
        val targetId = constraint.target
        if (targetId != null) {
            val id = when (targetId) {
                // The parent layout itself must be referred to as PARENT_ID, not by its own id.
                layout -> ConstraintSet.PARENT_ID
                else -> {
                    if (targetId.id == View.NO_ID) {
                        targetId.id = View.generateViewId()
                        targetId.id
                    } else {
                        targetId.id
                    }
                }
            }
            set.connect(thisId, side, id, constraint.targetSide!!, constraint.margin)
        }
    }

    setupConstraint(SIDE_LEFT, make.left)
    setupConstraint(SIDE_RIGHT, make.right)
    setupConstraint(SIDE_TOP, make.top)
    setupConstraint(SIDE_BOTTOM, make.bottom)

    // A value left at 0 is ConstraintSet's match-constraint size, so the view stretches between
    // its connected sides.
    set.constrainWidth(thisId, make.width.value)
    set.constrainHeight(thisId, make.height.value)

    set.applyTo(layout)

}
