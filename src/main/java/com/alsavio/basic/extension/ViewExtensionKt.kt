@file:JvmName("ViewExtensionKt")

package com.alsavio.basic.extension

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.graphics.Color
import android.graphics.Rect
import android.graphics.drawable.StateListDrawable
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import androidx.core.view.ViewCompat
import unnamed.ClickActionWrapper
import unnamed.GradientBuilder
import unnamed.RippleDrawables
import unnamed.RoundDrawableHelper

/**
 * View 扩展函数。
 *
 * 我们把 View 常见操作封装成扩展函数，让 Kotlin 调用更像原生能力：
 * - View 尺寸：匹配父容器/匹配内容、宽高设置、px/dp 转换、尺寸变化回调
 * - View 显隐：显示/隐藏/带动画
 * - View 间距：margin/padding，尤其是 marginStart/marginEnd（RTL 相关）
 * - View 背景：圆角、描边、渐变、波纹、按启用状态切换
 * - View 点击：点击事件
 * - View 可见性监听
 *
 * 注意：这些扩展大多直接操作 [View.layoutParams]，务必确保 [View] 已被添加到父容器中，
 * 否则 LayoutParams 可能为 null。
 */


// ---------------- View 尺寸：匹配父容器/匹配内容 ----------------

/** 让 View 的高度变成 MATCH_PARENT（匹配父容器） */
fun View.matchParentHeight() {
    // This throws if the view has no layoutParams yet. Reassigning layoutParams makes the view
    // request a new layout.
    layoutParams.also {
        it.height = ViewGroup.LayoutParams.MATCH_PARENT
        layoutParams = it
    }
}

/** 让 View 的高度变成 WRAP_CONTENT（按内容高度） */
fun View.wrapContentHeight() {
    layoutParams.also {
        it.height = ViewGroup.LayoutParams.WRAP_CONTENT
        layoutParams = it
    }
}

/** 让 View 的宽度变成 MATCH_PARENT（匹配父容器） */
fun View.matchParentWidth() {
    layoutParams.also {
        it.width = ViewGroup.LayoutParams.MATCH_PARENT
        layoutParams = it
    }
}

/** 让 View 的宽度变成 WRAP_CONTENT（按内容宽度） */
fun View.wrapContentWidth() {
    layoutParams.also {
        it.width = ViewGroup.LayoutParams.WRAP_CONTENT
        layoutParams = it
    }
}

// ---------------- View 可见性与动画 ----------------

/** 可见性：把 Boolean 映射成 Android 原生的 visibility 常量 */
fun View.applyVisibility(visible: Boolean) {
    visibility = if (visible) View.VISIBLE else View.GONE
}

/** 可见性：true 为 VISIBLE，false 为 GONE */
fun setVisibleFlag(view: View, visible: Boolean) {
    view.applyVisibility(visible)
}

/** 可见性：true 为 VISIBLE，false 为 GONE */
fun View.setVisible(visible: Boolean) {
    applyVisibility(visible)
}

/** 显示 View：visibility = VISIBLE */
fun View.show() {
    visibility = View.VISIBLE
}

/** 隐藏 View：visibility = GONE（注意 GONE 不占用布局空间） */
fun View.hide() {
    visibility = View.GONE
}

/** 判断 View 自身是否处于 VISIBLE 状态（不检查父容器） */
fun View.isVisible(): Boolean {
    return visibility == View.VISIBLE
}

/**
 * 把 View 设为 GONE（不显示且不占用布局空间）。
 */
fun View.setGone() {
    visibility = View.GONE
}

/**
 * 从父容器里移除自己（如果当前 parent 是 ViewGroup）。
 *
 * 常用于需要“真正移除 View”而不是仅仅 GONE 的场景。
 */
fun View.removeFromParent() {
    (parent as? ViewGroup)?.removeView(this)
}

/**
 * 隐藏动画：alpha 从 1f 渐变到 0f，然后把 visibility 置为 GONE。
 *
 * @param onEnd 动画结束回调（例如隐藏完成后，需要再做什么业务）
 */
