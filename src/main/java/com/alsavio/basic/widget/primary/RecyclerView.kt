/*
 * RecyclerView that passes itself to a MeasuredListeners collection after each onMeasure, so
 * listeners can reset the size through applyMeasuredDimension. Every constructor runs
 * initListeners, which creates the collection and sets onInitInvoked.
 */
package com.alsavio.basic.widget.primary

import android.content.Context
import android.util.AttributeSet
import com.alsavio.basic.widget.primary.interfaces.IMeasuredListenerOwner
import com.alsavio.basic.widget.primary.interfaces.MeasuredListeners
import unnamed.ActionView

/**
 * Basic RecyclerView
 */
open class RecyclerView : androidx.recyclerview.widget.RecyclerView, ActionView,
    IMeasuredListenerOwner<RecyclerView> {

    lateinit var measuredListeners: MeasuredListeners<RecyclerView>

    override val measuredListener: MeasuredListeners<RecyclerView>
        get() = measuredListeners


    constructor(context: Context) : super(context) {
        if (onInitInvoked == null || onInitInvoked == false) {
            initListeners()
        }
    }

    /**
     * Its initializer sets it to null after the super constructor returns, so every constructor
     * body finds it null.
     */
    var onInitInvoked: Boolean? = null

    /**
     * An override must still assign measuredListeners, because onMeasure reads it and an
     * unassigned lateinit throws.
     */
    open fun initListeners() {
        measuredListeners = MeasuredListeners()
        onInitInvoked = true
    }

    override fun applyMeasuredDimension(width: Int, height: Int) {
        setMeasuredDimension(width, height)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // Called after super, so listeners see the new size.
        measuredListeners.dispatchMeasured(this)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        if (onInitInvoked == null || onInitInvoked == false) {
            initListeners()
        }
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        if (onInitInvoked == null || onInitInvoked == false) {
            initListeners()
        }
    }


}
