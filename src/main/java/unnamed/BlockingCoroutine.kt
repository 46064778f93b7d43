/*
 * Blocks a thread until a coroutine finishes, then returns its result. joinBlocking loops: it runs
 * pending work from the optional event loop, stops once the coroutine is completed, and otherwise
 * parks. When completion happens on another thread, afterCompletion unparks the waiting thread.
 */
package unnamed

import java.util.concurrent.locks.LockSupport
import kotlin.coroutines.CoroutineContext

class BlockingCoroutine<T>(
    parentContext: CoroutineContext,
    @JvmField val thread: Thread,
    @JvmField val eventLoop: EventLoop?
) : AbstractCoroutine<T>(parentContext, true) {

    override val isScopedCoroutine: Boolean get() = true

    override fun afterCompletion(state: Any?) {
        // wake up blocked thread
        if (Thread.currentThread() != thread)
            LockSupport.unpark(thread)
    }

    @Suppress("UNCHECKED_CAST")
    fun joinBlocking(): T {
        getTimeSource()?.registerTimeLoopThread()
        try {
            eventLoop?.incrementUseCount()
            try {
                while (true) {
                    // Thread.interrupted clears the flag; an interrupt cancels the coroutine and
                    // is then rethrown.
                    if (Thread.interrupted()) {
                        val exception = InterruptedException()
                        cancelCoroutine(exception)
                        throw exception
                    }
                    // join dispatched coroutine
                    val eventLoop = this.eventLoop
                    // The returned delay bounds the park. With no event loop it is Long.MAX_VALUE,
                    // so the wait ends only on an unpark, an interrupt or a spurious wakeup.
                    val parkNanos = eventLoop?.processNextEvent() ?: Long.MAX_VALUE
                    if (isCompleted) break
                    val timeSource = getTimeSource()
                    if (timeSource != null) {
                        timeSource.parkNanos(this, parkNanos)
                    } else {
                        LockSupport.parkNanos(this, parkNanos)
                    }
                }
            } finally {
                eventLoop?.decrementUseCount()
            }
        } finally {
            getTimeSource()?.unregisterTimeLoopThread()
        }
        // now return result
        val state = unboxState(this.getState())
        // An exceptional final state is thrown rather than returned.
        if (state is CompletedExceptionally) throw state.exception
        return state as T
    }
}
