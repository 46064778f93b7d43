/*
 * AppCompatImageView that notifies a MeasuredListeners collection after every measure pass and can
 * rewrite each drawable before it is set. Constructors create the collection through
 * initListeners, and setImageDrawable passes its argument through onWillSetDrawableCallback when
 * one is present.
 */
package com.alsavio.basic.widget.primary

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import com.alsavio.basic.widget.primary.interfaces.IMeasuredListenerOwner
import com.alsavio.basic.widget.primary.interfaces.MeasuredListeners
import unnamed.ActionView

/**
 * Basic ImageView
 */
open class ImageView : AppCompatImageView, ActionView,
    IMeasuredListenerOwner<ImageView> {

    lateinit var measuredListeners: MeasuredListeners<ImageView>

    override val measuredListener: MeasuredListeners<ImageView>
        get() = measuredListeners


    /**
     * context!! throws NullPointerException when given null, even though the parameter type allows
     * null.
     */
    constructor(context: Context?) : super(context!!) {
        if (onInitInvoked == null || onInitInvoked == false) {
            initListeners()
        }
    }

    var onInitInvoked: Boolean? = null

    open fun initListeners() {
        measuredListeners = MeasuredListeners()
        onInitInvoked = true
    }

    override fun applyMeasuredDimension(width: Int, height: Int) {
        setMeasuredDimension(width, height)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // Dispatched after super, so listeners read this pass's size and may replace it through
        // applyMeasuredDimension.
        measuredListeners.dispatchMeasured(this)
    }

    constructor(context: Context?, attrs: AttributeSet?) : super(context!!, attrs) {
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
     * The callback's return value is the drawable that is actually set, so returning null clears
     * the image, and setting this property back to null restores plain behaviour.
     */
    var onWillSetDrawableCallback: ((Drawable?) -> (Drawable?))? = null

    override fun setImageDrawable(drawable: Drawable?) {
        // Copied to a local so the null check and the call use the same value.
        val callback = onWillSetDrawableCallback
        if (callback == null) {
            super.setImageDrawable(drawable)
        } else
            super.setImageDrawable(callback.invoke(drawable))
    }
}
