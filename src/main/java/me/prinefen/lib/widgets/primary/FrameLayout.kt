/*
 * Subclasses the platform FrameLayout to report each finished measurement to a MeasuredListeners
 * holder. Every constructor runs onInit after the superclass constructor, and onInit creates that
 * holder. onMeasure passes this layout to the holder, and setMeasuredSize lets callers set the
 * measured dimensions directly.
 */
package me.prinefen.lib.widgets.primary

import android.content.Context
import android.util.AttributeSet
import androidx.annotation.CallSuper
import me.prinefen.lib.widgets.interfaces.IMeasuredListenerOwner
import me.prinefen.lib.widgets.interfaces.IMeasuredSizeHolder
import me.prinefen.lib.widgets.interfaces.MeasuredListeners

open class FrameLayout : android.widget.FrameLayout,
    IMeasuredSizeHolder, IMeasuredListenerOwner<FrameLayout> {
    /**
     * Lateinit, so any access before onInit has run throws.
     */
    private lateinit var measuredListeners: MeasuredListeners<FrameLayout>
    override fun getMeasuredListener(): MeasuredListeners<FrameLayout> = measuredListeners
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

    constructor(context: Context, attributeSet: AttributeSet?, intStyle: Int) : super(
        context,
        attributeSet,
        intStyle
    ) {
        if (isOnInitInvoked == null || isOnInitInvoked == false) {
            onInit()
        }
    }

    /**
     * Overrides must call super, since the holder and the flag are only set here.
     */
    @CallSuper
    open fun onInit() {
        measuredListeners = MeasuredListeners()
        isOnInitInvoked = true
    }

    /**
     * Widened from protected to public, so code outside the view hierarchy may invoke measurement
     * directly.
     */
    public override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        measuredListeners.notify(this)
    }

    override fun setMeasuredSize(width: Int, height: Int) {
        super.setMeasuredDimension(width, height)
    }
}
