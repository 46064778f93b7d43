/*
 * Shows a floating image button over a map container near its bottom-right corner, lets the user
 * drag it inside that container, and reports show, click and hide events through a callback. The
 * instance observes the given lifecycle and hides itself when the owner is destroyed. show()
 * creates and places the ImageView at once if the container is already laid out; otherwise it
 * waits for a one-shot layout listener, which hide() can cancel. Placement uses right and bottom
 * margins in dp converted by DisplayUtils.dpToPx. Dragging keeps a DragState in the view's tag,
 * and a release with very little movement calls performClick, which forwards to the callback.
 */
package com.autonavi.gxdtaojin.taskmap.views

import android.content.Context
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.view.ViewCompat
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.autonavi.gxdtaojin.R
import unnamed.DisplayUtils

/**
 * 地图右下角悬浮球
 * - 统一管理显示/隐藏
 * - 支持拖动
 * - 只负责点击回调，不直接弹窗（由外部决定）
 */
class MapFloatingBubble(
    private val context: Context,
    lifecycleOwner: LifecycleOwner
) : DefaultLifecycleObserver {

    /**
     * Only onShown has no default body, so an implementer must supply it; onBubbleClick and
     * onHidden default to doing nothing.
     */
    interface BubbleCallback {
        fun onShown()
        fun onBubbleClick() {}
        fun onHidden() {}
    }

    var listener: BubbleCallback? = null

    private var container: ViewGroup? = null
    private var bubbleView: ImageView? = null
    /**
     * Non-null only while show() is waiting for the container's layout, so hide() can unregister
     * it before the bubble exists.
     */
    private var pendingLayoutListener: View.OnLayoutChangeListener? = null
    var isShown: Boolean = false
        private set

    /**
     * Read only when the ImageView is created, so changing it after the bubble is added does not
     * resize it.
     */
    var sizeDp: Float = 48f
    private var marginRightDp: Float = 15f
    private var marginBottomDp: Float = 60f

    // 是否允许拖动
    var isDraggable: Boolean = true
        set(value) {
            field = value
            bubbleView?.let {
                // Updates a bubble that already exists; a bubble created later reads isDraggable
                // when it is built.
                it.setOnTouchListener(if (value) touchListener else null)
            }
        }

    init {
        // Registering here is what lets onDestroy remove the bubble without the caller calling
        // hide().
        lifecycleOwner.lifecycle.addObserver(this)
    }

    override fun onDestroy(owner: LifecycleOwner) {
        hide()
        super.onDestroy(owner)
    }

    /**
     * Always stores the new margins, but moves the bubble only when it exists in a container with
     * a non-zero size, using the same math as applyMargins. This overrides any position the user
     * dragged to.
     */
    fun setMarginsDp(right: Float, bottom: Float) {
        marginRightDp = right
        marginBottomDp = bottom
        container?.let { cont ->
            bubbleView?.let { v ->
                if (cont.width > 0 && cont.height > 0) {
                    val mr = DisplayUtils.dpToPx(marginRightDp)
                    val mb = DisplayUtils.dpToPx(marginBottomDp)
                    val w = if (v.width > 0) v.width else v.layoutParams.width
                    val h = if (v.height > 0) v.height else v.layoutParams.height
                    val x = (cont.width - w - mr).coerceAtLeast(0)
                    val y = (cont.height - h - mb).coerceAtLeast(0)
                    v.x = x.toFloat()
                    v.y = y.toFloat()
                }
            }
        }
    }

    fun show(container: ViewGroup) {
        // Calling show again for the same container after the bubble is shown does nothing.
        if (isShown && this.container === container) return
        // Moving to another container first removes the bubble from the old one. If nothing is
        // shown yet, hide() only drops a pending listener.
        if (this.container !== container) hide()
        this.container = container

        // 若容器尚未完成首次布局，延迟到 onLayoutChange 再放置
        if (!ViewCompat.isLaidOut(container) || container.isLayoutRequested) {
            val pending = object : View.OnLayoutChangeListener {
                override fun onLayoutChange(
                    v: View,
                    left: Int,
                    top: Int,
                    right: Int,
                    bottom: Int,
                    oldLeft: Int,
                    oldTop: Int,
                    oldRight: Int,
                    oldBottom: Int
                ) {
                    // The listener removes itself first, so the setup runs on the first layout
                    // pass only.
                    v.removeOnLayoutChangeListener(this)
                    pendingLayoutListener = null

                    // 创建并添加子 View
                    if (bubbleView == null) {
                        bubbleView = ImageView(context).apply {
                            val size = DisplayUtils.dpToPx(sizeDp)
                            layoutParams = ViewGroup.LayoutParams(size, size)
                            scaleType = ImageView.ScaleType.CENTER_CROP
                            setImageResource(R.drawable.ic_map_bg)
                            isClickable = true
                            elevation = 20f
                            // 仅当可拖动时绑定拖动触摸监听
                            setOnTouchListener(if (isDraggable) touchListener else null)
                            setOnClickListener(ClickListener(this@MapFloatingBubble))
                        }
                        container.addView(bubbleView)
                    }

                    // 布局完成后立即设置位置
                    applyMargins()

                    // isShown stays false until this callback runs, so hide() called before the
                    // container's first layout only unregisters this pending listener.
                    isShown = true
                    listener?.onShown()
                }
            }
            // Keep a reference so that hide() can cancel the setup before the layout pass arrives.
            pendingLayoutListener = pending
            container.addOnLayoutChangeListener(pending)
        } else {
            // 已布局过，直接创建并放置
            if (bubbleView == null) {
                bubbleView = ImageView(context).apply {
                    val size = DisplayUtils.dpToPx(sizeDp)
                    layoutParams = ViewGroup.LayoutParams(size, size)
                    scaleType = ImageView.ScaleType.CENTER_CROP
                    setImageResource(R.drawable.ic_map_bg)
                    isClickable = true
                    elevation = 20f
                    // 仅当可拖动时绑定拖动触摸监听
                    setOnTouchListener(if (isDraggable) touchListener else null)
                    setOnClickListener(ClickListener(this@MapFloatingBubble))
                }
                container.addView(bubbleView)
            }
            // 直接应用边距
            applyMargins()
            isShown = true
            listener?.onShown()
        }
    }

    /**
     * The margins are set before show() so that the first applyMargins already uses them.
     */
    fun showWithMargins(container: ViewGroup, marginRightDp: Float, marginBottomDp: Float) {
        this.marginRightDp = marginRightDp
        this.marginBottomDp = marginBottomDp
        show(container)
    }

    fun hide() {
        // The pending listener is cancelled before the isShown check, so a show still waiting for
        // layout is also aborted. In that case the container reference stays set.
        pendingLayoutListener?.let { container?.removeOnLayoutChangeListener(it) }
        pendingLayoutListener = null
        if (!isShown) return
        container?.let { cont ->
            bubbleView?.let { v ->
                runCatching { cont.removeView(v) }
            }
        }
        bubbleView = null
        container = null
        isShown = false
        listener?.onHidden()
    }

    /**
     * Uses the measured size, falling back to layoutParams when the view is not measured yet.
     * Example: container 1080×1920, view 144 px, margins 45 and 180 px give x = 1080−144−45 = 891
     * and y = 1920−144−180 = 1596. coerceAtLeast(0) stops negative positions in small containers.
     */
    private fun applyMargins() {
        val container = this.container ?: return
        val view = bubbleView ?: return
        val w = if (view.width > 0) view.width else view.layoutParams.width
        val h = if (view.height > 0) view.height else view.layoutParams.height
        val right = DisplayUtils.dpToPx(marginRightDp)
        val bottom = DisplayUtils.dpToPx(marginBottomDp)
        val x = (container.width - w - right).coerceAtLeast(0)
        val y = (container.height - h - bottom).coerceAtLeast(0)
        view.x = x.toFloat()
        view.y = y.toFloat()
    }

    // ======= 拖动逻辑 =======
    data class DragState(val downRawX: Float, val downRawY: Float, val startX: Float, val startY: Float)

    /**
     * Consuming down, move and up events stops the normal click detection, so a click is produced
     * by hand on ACTION_UP. Returning false when there is no container, or dragging is off, leaves
     * normal click handling in place.
     */
    private val touchListener = View.OnTouchListener { v, event ->
        val cont = container ?: return@OnTouchListener false
        val view = v
        if (!isDraggable) {
            return@OnTouchListener false
        }
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                // The drag start is kept in the view's tag, which replaces any other tag value on
                // this view.
                view.tag = DragState(event.rawX, event.rawY, view.x, view.y)
                true
            }
            MotionEvent.ACTION_MOVE -> {
                val s = view.tag as? DragState ?: return@OnTouchListener false
                val dx = event.rawX - s.downRawX
                val dy = event.rawY - s.downRawY
                var newX = s.startX + dx
                var newY = s.startY + dy
                // Keeps the bubble fully inside the container. For example, a width of 1080 and a
                // view of 144 give maxX = 936.
                val maxX = (cont.width - view.width).toFloat().coerceAtLeast(0f)
                val maxY = (cont.height - view.height).toFloat().coerceAtLeast(0f)
                newX = newX.coerceIn(0f, maxX)
                newY = newY.coerceIn(0f, maxY)
                view.x = newX
                view.y = newY
                true
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                // 判断是否为点击（位移过小）
                val s = view.tag as? DragState
                if (s != null) {
                    val dx = event.rawX - s.downRawX
                    val dy = event.rawY - s.downRawY
                    // Counts as a click only if the movement on each axis is within 2 dp. For
                    // example, if dpToPx(2f) gives 6, a move of 5 px is a click and a move of 7 px
                    // is not.
                    val isClick = Math.abs(dx) <= DisplayUtils.dpToPx(2f) && Math.abs(dy) <= DisplayUtils.dpToPx(2f)
                    // ACTION_CANCEL never triggers a click, even with no movement.
                    if (isClick && event.actionMasked == MotionEvent.ACTION_UP) {
                        view.performClick()
                    }
                }
                true
            }
            else -> false
        }
    }

    // ======= 点击事件封装为独立对象 =======
    private class ClickListener(private val bubble: MapFloatingBubble) : View.OnClickListener {
        /**
         * The listener is read when the click happens, so a listener set after show() still
         * receives clicks.
         */
        override fun onClick(v: View?) {
            bubble.listener?.onBubbleClick()
        }
    }
}
