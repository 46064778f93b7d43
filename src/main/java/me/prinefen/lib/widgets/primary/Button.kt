/*
 * Wraps the appcompat button so that each measure pass is reported to a MeasuredListeners holder
 * and outside code can override the measured size. Each constructor lets the superclass finish
 * building the view, then runs onInit, which creates the holder. onMeasure then passes this button
 * to the holder after every measurement.
 */
package me.prinefen.lib.widgets.primary

import android.content.Context
import android.util.AttributeSet
import androidx.annotation.CallSuper
import androidx.appcompat.widget.AppCompatButton
import me.prinefen.lib.widgets.interfaces.IMeasuredListenerOwner
import me.prinefen.lib.widgets.interfaces.IMeasuredSizeHolder
import me.prinefen.lib.widgets.interfaces.MeasuredListeners

open class Button : AppCompatButton, IMeasuredSizeHolder, IMeasuredListenerOwner<Button> {
    /**
     * Lateinit and set only in onInit, so getMeasuredListener or onMeasure before onInit throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var measuredListeners: MeasuredListeners<Button>
    override fun getMeasuredListener(): MeasuredListeners<Button> = measuredListeners
    var isOnInitInvoked: Boolean? = null

    constructor(context: Context) : super(context) {
        if (isOnInitInvoked == null || isOnInitInvoked == false) {
            onInit()
        }
    }

    constructor(context: Context, attributeSet: AttributeSet?) : super(
        context,
        attributeSet
    ) {
        if (isOnInitInvoked == null || isOnInitInvoked == false) {
            onInit()
        }
    }

    constructor(
        context: Context,
        attributeSet: AttributeSet?,
        styleAttrInt: Int
    ) : super(
        context,
        attributeSet,
        styleAttrInt
    ) {
        if (isOnInitInvoked == null || isOnInitInvoked == false) {
            onInit()
        }
    }


    /**
     * A subclass override runs from this base constructor, before the subclass's own property
     * initializers. It must call super, or the listener holder is never created.
     */
    @CallSuper
    open fun onInit() {
        measuredListeners = MeasuredListeners()
        isOnInitInvoked = true
    }


    public override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Measuring first means listeners see the freshly computed measured width and height.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        measuredListeners.notify(this)
    }

    override fun setMeasuredSize(width: Int, height: Int) {
        super.setMeasuredDimension(width, height)
    }
}
