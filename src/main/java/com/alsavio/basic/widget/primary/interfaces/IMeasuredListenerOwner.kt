package com.alsavio.basic.widget.primary.interfaces

import android.view.View
import unnamed.ActionView
import unnamed.ViewActionImpl

interface IMeasuredListenerOwner<VIEW> where VIEW : View, VIEW : ActionView {
    val measuredListener: MeasuredListeners<VIEW>
    /**
     * Stores the listener itself, so removeMeasuredListener finds it; a null tag lets the store
     * generate a unique key.
     */
    fun addMeasuredListener(tag: String? = null, listener: ViewActionImpl) =
        measuredListener.addListener(tag, listener)
    fun removeMeasuredListener(listener: ViewActionImpl) = measuredListener.removeListener(listener)
    fun removeMeasuredListenerByTag(tag: String) = measuredListener.removeListenerByTag(tag)
    /**
     * Reusing a tag replaces the listener stored under it.
     */
    fun addMeasuredListener(tag: String? = null, listener: (VIEW) -> Unit) =
        measuredListener.addListenerFunction(tag, listener)

    fun removeMeasuredListenerFunction(listener: (VIEW) -> Unit) =
        measuredListener.removeListenerFunction(listener)

}
