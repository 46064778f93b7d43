/*
 * Forms a small layout DSL. View.aligns builds a ConstraintMake, runs the caller's block on it,
 * and then applies the result. The extension functions on OneSideConstraint, SizeConstraint and
 * CenterConstraint change those objects and return them, so calls can be chained. applyConstraints
 * then writes one View's four sides and its size into a new ConstraintSet and applies that set to
 * the parent.
 */
package com.autonavi.collection.camera.camera2module

import android.view.View
import android.widget.Button
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet

/**
 * These values equal ConstraintSet.LEFT, RIGHT, TOP and BOTTOM (1 to 4), so a targetSide is passed
 * to connect without any mapping.
 */
const val SIDE_LEFT = 1
const val SIDE_RIGHT = 2
const val SIDE_TOP = 3
const val SIDE_BOTTOM = 4

/**
 * 添加相对于父 ConstraintLayout 的约束。
 * [block] 传入约束配置。
 */
fun View.aligns(block: ConstraintMake.() -> Unit) {
    val make = ConstraintMake(this)
    block.invoke(make)
    applyConstraints(make)
}

/**
 * 应用约束
 */
private fun applyConstraints(make: ConstraintMake) {
    val parent = make.owner.parent as? ConstraintLayout
        ?: throw IllegalStateException("View 需要添加到父布局中才能使用 Masonry！")
    // ConstraintSet keys constraints by view id, so a View without an id is given a generated one
    // first.
    val currentId =
        if (make.owner.id == View.NO_ID) View.generateViewId().also { make.owner.id = it }
        else make.owner.id
    // The set starts empty instead of being cloned from the parent's current constraints.
    val constraintSet = ConstraintSet()

    // 处理一侧的约束
    fun connectSideConstraint(onwerSide: Int, constraint: OneSideConstraint) {
        // A side whose target was never set through to() is skipped and gets no connection.
        val target = constraint.target ?: return
        // The parent itself is addressed as PARENT_ID, and any other target View is given an id if
        // it has none.
        val targetId =
            if (target == parent) ConstraintSet.PARENT_ID else {
                if (target.id == View.NO_ID) {
                    target.id = View.generateViewId()
                }
                target.id
            }

        // targetSide is non-null here because both to() overloads set it together with target.
        constraintSet.connect(
            currentId, onwerSide,
            targetId, constraint.targetSide!!,
            constraint.margin
        )
    }

    // 左侧约束
    connectSideConstraint(ConstraintSet.LEFT, make.left)

    // 右侧约束
    connectSideConstraint(ConstraintSet.RIGHT, make.right)

    // 顶部约束
    connectSideConstraint(ConstraintSet.TOP, make.top)

    // 底部约束
    connectSideConstraint(ConstraintSet.BOTTOM, make.bottom)

    // 宽度
    constraintSet.constrainWidth(currentId, make.width.value)
    
    // 高度
    constraintSet.constrainHeight(currentId, make.height.value)

    // width and height stay 0 unless set, and 0 is ConstraintSet.MATCH_CONSTRAINT, so an unset
    // size stretches between the connected sides.
    constraintSet.applyTo(parent)
}

/**
 * 获取指定 View 的顶部约束，可以直接作为 set Target
 */
val View.topSide: Side
    get() = Side(SIDE_TOP, this)

/**
 * 获取指定 View 的底部约束，可以直接作为 set Target
 */
val View.bottomSide: Side
    get() = Side(SIDE_BOTTOM, this)

/**
 * 获取指定 View 的左边侧约束，可以直接作为 set Target
 */
val View.leftSide: Side
    get() = Side(SIDE_LEFT, this)

/**
 * 获取指定 View 的右侧约束，可以直接作为 set Target
 */
val View.rightSide: Side
    get() = Side(SIDE_RIGHT, this)

/**
 * 添加约束时，快速创建 Button
 */
fun ConstraintLayout.newButton(block: Button.() -> Unit): Button {
    return Button(context).also {
        // The button is added before the block runs, so an aligns call inside the block can find
        // its ConstraintLayout parent.
        addView(it)
        it.block()
    }
}

/**
 * 设置对齐时的目标
 */
fun OneSideConstraint.to(view: View): OneSideConstraint {
    target = view
    // Matches the same side of the target. For example, left.to(v) joins the owner's left edge to
    // v's left edge.
    targetSide = ownerSide
    return this
}

/**
 * 设置对齐时的目标
 * 与 OneSideConstraint.to(View) 有区别，可以设置对齐目标 View 的任意一侧
 */
fun OneSideConstraint.to(side: Side): OneSideConstraint {
    target = side.owner
    // Allows a different side of the target. For example, top.to(v.bottomSide) places the owner
    // below v.
    targetSide = side.type
    return this
}

/**
 * 设置 constraint 的 margin 值
 */
fun OneSideConstraint.margin(px: Int): OneSideConstraint {
    margin = px
    return this
}

/**
 * 以 px 设置尺寸
 */
fun SizeConstraint.px(px: Int): SizeConstraint {
    value = px
    return this
}

fun SizeConstraint.dp(dp: Int): SizeConstraint {
    // The result is truncated, not rounded. With density 2.75 and 10 dp, 27.5 becomes 27 px.
    value = (owner.resources.displayMetrics.density * dp).toInt()
    return this
}

/**
 * 与某个 SizeConstraint 相等
 */
fun SizeConstraint.equal(another: SizeConstraint): SizeConstraint {
    // Copies the value at the time of the call, so later changes to another are not picked up.
    value = another.value
    return this
}

fun SizeConstraint.dp(dp: Float): SizeConstraint {
    value = (owner.resources.displayMetrics.density * dp).toInt()
    return this
}

fun CenterConstraint.margin(px: Int): CenterConstraint {
    make.start.margin = px
    make.end.margin = px
    make.top.margin = px
    make.bottom.margin = px
    return this
}

/**
 * 居中到指定的 View
 */
fun CenterConstraint.of(view: View): CenterConstraint {
    // Joins each side to the same side of view. Pulling both opposite pairs centers the owner on
    // view.
    make.start.to(view)
    make.end.to(view)
    make.top.to(view)
    make.bottom.to(view)
    return this
}