fun View.fadeOut(
    duration: Long = 50,
    onEnd: (() -> Unit)? = null
) {
    // An already GONE view returns without animating, and onEnd is never called.
    if (this.visibility == View.GONE) return

    // The fade always starts from alpha 1, whatever the current alpha is.
    val animator: ObjectAnimator =
        ObjectAnimator.ofFloat(this, "alpha", 1f, 0f)

    animator.duration = duration
    animator.addListener(object : AnimatorListenerAdapter() {
        override fun onAnimationEnd(animation: Animator) {
            // Alpha is left at 0 here. A later show() only changes visibility, so the view stays
            // transparent unless alpha is reset or fadeIn is used.
            this@fadeOut.visibility = View.GONE
            onEnd?.invoke()
        }
    })
    animator.start()
}

/**
 * 显示动画：先把 visibility 置为 VISIBLE，再让 alpha 从 0f 渐变到 1f。
 *
 * @param onEnd 动画结束回调
 */
fun View.fadeIn(
    duration: Long = 50,
    onEnd: (() -> Unit)? = null
) {
    // Visibility is set before the animation starts so the fade can be seen. Alpha jumps to 0 at
    // the first frame.
    this.visibility = View.VISIBLE

    val animator: ObjectAnimator =
        ObjectAnimator.ofFloat(this, "alpha", 0f, 1f)

    animator.duration = duration
    animator.addListener(object : AnimatorListenerAdapter() {
        override fun onAnimationEnd(animation: Animator) {
            this@fadeIn.visibility = View.VISIBLE
            onEnd?.invoke()
        }
    })
    animator.start()
}

/** 同时设置 X/Y 方向的缩放 */
fun View.setScale(scale: Float) {
    scaleX = scale
    scaleY = scale
}


// ---------------- View 尺寸变化与尺寸工具 ----------------

/**
 * 监听 View 尺寸变化。
 *
 * 内部使用 [View.OnLayoutChangeListener]，只在 (bottom - top) 发生变化时回调。
 */
fun View.setOnSizeChangeListener(listener: (oldHeight: Int, newHeight: Int) -> Unit) {
    // Only height is compared, so width-only changes never fire. Each call adds another listener,
    // and none is removed here.
    addOnLayoutChangeListener { v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom ->
        val oldHeight = oldBottom - oldTop
        val newHeight = bottom - top
        if (oldHeight != newHeight) {
            listener(oldHeight, newHeight)
        }
    }
}

/**
 * 依据设备屏幕密度，将 dp（density-independent pixel）转换为 px（像素）。
 */
fun View.dpToPx(dp: Float): Int =
    (resources.displayMetrics.density * dp).toInt()

/**
 * dpToPx 的整数版本。
 */
fun View.dpToPxInt(dp: Int): Int =
    (resources.displayMetrics.density * dp).toInt()

/**
 * 设置 View 高度：按 dp -> px 转换。
 */
fun View.setHeightDp(dp: Float) {
    setHeightPx(dpToPx(dp))
}

/**
 * 设置 View 宽度：按 dp -> px 转换。
 */
fun View.setWidthDp(dp: Float) {
    setWidthPx(dpToPx(dp))
}

/**
 * 设置 View 高度：直接修改 layoutParams.height。
 */
fun View.setHeightPx(height: Int) {
    // Same precondition as above: layoutParams must already be set.
    layoutParams = layoutParams.apply {
        this.height = height
    }
}

/**
 * 设置 View 宽度：直接修改 layoutParams.width。
 */
fun View.setWidthPx(width: Int) {
    layoutParams = layoutParams.apply {
        this.width = width
    }
}

/**
 * 让子 View 以 MATCH_PARENT 的方式铺满当前 ViewGroup（快捷添加）。
 */
fun ViewGroup.addFullSizeChild(view: View) {
    addView(
        view,
        ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
    )
}

// ---------------- View 间距（margin/padding） ----------------

/** [setMargins] 中表示“不修改该方向 margin”的取值 */
const val UNSET = Int.MIN_VALUE

/**
 * 一次性设置所有 margin（传 [UNSET] 表示不修改，保持原值）。
 *
 * 正确性要求：View.layoutParams 必须是 ViewGroup.MarginLayoutParams，否则会被 `as?` 转换为 null 并直接 return。
 */
