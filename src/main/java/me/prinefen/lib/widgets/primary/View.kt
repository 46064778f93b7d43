/*
 * A base android.view.View that holds a MeasuredListeners list and notifies it with itself after
 * every onMeasure, so callers can react once measured sizes are known. Each constructor calls
 * onInit while isOnInitInvoked is not true, and onInit creates that list before any measure pass.
 * The IMeasuredListenerOwner and IMeasuredSizeHolder overrides pass straight to the interfaces'
 * default methods, and setMeasuredSize maps to setMeasuredDimension.
 */
package me.prinefen.lib.widgets.primary

import android.content.Context
import android.util.AttributeSet
import me.prinefen.lib.widgets.interfaces.IMeasuredListenerOwner
import me.prinefen.lib.widgets.interfaces.IMeasuredSizeHolder
import me.prinefen.lib.widgets.interfaces.MeasuredListeners
import me.prinefen.lib.widgets.interfaces.OnMeasuredListener

open class View
    : android.view.View, IMeasuredSizeHolder, IMeasuredListenerOwner<View> {

    private lateinit var measuredListeners: MeasuredListeners<View>
    // Nullable, so it reads null until onInit sets it to true.
    var isOnInitInvoked : Boolean? = null

    constructor(context: Context) : super(context) {
        if (isOnInitInvoked != true) onInit()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        if (isOnInitInvoked != true) onInit()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        if (isOnInitInvoked != true) onInit()
    }

    // Subclasses that override this must call super. Otherwise measuredListeners stays
    // uninitialized, and onMeasure or getMeasuredListener throws
    // UninitializedPropertyAccessException.
    open fun onInit() {
        measuredListeners = MeasuredListeners()
        isOnInitInvoked = true
    }

    override fun getMeasuredListener(): MeasuredListeners<View> = measuredListeners

    // region 实现接口 IMeasuredListenerOwner
    override fun addMeasuredListener(tag: String?, listener: (View) -> Unit) {
        super.addMeasuredListener(tag, listener)
    }

    override fun addMeasuredListener(tag: String?, listener: OnMeasuredListener) {
        super.addMeasuredListener(tag, listener)
    }

    override fun removeMeasuredListener(tag: String) {
        super.removeMeasuredListener(tag)
    }

    override fun removeMeasuredListener(listener: (View) -> Unit) {
        super.removeMeasuredListener(listener)
    }

    override fun removeMeasuredListener(listener: OnMeasuredListener) {
        super.removeMeasuredListener(listener)
    }
    // endregion

    // region 实现接口 IMeasuredSizeHolder
    override fun setMeasuredSize(width: Int, height: Int) = setMeasuredDimension(width, height)

    // Unqualified super resolves to the IMeasuredSizeHolder default.
    override fun setMeasuredHeight(height: Int) {
        super.setMeasuredHeight(height)
    }

    override fun setMeasuredWidth(width: Int) {
        super.setMeasuredWidth(width)
    }
    // endregion

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // Runs after super.onMeasure, so listeners read the dimensions just set. A subclass
        // onMeasure that skips super also skips this notification.
        measuredListeners.notify(this)
    }
}
