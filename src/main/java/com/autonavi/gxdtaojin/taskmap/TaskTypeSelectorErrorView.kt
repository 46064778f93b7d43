/*
 * Shows the error panel of the task-type selector. The back controls leave the hosting Activity,
 * the retry button switches to a loading look, and the condition header expands or collapses a
 * MotionLayout panel that has a dimming mask. The expanded flag starts true and changes only in
 * collapse and expand, which keep the flag, the motion transition, the mask visibility and the
 * arrow rotation in step. Retry notifies the registered SelectorCallback through onDismiss and
 * then shows loading, and the button's alpha doubles as its disabled flag. The TaskTypeSelector
 * selection methods hold no selection here: they return empty or false, or do nothing.
 */
package com.autonavi.gxdtaojin.taskmap

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.motion.widget.MotionLayout
import com.autonavi.gxdtaojin.R
import com.alsavio.basic.widget.GGCView
import unnamed.ViewAnimUtil

class TaskTypeSelectorErrorView : GGCView, TaskTypeSelector {
    private lateinit var backIcon: ImageView
    private lateinit var backButton: TextView
    private lateinit var retryButton: TextView
    private lateinit var loadingIcon: ImageView
    private lateinit var loadingTips: TextView
    private lateinit var conditionText: TextView
    private lateinit var motionLayout: MotionLayout
    private lateinit var bgMask: View
    private lateinit var arrowIcon: ImageView

    /**
     * Starts true, so the first tap on the header or arrow collapses the panel, and the first back
     * press collapses it instead of leaving.
     */
    private var expanded = true
    private var callback: TaskTypeSelector.SelectorCallback? = null

    constructor(ctx: Context?) : super(ctx)
    constructor(ctx: Context?, attrs: AttributeSet?) : super(ctx, attrs)
    constructor(ctx: Context?, attrs: AttributeSet?, defStyle: Int) : super(ctx, attrs, defStyle)

    override fun getLayoutId() = R.layout.view_all_task_selector_error

    /**
     * Resolves every child view and then wires the clicks; this must run before anything reads the
     * lateinit fields, or Kotlin throws UninitializedPropertyAccessException.
     */
    override fun onBeforeInit() {
        backIcon = findViewById(R.id.iv_back)
        backButton = findViewById(R.id.btn_back)

        retryButton = findViewById(R.id.btn_retry)
        loadingIcon = findViewById(R.id.ic_loading)
        loadingTips = findViewById(R.id.tv_loading_tips)

        motionLayout = findViewById(R.id.motion_layout_task_type)
        bgMask = findViewById(R.id.view_bg_mask)

        conditionText = findViewById(R.id.tv_selector_condition)
        arrowIcon = findViewById(R.id.iv_selector_arrow)
        bindClickListeners()
    }

    override fun initListeners() = onPageReady()

    /**
     * Does nothing when the context is not an Activity, because the safe cast yields null.
     */
    private fun goBack() = (context as? Activity)?.onBackPressed()

    private fun bindClickListeners() {
        backIcon.setOnClickListener { goBack() }
        backButton.setOnClickListener { goBack() }

        conditionText.setOnClickListener { toggleExpanded() }
        arrowIcon.setOnClickListener { toggleExpanded() }
        // Tapping the mask only collapses the panel and never expands it.
        bgMask.setOnClickListener { collapse() }

        retryButton.setOnClickListener { v ->
            if (v.alpha < 0.99f) {
                return@setOnClickListener
            }
            // The callback is told first and loading is shown second; with no callback registered,
            // only the loading look appears.
            callback?.onDismiss()
            showLoadingState()
        }
    }

    private fun showLoadingState() {
        /** 禁用重新加载按钮*/
        retryButton.alpha = 0.6f
        loadingTips.text = "加载中，请耐心等待"
        loadingIcon.setImageResource(R.drawable.icon_refresh_loading)
        // The animation started here is stopped in onDetachedFromWindow.
        ViewAnimUtil.startLoadingAnim(loadingIcon)
    }

    private fun toggleExpanded() {
        if (expanded) collapse()
        else expand()
    }

    override fun initData() {}
    fun onPageReady() {}

    /**
     * collapse and expand mirror each other; keep all four updates in both so the flag, the
     * transition, the mask and the arrow agree.
     */
    private fun collapse() {
        expanded = false
        motionLayout.transitionToEnd()
        bgMask.visibility = GONE
        arrowIcon.rotation = 0f
    }

    private fun expand() {
        expanded = true
        motionLayout.transitionToStart()
        bgMask.visibility = VISIBLE
        arrowIcon.rotation = 180f
    }

    fun isExpanded() = expanded

    override fun parseAttributes(attrs: AttributeSet) {}

    override fun getSelectedButtonSet(): Set<String> {
        return emptySet()
    }

    override fun setSelectorItemList(selectedButtonList: List<String>) {

    }

    override fun setSelectedTags(tagList: List<String>) {

    }

    override fun isShowing(): Boolean {
        return false
    }

    override fun setTaskTypeSelectorCallback(callback: TaskTypeSelector.SelectorCallback) {
        this.callback = callback
    }

    /**
     * Consumes the back press only to collapse an expanded panel; when the panel is collapsed it
     * returns false so the caller handles back.
     */
    override fun onBackPressed(): Boolean {
        if (isExpanded()) {
            collapse()
            return true
        }
        return false
    }

    override fun onDetachedFromWindow() {
        ViewAnimUtil.stopLoadingAnim(loadingIcon)
        super.onDetachedFromWindow()
    }
}