fun View.setMargins(
    start: Int,
    top: Int,
    end: Int,
    bottom: Int
) {
    // Nothing happens if layoutParams is null or not MarginLayoutParams.
    val margins = this.layoutParams as? ViewGroup.MarginLayoutParams ?: return
    if (top != UNSET) margins.topMargin = top
    // Start and end are relative margins, so they map to left or right depending on layout
    // direction.
    if (start != UNSET) margins.marginStart = start
    if (end != UNSET) margins.marginEnd = end
    if (bottom != UNSET) margins.bottomMargin = bottom
    // Reassigning layoutParams already requests layout, so the extra requestLayout is a second
    // request.
    this.layoutParams = margins
    this.requestLayout()
}

/**
 * 仅设置 marginStart。
 */
fun View.setMarginStart(marginStart: Int) {
    val margins = this.layoutParams as? ViewGroup.MarginLayoutParams ?: return
    margins.marginStart = marginStart
    this.layoutParams = margins
}

/**
 * 仅设置 marginEnd。
 */
fun View.setMarginEnd(marginEnd: Int) {
    val margins = this.layoutParams as? ViewGroup.MarginLayoutParams ?: return
    margins.marginEnd = marginEnd
    this.layoutParams = margins
}

/**
 * 仅设置 topMargin。
 */
fun View.setTopMargin(topMargin: Int) {
    val margins = this.layoutParams as? ViewGroup.MarginLayoutParams ?: return
    margins.topMargin = topMargin
    this.layoutParams = margins
}

/**
 * 仅设置 bottomMargin。
 */
fun View.setBottomMargin(bottomMargin: Int) {
    val margins = this.layoutParams as? ViewGroup.MarginLayoutParams ?: return
    margins.bottomMargin = bottomMargin
    this.layoutParams = margins
}

/**
 * View.getMarginStart：从现有 layoutParams 读出当前 marginStart（拿不到就返回 0）。
 */
fun View.getMarginStart(): Int {
    val margins = this.layoutParams as? ViewGroup.MarginLayoutParams ?: return 0
    return margins.marginStart
}

/**
 * View.getMarginEnd：从现有 layoutParams 读出当前 marginEnd（拿不到就返回 0）。
 */
fun View.getMarginEnd(): Int {
    val margins = this.layoutParams as? ViewGroup.MarginLayoutParams ?: return 0
    return margins.marginEnd
}

/**
 * View.getMarginTop：从现有 layoutParams 读出当前 topMargin（拿不到就返回 0）。
 */
fun View.getMarginTop(): Int {
    val margins = this.layoutParams as? ViewGroup.MarginLayoutParams ?: return 0
    return margins.topMargin
}

/**
 * View.getMarginBottom：从现有 layoutParams 读出当前 bottomMargin（拿不到就返回 0）。
 */
fun View.getMarginBottom(): Int {
    val margins = this.layoutParams as? ViewGroup.MarginLayoutParams ?: return 0
    return margins.bottomMargin
}

/**
 * 同时设置左右 padding（用 Relative 版本，更贴近 RTL）。
 */
fun View.setPaddingHorizontal(padding: Int) {
    // Relative padding swaps start and end in RTL. Top and bottom keep their current values.
    setPaddingRelative(padding, paddingTop, padding, paddingBottom)
}

/**
 * 同时设置上下 padding。
 */
fun View.setPaddingVertical(padding: Int) {
    setPaddingRelative(paddingStart, padding, paddingEnd, padding)
}

/**
 * 仅设置 paddingStart。
 */
fun View.setPaddingStart(paddingStart: Int) {
    // The parameter shadows the property, so only this side changes and the other three keep their
    // current values.
    setPaddingRelative(paddingStart, paddingTop, paddingEnd, paddingBottom)
}

/**
 * 仅设置 paddingEnd。
 */
fun View.setPaddingEnd(paddingEnd: Int) {
    setPaddingRelative(paddingStart, paddingTop, paddingEnd, paddingBottom)
}

/**
 * 仅设置 paddingTop。
 */
fun View.setPaddingTop(paddingTop: Int) {
    setPaddingRelative(paddingStart, paddingTop, paddingEnd, paddingBottom)
}

/**
 * 仅设置 paddingBottom。
 */
fun View.setPaddingBottom(paddingBottom: Int) {
    setPaddingRelative(paddingStart, paddingTop, paddingEnd, paddingBottom)
}


// ---------------- View 背景 ----------------

