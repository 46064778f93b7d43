/*
 * Builds ConstraintLayout constraints through a small DSL. View.constrain runs a block on a
 * ConstraintAnchorHolder, then applyConstraints turns its four side anchors and width and height
 * into a new ConstraintSet applied to the parent. The side markers (leftSide etc.) and the infix
 * helpers set each anchor's target view, target side and margin. The SizeConstraint helpers store
 * sizes in px, converting dp by screen density. The view must already be a child of a
 * ConstraintLayout, and views without an id receive a generated one.
 */
package unnamed

import android.view.View
import android.widget.Button
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import com.autonavi.collection.camera.camera2module.OneSideConstraint
import com.autonavi.collection.camera.camera2module.SizeConstraint

// 各边的取值与 ConstraintSet 中的边常量一致
const val TOP = 3
const val BOTTOM = 4
const val LEFT = 1
const val RIGHT = 2

/** 在你的 View（或 Layout） 上调用，这里面写的尺寸、位置约束都将直接生效 */
inline fun View.constrain(block: ConstraintAnchorHolder.() -> Unit) {
    val lh = ConstraintAnchorHolder(this)
    lh.apply(block)
    applyConstraints(lh)
}

/**
 * Throws IllegalStateException when the view's parent is missing or is not a ConstraintLayout, so
 * add the view to its layout before calling constrain.
 */
fun applyConstraints(lh: ConstraintAnchorHolder) {
    // 检查是否存在约束布局 ConstraintLayout，必要！
    val parentLayout = lh.view.parent as? ConstraintLayout ?: throw
    IllegalStateException("View 需要添加到父布局中才能使用 Masonry！")
    // 主要是必须设置 ConstraintLayout 下当前 View 的 id 完成约束
    // 如果当前 id 还没有被设置，就给这个 View 设置一个 id
    var viewId = lh.view.id
    if (viewId == View.NO_ID) {
        viewId = View.generateViewId()
        lh.view.id = viewId
    }
    // 开始约束
    val cs = ConstraintSet()
    connectSide(parentLayout, cs, viewId, LEFT, lh.leftAnchor)
    connectSide(parentLayout, cs, viewId, RIGHT, lh.rightAnchor)
    connectSide(parentLayout, cs, viewId, TOP, lh.topAnchor)
    connectSide(parentLayout, cs, viewId, BOTTOM, lh.bottomAnchor)
    // The stored value is passed as is, so the px, dp, dpInt and sameAs helpers feed it directly.
    cs.constrainWidth(viewId, lh.widthDimension.value)
    cs.constrainHeight(viewId, lh.heightDimension.value)
    // 应用到布局中
    cs.applyTo(parentLayout)
}

/** 连接控件的具体某一面（side） */
fun connectSide(
    parent: ConstraintLayout,
    cs: ConstraintSet,
    viewId: Int,
    side: Int,
    anchor: OneSideConstraint
) {
    // An anchor without a target is skipped, leaving that side unconstrained.
    val targetView = anchor.target ?: return
    // 若目标 View 为顶层父布局则使用 parentId：
    val targetId = if (targetView == parent) {
        ConstraintLayout.LayoutParams.PARENT_ID
    } else {
        // 否则若为未设置 id 的控件，生成一个新 id 并应用到目标控件上
        if (targetView.id == View.NO_ID) {
            targetView.id = View.generateViewId()
        }
        targetView.id
    }
    // targetSide is forced non-null here; connectTo and connectToSide always set it together with
    // target.
    cs.connect(viewId, side, targetId, anchor.targetSide!!, anchor.margin)
}

/** 左侧标志物 */
val View.leftSide: IndexedView
    get() = IndexedView(LEFT, this)

/** 右侧标志物 */
val View.rightSide: IndexedView
    get() = IndexedView(RIGHT, this)

/** 底部标志物 */
val View.bottomSide: IndexedView
    get() = IndexedView(BOTTOM, this)

/** 顶部标志物 */
val View.topSide: IndexedView
    get() = IndexedView(TOP, this)

/** 将当前选定位置的概述连接到指定标志物 */
infix fun OneSideConstraint.connectToSide(side: IndexedView): OneSideConstraint {
    this.target = side.owner
    this.targetSide = side.tag
    return this
}

/** 将当前选定位置的概述连接到指定 View */
infix fun OneSideConstraint.connectTo(view: View): OneSideConstraint {
    this.target = view
    // Links to the same side of the target as the anchor's own side, e.g. left to left.
    this.targetSide = ownerSide
    return this
}

/** 四边约束到指定 View */
fun AnchorWrapper.attachAllTo(view: View): AnchorWrapper {
    // Margins already set on the anchors are kept.
    anchors.startAnchor connectTo view
    anchors.endAnchor connectTo view
    anchors.topAnchor connectTo view
    anchors.bottomAnchor connectTo view
    return this
}

infix fun OneSideConstraint.margin(margin: Int): OneSideConstraint {
    this.margin = margin
    return this
}

fun AnchorWrapper.marginAll(margin: Int): AnchorWrapper {
    anchors.startAnchor.margin = margin
    anchors.endAnchor.margin = margin
    anchors.topAnchor.margin = margin
    anchors.bottomAnchor.margin = margin
    return this
}

/** 以 dp 为单位设置尺寸 */
fun SizeConstraint.dp(size: Float): SizeConstraint {
    // Example: density 2.0 and size 8.5f give 17 px; toInt drops any fraction.
    this.value = (owner.resources.displayMetrics.density * size).toInt()
    return this
}

/** 以 dp 为单位设置尺寸 */
infix fun SizeConstraint.dpInt(size: Int): SizeConstraint {
    this.value = (owner.resources.displayMetrics.density * size).toInt()
    return this
}

/** 使用与另一尺寸相同的值 */
infix fun SizeConstraint.sameAs(another: SizeConstraint): SizeConstraint {
    // Copies the value at call time; later changes to another are not followed.
    this.value = another.value
    return this
}

/** 以 px 为单位设置尺寸 */
fun SizeConstraint.px(size: Int): SizeConstraint {
    this.value = size
    return this
}



// ------------------------- 一些便捷方法与扩展方法 ------------------------- //



/** 一些时候可能会用到 Button。这里提供了一个扩展方法，以便快速创建 */
inline fun ConstraintLayout.createButton(block: Button.() -> Unit): Button {
    // The button is added before block runs, so block can already constrain it inside this layout.
    val button = Button(context)
    addView(button)
    button.block()
    return button
}
