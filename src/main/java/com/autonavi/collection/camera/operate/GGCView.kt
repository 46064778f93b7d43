/*
 * Routes the parent view's setup callbacks into a second set of open hooks with empty defaults, so
 * a subclass overrides only the steps it needs. Attribute reading goes to applyAttributes, self
 * setup to initView, sub-view lookup to bindViews and then onLateInit, and sub-view setup to
 * loadData.
 */
package com.autonavi.collection.camera.operate

import android.content.Context
import android.util.AttributeSet

/**
 * 相机操作视图的基类。
 *
 * 在 GGCView 的初始化步骤上提供另一组钩子：applyAttributes → initView → bindViews → onLateInit → loadData。
 * 子类也可以直接覆写 GGCView 原有的步骤。
 */
abstract class GGCView : com.autonavi.floor.android.ui.widget.kotlin.GGCView {
    constructor(context: Context?) : super(context)
    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    open fun getLayoutId(): Int = LAYOUT_ID_NONE

    open fun applyAttributes(attrs: AttributeSet) {}

    open fun initView() {}

    open fun bindViews() {}

    open fun onLateInit() {}

    open fun loadData() {}

    override fun layoutID() = getLayoutId()

    override fun onReadAttributeSet(attrs: AttributeSet) = applyAttributes(attrs)

    override fun onInitSelf() = initView()

    /**
     * onLateInit runs right after bindViews in the same parent step, so it can already use the
     * views that bindViews looked up.
     */
    override fun onFindSubViews() {
        bindViews()
        onLateInit()
    }

    override fun onInitSubViews() = loadData()
}
