/*
 * Subclasses androidx ConstraintLayout so that every completed measure pass is handed to a
 * MeasuredListeners holder. The holder is created by onInit, which each constructor runs after the
 * superclass constructor returns. setMeasuredSize exposes the protected setMeasuredDimension, so a
 * listener can replace the computed size.
 */
package me.prinefen.lib.widgets.primary

import android.content.Context
import android.util.AttributeSet
import androidx.annotation.CallSuper
import me.prinefen.lib.widgets.interfaces.IMeasuredListenerOwner
import me.prinefen.lib.widgets.interfaces.IMeasuredSizeHolder
import me.prinefen.lib.widgets.interfaces.MeasuredListeners

open class ConstraintLayout : androidx.constraintlayout.widget.ConstraintLayout,
    IMeasuredSizeHolder, IMeasuredListenerOwner<ConstraintLayout> {
    private lateinit var measuredListeners: MeasuredListeners<ConstraintLayout>
    override fun getMeasuredListener(): MeasuredListeners<ConstraintLayout> = measuredListeners
    /**
     * Starts as null and becomes true in onInit. The constructors test it before calling onInit.
     */
    var isOnInitInvoked: Boolean? = null

    constructor(context: Context) : super(context) {
        if (isOnInitInvoked == null || isOnInitInvoked == false) {
            onInit()
        }
    }

    constructor(context: Context, attributeSet: AttributeSet?) : super(context, attributeSet) {
        if (isOnInitInvoked == null || isOnInitInvoked == false) {
            onInit()
        }
    }

    constructor(context: Context, attributeSet: AttributeSet?, intStyle: Int) : super(context, attributeSet, intStyle) {
        if (isOnInitInvoked == null || isOnInitInvoked == false) {
            onInit()
        }
    }

    @CallSuper
    open fun onInit() {
        measuredListeners = MeasuredListeners()
        isOnInitInvoked = true
    }

    public override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Children and this layout are measured before notify, so listeners read final values.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        measuredListeners.notify(this)
    }

    /**
     * A listener reached from onMeasure runs after super.onMeasure, so calling this there
     * overrides the size the layout just computed.
     */
    override fun setMeasuredSize(width: Int, height: Int) {
        super.setMeasuredDimension(width, height)
    }
}
