/*
 * Extends AppCompatImageView with measure notifications and an optional hook that can replace any
 * drawable before it is shown. Constructors run onInit after the superclass constructor to create
 * the MeasuredListeners holder. onMeasure notifies that holder after each measurement, and
 * setMeasuredSize forwards to setMeasuredDimension.
 */
package me.prinefen.lib.widgets.primary

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import androidx.annotation.CallSuper
import androidx.appcompat.widget.AppCompatImageView
import me.prinefen.lib.widgets.interfaces.IMeasuredListenerOwner
import me.prinefen.lib.widgets.interfaces.IMeasuredSizeHolder
import me.prinefen.lib.widgets.interfaces.MeasuredListeners

open class ImageView : AppCompatImageView, IMeasuredSizeHolder,
    IMeasuredListenerOwner<ImageView> {
    private lateinit var measuredListeners: MeasuredListeners<ImageView>
    override fun getMeasuredListener(): MeasuredListeners<ImageView> = measuredListeners
    var isOnInitInvoked: Boolean? = null
    /**
     * Receives the incoming drawable and returns the one actually displayed, which may be null or
     * a different drawable.
     */
    var onWillSetDrawableCallback: ((Drawable?) -> Drawable?)? = null

    /**
     * A null context fails here with NullPointerException from the non-null assertion.
     */
    constructor(context: Context?) : super(context!!) {
        if (isOnInitInvoked == null || isOnInitInvoked == false) {
            onInit()
        }
    }

    constructor(context: Context?, attributeSet: AttributeSet?) : super(context!!, attributeSet) {
        if (isOnInitInvoked == null || isOnInitInvoked == false) {
            onInit()
        }
    }

    constructor(context: Context, attributeSet: AttributeSet?, intStyle: Int) : super(
        context, attributeSet, intStyle
    ) {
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
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        measuredListeners.notify(this)
    }

    override fun setImageDrawable(drawable: Drawable?) {
        // super.setImageDrawable returns Unit, not null, so the elvis branch runs only when no
        // callback is set. Otherwise the callback's result is displayed in place of the argument.
        onWillSetDrawableCallback?.let {
            super.setImageDrawable(it.invoke(drawable))
        } ?: super.setImageDrawable(drawable)
    }

    /**
     * Calling this from a measure listener replaces the size super.onMeasure just stored.
     */
    override fun setMeasuredSize(width: Int, height: Int) {
        super.setMeasuredDimension(width, height)
    }
}