/**
 * View 背景构建器（业务层易用）。
 *
 * 支持：
 * - `setRoundedBackground()`：纯色填充
 * - `setStrokedBackground()`：填充 + 描边
 * - `setEnabledStateBackground()`：按启用/禁用状态切换背景
 * - `setBackgroundBuilder()`：自定义渐变与更多属性
 *
 * 这些扩展内部会用到 [RoundDrawableHelper] 和 [GradientBuilder]。
 */

/**
 * 设置按启用状态切换的圆角背景：启用时用 enabledColor + radius，禁用时用 disabledColor（圆角固定为 24）。
 */
fun View.setEnabledStateBackground(radius: Float, enabledColor: Int, disabledColor: Int) {
    val enabledDrawable = RoundDrawableHelper()
        .setBackgroundColor(enabledColor)
        .setCornerRadius(radius)
        .buildDrawable(context)
    val disabledDrawable = RoundDrawableHelper()
        .setBackgroundColor(disabledColor)
        .setCornerRadius(24f)
        .buildDrawable(context)
    val stateDrawable = StateListDrawable()
    // StateListDrawable uses the first entry that matches. A negative attribute means the state is
    // absent, so this entry applies when the view is disabled.
    stateDrawable.addState(intArrayOf(-android.R.attr.state_enabled), disabledDrawable)
    stateDrawable.addState(intArrayOf(android.R.attr.state_enabled), enabledDrawable)
    background = stateDrawable
}

/**
 * 设置圆角纯色背景。
 */
fun View.setRoundedBackground(color: Int, radius: Float) {
    val drawable = RoundDrawableHelper()
        .setBackgroundColor(color)
        .setCornerRadius(radius)
        .buildDrawable(context)
    background = drawable
}

/**
 * 设置圆角 + 描边背景。
 */
fun View.setStrokedBackground(bgColor: Int, radius: Float, strokeColor: Int, strokeWidth: Float) {
    val drawable = RoundDrawableHelper()
        .setBackgroundColor(bgColor)
        .setCornerRadius(radius)
        .setStrokeColor(strokeColor)
        .setStrokeWidth(strokeWidth)
        .buildDrawable(context)
    background = drawable
}

/**
 * 使用颜色字符串作为描边颜色设置“圆角 + 描边背景”。
 *
 * 参数说明：
 * - `fillColor`：填充颜色
 * - `radius`：圆角半径
 * - `strokeColor`：描边颜色字符串
 * - `strokeWidth`：描边宽度
 */
fun View.setStrokedBackgroundWithColor(
    fillColor: Int,
    radius: Float,
    strokeColor: String,
    strokeWidth: Float
) {
    val drawable = RoundDrawableHelper()
        // 填充颜色
        .setBackgroundColor(fillColor)
        .setCornerRadius(radius)
        // 描边颜色：传入颜色字符串
        .setStrokeColor(strokeColor)
        // 描边宽度
        .setStrokeWidth(strokeWidth)
        // 生成一个 Drawable 并设置到当前 View 的背景
        .buildDrawable(context)
    background = drawable
}

/**
 * 使用 GradientBuilder 自定义背景（更灵活）。
 *
 * 参数说明：
 * - `enableRipple`：是否叠加点击波纹
 * - `rippleColor`：波纹颜色
 * - `initializer`：用户在闭包里直接配置 shape/solid/stroke 等属性
 *
 * 使用建议：
 * - 如果只是“纯色圆角/描边”，直接用上面的 setRoundedBackground/setStrokedBackground 更省事。
 * - 如果需要渐变/复杂形状，再用 GradientBuilder。
 */
fun View.setBackgroundBuilder(
    enableRipple: Boolean = true,
    rippleColor: Int = Color.parseColor("#20000000"),
    initializer: GradientBuilder.() -> Unit
) {
    val builder = GradientBuilder()
    // 让调用方在 builder 上直接修改属性（这里是 lambda with receiver 的语法糖）
    builder.initializer()

    // 把 builder 配置构建出来的 GradientDrawable 当作基础背景
    val base = builder.build()

    // 不需要点击波纹：直接把 base 作为 View 背景即可
    if (!enableRipple) {
        background = base
        return
    }

    // 需要波纹：把 base 包装进波纹背景
    background = RippleDrawables.create(
        base,
        rippleColor,
        builder.rippleColor()
    )
}


// ---------------- 点击事件 ----------------

