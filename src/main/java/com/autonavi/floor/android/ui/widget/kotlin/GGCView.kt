/*
 * Adapts a Kotlin lambda to the base GGCView's OnMeasuredCallback interface, so callers can
 * register a function instead of an object.
 */
package com.autonavi.floor.android.ui.widget.kotlin

import android.content.Context
import android.util.AttributeSet
import android.view.View

/**
 * kotlin 版本的GGCView
 *
 */
abstract class GGCView : com.autonavi.floor.android.ui.widget.GGCView {
    constructor(context: Context?) : super(context)
    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    companion object

    fun setOnMeasuredCallback(callback: ((View) -> Unit)?) {
        this.onMeasuredCallback = object : com.autonavi.floor.android.ui.widget.GGCView.OnMeasuredCallback {
            override fun onMeasured(view: com.autonavi.floor.android.ui.widget.GGCView) {
                // The lambda receives this view rather than the onMeasured argument. Passing null
                // still installs an adapter that simply does nothing.
                callback?.invoke(this@GGCView)
            }
        }
    }
}
