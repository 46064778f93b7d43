/*
 * Holds one action for a view, either a callback or a ViewActionImpl, and runs it when dispatched.
 * Which of the two is used is fixed by the constructor called.
 */
package unnamed

import android.view.View
import com.alsavio.basic.widget.primary.interfaces.Type

class ViewActionHolder<VIEW>
        where VIEW : View, VIEW : ActionView {
    // 0：使用回调函数；1：使用 ViewActionImpl
    @Type
    val mode: Int
    var listener: ((VIEW) -> Unit)? = null
    var impl: ViewActionImpl? = null

    constructor(function: (VIEW) -> Unit) {
        this.mode = 0
        this.listener = function
    }

    constructor(impl: ViewActionImpl) {
        this.mode = 1
        this.impl = impl
    }

    fun matchesImpl(impl: ViewActionImpl): Boolean {
        return impl == this.impl
    }

    fun matchesListener(func: (VIEW) -> Unit): Boolean {
        return func == listener
    }

    fun dispatch(view: VIEW) {
        // mode never changes after construction, so assigning the other public field later has no
        // effect on dispatch.
        if (mode == 0) {
            listener?.invoke(view)
        } else {
            impl?.onMeasured(view)
        }
    }
}
