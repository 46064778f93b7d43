/*
 * Kotlin-facing subclass of the base GGCView that takes a lambda with this view as receiver and
 * stores it as the base class's measure listener.
 */
package com.alsavio.basic.widget.kotlin

import android.content.Context
import android.util.AttributeSet
import android.view.View

abstract class GGCView : com.alsavio.basic.widget.GGCView {

    constructor(context: Context?) : super(context)

    /**
     * A null block still installs a listener, one that does nothing when it fires.
     */
    fun setOnMeasuredCallback(block: (View.() -> Unit)?) {
        // The callback always receives this view, not the measured argument
        mMeasuredListener =
            OnMeasureListener { block?.invoke(this@GGCView) }
    }

    companion object {}

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context, attrs, defStyleAttr
    )
}
