/*
 * ScrollView whose onMeasure reports itself to a MeasuredListeners collection after the platform
 * measure pass, and whose applyMeasuredDimension lets those listeners set a different size.
 * Constructors build the collection through initListeners.
 */
package com.alsavio.basic.widget.primary

import android.content.Context
import android.util.AttributeSet
import com.alsavio.basic.widget.primary.interfaces.IMeasuredListenerOwner
import com.alsavio.basic.widget.primary.interfaces.MeasuredListeners
import unnamed.ActionView

open class ScrollView : android.widget.ScrollView, ActionView,
    IMeasuredListenerOwner<ScrollView> {

    lateinit var measuredListeners: MeasuredListeners<ScrollView>

    override val measuredListener: MeasuredListeners<ScrollView>
        get() = measuredListeners

    /**
     * The nullable context is passed straight to the platform ScrollView constructor.
     */
    constructor(context: Context?) : super(context) {
        if (onInitInvoked == null || onInitInvoked == false) {
            initListeners()
        }
    }

    var onInitInvoked: Boolean? = null

    /**
     * A subclass that replaces this without assigning measuredListeners makes the first onMeasure
     * throw.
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
        // Listeners run after super has stored this pass's size, so any size they set replaces it.
        measuredListeners.dispatchMeasured(this)
    }

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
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


    /**
     * Only delegates to super, so scroll changes reach no listener here.
     */
    override fun onScrollChanged(l: Int, t: Int, oldl: Int, oldt: Int) {
        super.onScrollChanged(l, t, oldl, oldt)
    }

}
