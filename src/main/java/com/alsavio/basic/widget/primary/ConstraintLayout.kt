/*
 * ConstraintLayout that owns a MeasuredListeners collection and passes itself to it after every
 * onMeasure pass. Each constructor calls initListeners to create the collection, and listeners can
 * resize the view through applyMeasuredDimension.
 */
package com.alsavio.basic.widget.primary

import android.content.Context
import android.util.AttributeSet
import com.alsavio.basic.widget.primary.interfaces.IMeasuredListenerOwner
import com.alsavio.basic.widget.primary.interfaces.MeasuredListeners
import unnamed.ActionView

/**
 * Basic View Group
 */
open class ConstraintLayout : androidx.constraintlayout.widget.ConstraintLayout, ActionView,
    IMeasuredListenerOwner<com.alsavio.basic.widget.primary.ConstraintLayout> {

    lateinit var measuredListeners: MeasuredListeners<com.alsavio.basic.widget.primary.ConstraintLayout>

    override val measuredListener: MeasuredListeners<com.alsavio.basic.widget.primary.ConstraintLayout>
        get() =
            measuredListeners


    constructor(context: Context) : super(context) {
        if (onInitInvoked == null || onInitInvoked == false) {
            initListeners()
        }
    }

    /**
     * Its null initializer runs after the super constructor returns and before each constructor
     * body, so the checks in the constructors see null.
     */
    var onInitInvoked: Boolean? = null

    /**
     * Overrides must assign measuredListeners, because onMeasure and measuredListener read it and
     * reading a lateinit before it is assigned throws.
     */
    open fun initListeners() {
        measuredListeners =
            MeasuredListeners()
        onInitInvoked = true
    }

    override fun applyMeasuredDimension(width: Int, height: Int) {
        setMeasuredDimension(width, height)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // Runs after super, so listeners see the size just measured, and a listener's
        // applyMeasuredDimension call replaces that size.
        measuredListeners.dispatchMeasured(this)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        if (onInitInvoked == null || onInitInvoked == false) {
            initListeners()
        }
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context, attrs, defStyleAttr
    ) {
        if (onInitInvoked == null || onInitInvoked == false) {
            initListeners()
        }
    }
}
