/*
 * Gives a view default methods that add and remove measured-size listeners by delegating to the
 * registry returned by getMeasuredListener. Listeners can be lambdas or OnMeasuredListener objects
 * and are removed by tag or by the same listener. getMeasuredListener must return the same
 * registry each time, or added listeners are lost.
 */
package me.prinefen.lib.widgets.interfaces

import android.view.View

interface IMeasuredListenerOwner<VIEW>
        where VIEW : View, VIEW : IMeasuredSizeHolder {

    fun getMeasuredListener(): MeasuredListeners<VIEW>

    fun addMeasuredListener(tag: String? = null, listener: (view: VIEW) -> Unit) {
        getMeasuredListener().add(tag, listener)
    }

    fun addMeasuredListener(tag: String? = null, listener: OnMeasuredListener) {
        getMeasuredListener().add(tag, listener)
    }

    fun removeMeasuredListener(tag: String) {
        getMeasuredListener().remove(tag)
    }

    fun removeMeasuredListener(listener: (view: VIEW) -> Unit) {
        getMeasuredListener().remove(listener)
    }

    fun removeMeasuredListener(listener: OnMeasuredListener) {
        getMeasuredListener().remove(listener)
    }
}