/**
 * View 点击监听。
 *
 * 说明：
 * - `useClickAction = true`：走 [ClickActionWrapper]
 * - `useClickAction = false`：直接 OnClickListener
 */
fun View.onClick(useClickAction: Boolean = true, listener: (() -> Unit)?) {
    // A null listener clears the click listener, whatever useClickAction is.
    listener ?: kotlin.run {
        // 传 null 时解绑监听器
        this.setOnClickListener(null)
        return
    }

    // 如果希望走 ClickActionWrapper：包装成 Runnable 再转换为 OnClickListener
    if (useClickAction) {
        setOnClickAction {
            listener.invoke()
        }
    } else {
        // 直接让点击事件回调里去触发 listener（忽略 View 参数）
        this.setOnClickListener {
            listener.invoke()
        }
    }
}

/** 点击监听，同 [setOnClickAction]。 */
fun View.setClickListener(listener: () -> Unit) {
    setOnClickAction(listener)
}

/** 点击监听，同 [setOnClickAction]。 */
fun View.onSingleClick(listener: () -> Unit) {
    setOnClickAction(listener)
}

/**
 * 设置 OnClickListener，内部用 [ClickActionWrapper] 包装 Runnable。
 */
fun View.setOnClickRunnable(listener: Runnable) {
    this.setOnClickListener(ClickActionWrapper(listener))
}

/**
 * 让上层直接传入 Kotlin lambda，内部再转换成 Runnable。
 */
fun View.setOnClickAction(listener: () -> Unit) {
    this.setOnClickRunnable(object : Runnable {
        override fun run() {
            listener.invoke()
        }
    })
}

// ---------------- 可见性监听 ----------------

/**
 * 监听 [View] 的可见状态变化，变化时回调 [block]。
 *
 * - `rootViews`：这些容器新增子 View 后，若子 View 的可见区域完全覆盖当前 View，则视为不可见
 * - `responseParent`：是否在滚动时重新检查可见性
 *
 * 同一个 View 只会注册一次；View 从窗口分离后自动移除所有监听。
 */
