/*
 * Collects the per-side and size settings for one View that Masonry's aligns fills in and then
 * turns into a ConstraintSet. Because start and end are the same objects as left and right,
 * setting a margin or target on either name changes both. CenterConstraint gets this instance so
 * it can set all four sides at once.
 */
package com.autonavi.collection.camera.camera2module

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout

/**
 * 管理当前 View 作为目标 View 的约束
 */
class ConstraintMake(val owner: View) {

    /**
     * Checked when the object is built, so aligns fails before its block runs if the View has not
     * been added to a ConstraintLayout.
     */
    val parent: ConstraintLayout = (owner.parent as? ConstraintLayout
        ?: throw IllegalStateException("$owner 没有父布局或者父布局不是 ConstraintLayout"))

    /**
     * 顶端约束
     */
    val top: OneSideConstraint = OneSideConstraint(owner, SIDE_TOP)

    /**
     * 底部约束
     */
    val bottom: OneSideConstraint = OneSideConstraint(owner, SIDE_BOTTOM)

    /**
     * 左侧约束
     */
    val left: OneSideConstraint = OneSideConstraint(owner, SIDE_LEFT)

    /**
     * 右侧约束
     */
    val right: OneSideConstraint = OneSideConstraint(owner, SIDE_RIGHT)

    /**
     * 头部约束
     */
    val start: OneSideConstraint = left

    /**
     * 尾部约束
     */
    val end: OneSideConstraint = right

    /**
     * 宽度
     */
    val width: SizeConstraint = SizeConstraint(owner)

    /**
     * 高度
     */
    val height: SizeConstraint = SizeConstraint(owner)

    /**
     * 水平和垂直居中
     */
    val center: CenterConstraint = CenterConstraint(this)
}
