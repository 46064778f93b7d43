/*
 * Presents a local-road selector with three options, where tapping an option restyles the options
 * and reports one tag to the SelectorCallback. Each click first dims all three options, then
 * highlights the tapped one and calls onSelectionConfirmed with a one-element set, so after any
 * tap exactly one option looks selected. The selector state it reports outward is constant:
 * getSelectedButtonSet and setSelectorItemList always use "localization_road", and isShowing
 * always returns true. setSelectedTags replays a tap on the all-road option, which also fires the
 * callback.
 */
package com.autonavi.gxdtaojin.taskmap

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView
import android.widget.TextView
import com.autonavi.gxdtaojin.R
import com.alsavio.basic.widget.GGCView
import unnamed.ColorUtil

class TaskTypeSelectorLocalView : GGCView, TaskTypeSelector {
    private lateinit var backIcon: ImageView
    private lateinit var allRoadText: TextView
    private lateinit var validRoadText: TextView
    private lateinit var waitingRoadText: TextView

    private var callback: TaskTypeSelector.SelectorCallback? = null
    private val selectedButtons = HashSet<String>()

    constructor(ctx: Context?) : super(ctx)
    constructor(ctx: Context?, attrs: AttributeSet?) : super(ctx, attrs)
    constructor(ctx: Context?, attrs: AttributeSet?, defStyle: Int) : super(ctx, attrs, defStyle)

    override fun getLayoutId() = R.layout.view_all_task_selector_local

    /**
     * Binds the click listeners only after all four lateinit views are resolved, since the
     * listeners read them.
     */
    override fun onBeforeInit() {
        backIcon = findViewById(R.id.iv_back)
        allRoadText = findViewById(R.id.tv_local_road_all)
        validRoadText = findViewById(R.id.tv_local_road_valid)
        waitingRoadText = findViewById(R.id.tv_local_road_waiting)

        bindClickListeners()
    }

    override fun initListeners() = onPageReady()

    override fun initData() {}
    fun onPageReady() {}
    override fun parseAttributes(attrs: AttributeSet) {}

    private fun goBack() {
        (context as? Activity)?.onBackPressed()
    }

    private fun bindClickListeners() {
        backIcon.setOnClickListener { goBack() }

        allRoadText.setOnClickListener {
            resetRoadStyles()
            highlightRoad(allRoadText, "")
        }

        validRoadText.setOnClickListener {
            resetRoadStyles()
            highlightRoad(validRoadText, "can_shoot")
        }

        waitingRoadText.setOnClickListener {
            resetRoadStyles()
            highlightRoad(waitingRoadText, "wait_refresh")
        }
    }

    /**
     * Styles only the given view, so callers must reset the others first. The callback fires on
     * every tap, even when the already highlighted option is tapped again.
     */
    private fun highlightRoad(view: TextView, tag: String) {
        view.setBackgroundResource(R.drawable.shape_fffe6339_14dp)
        view.setTextColor(ColorUtil.parseColor("#ffffffff"))
        callback?.onSelectionConfirmed(setOf(tag))
    }

    private fun resetRoadStyles() {
        dimRoadStyle(allRoadText)
        dimRoadStyle(validRoadText)
        dimRoadStyle(waitingRoadText)
    }

    private fun dimRoadStyle(view: TextView) {
        view.setBackgroundResource(R.drawable.shape_0d000c5b_14dp)
        view.setTextColor(ColorUtil.parseColor("#99000000"))
    }

    override fun getSelectedButtonSet(): Set<String> {
        return setOf<String>("localization_road")
    }

    /**
     * Does not read the contents of the tag list. performClick runs the all-road listener, which
     * resets the styles and fires onSelectionConfirmed if a callback is set.
     */
    override fun setSelectedTags(tagList: List<String>) {
        allRoadText.performClick()
    }

    override fun isShowing(): Boolean {
        return true
    }

    override fun setSelectorItemList(selectedButtonList: List<String>) {
        // Reports the same constant set whatever list is passed, and does nothing until a callback
        // is registered.
        callback?.onSelectionChanged(setOf<String>("localization_road"))
    }

    override fun setTaskTypeSelectorCallback(callback: TaskTypeSelector.SelectorCallback) {
        this.callback=callback
    }

    /**
     * Never consumes the back press, leaving it to the caller.
     */
    override fun onBackPressed(): Boolean {
        return false
    }
}
