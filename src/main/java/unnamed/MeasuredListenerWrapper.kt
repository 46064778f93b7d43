/*
 * Each wrapper holds exactly one of the two forms, set by whichever constructor ran, so dispatch
 * calls only that one. matches lets a caller find a wrapper by the function or listener it
 * registered.
 */
package unnamed

import android.view.View
import me.prinefen.lib.widgets.interfaces.IMeasuredSizeHolder
import me.prinefen.lib.widgets.interfaces.OnMeasuredListener

/**
 * One measure listener of a view, kept either as a function or as an OnMeasuredListener.
 */
class MeasuredListenerWrapper<VIEW> where VIEW : View, VIEW : IMeasuredSizeHolder {
    private var function: ((VIEW) -> Unit)? = null
    private var listener: OnMeasuredListener? = null

    constructor(function: (VIEW) -> Unit) {
        this.function = function
    }

    constructor(listener: OnMeasuredListener) {
        this.listener = listener
    }

    fun dispatch(view: VIEW) {
        function?.invoke(view)
        listener?.onMeasured(view)
    }

    /**
     * Kotlin == calls equals; a wrapper built from a listener has a null function, so it never
     * matches here.
     */
    fun matches(function: (VIEW) -> Unit): Boolean = this.function == function

    fun matches(listener: OnMeasuredListener): Boolean = this.listener == listener
}