fun View.onVisibilityChange(
    rootViews: List<ViewGroup>? = null,
    responseParent: Boolean = true,
    block: (View, Boolean) -> Unit
) {
    // Tag 112828121 marks the view as already registered. A second call returns here, so its
    // rootViews, responseParent and block are ignored. The mark is only set at the end of this
    // function.
    if (getTag(112828121) == true) return
    val visibleRect = Rect()
    // 记录上一次可见状态的 tag key
    val KEY_VISIBILITY = -208931566
    val checkVisibility: () -> Unit = {
        val lastVisible = getTag(KEY_VISIBILITY) as? Boolean
        val isVisible = getVisibleRatio(visibleRect) > 0f
        if (lastVisible == null) {
            // On the first check only a visible result is reported, so the first callback is
            // always true. A view that starts invisible produces no callback until it becomes
            // visible.
            if (isVisible) {
                block(this, true)
                setTag(KEY_VISIBILITY, true)
            }
        } else if (lastVisible != isVisible) {
            block(this, isVisible)
            setTag(KEY_VISIBILITY, isVisible)
        }
    }

    class ViewObserverListener : ViewTreeObserver.OnGlobalLayoutListener {
        var topView: View? = null
        override fun onGlobalLayout() {
            // Once a child is added to one of rootViews, that child decides visibility instead of
            // the visible ratio. Block is called only when the state differs from the last one.
            topView?.let {
                val recyclerViewRect = Rect()
                it.getGlobalVisibleRect(recyclerViewRect)
                val currentViewRect = Rect()
                getGlobalVisibleRect(currentViewRect)
                // Contains means full containment. A child that only partly overlaps this view
                // still reports it as visible.
                val covered = recyclerViewRect.contains(currentViewRect)
                if (covered && getTag(KEY_VISIBILITY) != false) {
                    block(this@onVisibilityChange, false)
                    setTag(KEY_VISIBILITY, false)
                } else if (!covered && getTag(KEY_VISIBILITY) != true) {
                    block(this@onVisibilityChange, true)
                    setTag(KEY_VISIBILITY, true)
                }
            } ?: checkVisibility()
        }

    }
    val layoutListener = ViewObserverListener()
    rootViews?.forEach {
        // This replaces any hierarchy listener already set on each root view. It is cleared to
        // null on detach.
        it.setOnHierarchyChangeListener(object : ViewGroup.OnHierarchyChangeListener {
            override fun onChildViewAdded(parent: View?, child: View?) {
                // Only the most recently added child is tracked.
                layoutListener.topView = child
            }

            override fun onChildViewRemoved(parent: View?, child: View?) {
                // Removing any child, not just the tracked one, clears topView.
                layoutListener.topView = null
            }
        })
    }

    viewTreeObserver.addOnGlobalLayoutListener(layoutListener)

    val scrollListener = if (responseParent) {
        ViewTreeObserver.OnScrollChangedListener {
            checkVisibility()
        }.also {
            viewTreeObserver.addOnScrollChangedListener(it)
        }
    } else {
        null
    }

    val focusChangeListener = ViewTreeObserver.OnWindowFocusChangeListener { hasFocus ->
        val lastVisible = getTag(KEY_VISIBILITY) as? Boolean
        val isVisible = getVisibleRatio(visibleRect) > 0f
        // On focus gain, any difference from the last state is reported, including from null. On
        // focus loss, false is reported only if the last reported state was true.
        if (hasFocus) {
            if (lastVisible != isVisible) {
                block(this, isVisible)
                setTag(KEY_VISIBILITY, isVisible)
            }
        } else if (lastVisible == true) {
            block(this, false)
            setTag(KEY_VISIBILITY, false)
        }
    }

    viewTreeObserver.addOnWindowFocusChangeListener(focusChangeListener)

    addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
        override fun onViewDetachedFromWindow(v: View) {
            // Listener removal runs here, while the view's window observer is still reachable.
            run {
                try {
                    v.viewTreeObserver.removeOnGlobalLayoutListener(layoutListener)
                } catch (e: Exception) {
                    // The older removeGlobalOnLayoutListener name is tried only if the newer call
                    // throws an Exception.
                    v.viewTreeObserver.removeGlobalOnLayoutListener(layoutListener)
                }
                v.viewTreeObserver.removeOnWindowFocusChangeListener(focusChangeListener)
                scrollListener?.let {
                    v.viewTreeObserver.removeOnScrollChangedListener(it)
                }
                rootViews?.forEach {
                    it.setOnHierarchyChangeListener(null)
                }
            }
            // This listener removes itself after the first detach and clears tag 112828121, so a
            // later call registers the view again.
            this@onVisibilityChange.removeOnAttachStateChangeListener(this)
            this@onVisibilityChange.setTag(112828121, null)
        }

        override fun onViewAttachedToWindow(v: View) {

        }
    })
    setTag(112828121, true)
}

/** 获取当前 [View] 的可见比例。 */
fun View.getVisibleRatio(rect: Rect): Float {
    // Fills rect with the visible part in the view's own coordinates. Example: a 100x200 view with
    // 100x50 showing gives 5000 / 20000 = 0.25.
    val localVisibleRect = getLocalVisibleRect(rect)
    // The ratio is 0 unless the view is attached, is itself VISIBLE, and has some visible part.
    val isVisible = ViewCompat.isAttachedToWindow(this) && visibility == View.VISIBLE && localVisibleRect
    return if (isVisible) {
        (rect.width() * rect.height()).toFloat() / (width * height)
    } else {
        0f
    }
}

/**
 * 在 View 树中向上查找最上层的 [ViewGroup]。
 */
fun View.findTopViewGroup(): ViewGroup? {
    // A view with no parent returns null. The loop climbs while the parent is a ViewGroup.
    if (this.parent == null) return null
    var rootParent = this
    while (rootParent.parent is ViewGroup) {
        rootParent = rootParent.parent as View
    }
    return rootParent as ViewGroup
}

/**
 * 在 View 树中向上查找 id 为 android.R.id.content 的容器，找不到返回 null。
 */
fun View.findContentRoot(): ViewGroup? {
    if (this.parent == null) return null
    var rootParent = this
    while (rootParent.parent is ViewGroup) {
        val group = rootParent.parent as ViewGroup
        // This returns the nearest ancestor with the content id. It returns null if no ancestor on
        // the way up has it.
        if (group.id == android.R.id.content) {
            return group
        }
        rootParent = group
    }
    return null
}
