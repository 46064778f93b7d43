/*
 * Builds on AppCompatTextView to add measure notifications and an externally settable measured
 * size. Every constructor calls onInit, which creates the MeasuredListeners holder. onMeasure uses
 * the holder after the superclass has measured the text. The add and remove listener overloads,
 * and the width and height setters, delegate to the inherited implementations.
 */
package me.prinefen.lib.widgets.primary

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import me.prinefen.lib.widgets.interfaces.IMeasuredListenerOwner
import me.prinefen.lib.widgets.interfaces.IMeasuredSizeHolder
import me.prinefen.lib.widgets.interfaces.MeasuredListeners
import me.prinefen.lib.widgets.interfaces.OnMeasuredListener

open class TextView: AppCompatTextView, IMeasuredSizeHolder, IMeasuredListenerOwner<me.prinefen.lib.widgets.primary.TextView> {
    /**
     * Marked true by onInit. Constructors only call onInit while it is still null or false.
     */
    var isOnInitInvoked: Boolean? = null
    /**
     * Only onInit assigns this, so getMeasuredListener and onMeasure throw
     * UninitializedPropertyAccessException if onInit never ran.
     */
    private lateinit var measuredListeners: MeasuredListeners<me.prinefen.lib.widgets.primary.TextView>

    constructor(context: Context):super(context){
        if(isOnInitInvoked == null || isOnInitInvoked == false){
            onInit()
        }
    }

    override fun getMeasuredListener(): MeasuredListeners<me.prinefen.lib.widgets.primary.TextView> {
        return this.measuredListeners
    }

    override fun addMeasuredListener(
        tag: String?,
        listener: OnMeasuredListener
    ) {
        super.addMeasuredListener(tag, listener)
    }

    override fun addMeasuredListener(tag: String?, listener: (me.prinefen.lib.widgets.primary.TextView) -> Unit) {
        super.addMeasuredListener(tag, listener)
    }

    override fun removeMeasuredListener(listener: (me.prinefen.lib.widgets.primary.TextView) -> Unit) {
        super.removeMeasuredListener(listener)
    }

    override fun removeMeasuredListener(tag: String) {
        super.removeMeasuredListener(tag)
    }

    override fun removeMeasuredListener(listener: OnMeasuredListener) {
        super.removeMeasuredListener(listener)
    }

    constructor(context: Context, attrs: AttributeSet?):super(context, attrs){
        if(isOnInitInvoked == null || isOnInitInvoked == false){
            onInit()
        }
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr:Int):super(context, attrs, defStyleAttr){
        if(isOnInitInvoked == null || isOnInitInvoked == false){
            onInit()
        }
    }

    override fun setMeasuredWidth(width: Int) {
        super.setMeasuredWidth(width)
    }

    override fun setMeasuredHeight(height: Int) {
        super.setMeasuredHeight(height)
    }

    /**
     * Lets callers reach the protected setMeasuredDimension. For example, (90, 24) sets
     * measuredWidth to 90 and measuredHeight to 24.
     */
    override fun setMeasuredSize(width: Int, height: Int) {
        setMeasuredDimension(width, height)
    }

    /**
     * Open for extra setup in subclasses. Skipping super here leaves measuredListeners unassigned.
     */
    open fun onInit() {
        this.measuredListeners = MeasuredListeners()
        isOnInitInvoked = true
    }

    /**
     * Made public. Calling super first means notify sees the width and height that the text
     * measurement just produced.
     */
    public override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        this.measuredListeners.notify(this)
    }

}
