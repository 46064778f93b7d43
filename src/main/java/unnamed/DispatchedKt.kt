package unnamed

import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.internal.restoreThreadContext
import kotlinx.coroutines.internal.updateThreadContext
import kotlin.coroutines.Continuation

internal val UNDEFINED = Symbol("UNDEFINED")
@JvmField
internal val REUSABLE_CLAIMED = Symbol("REUSABLE_CLAIMED")


/**
 * Queues this continuation on the current thread's unconfined event loop when that loop is already active,
 * otherwise runs [block] inside the loop and drains its queued events. Returns true when the continuation was queued.
 */
internal inline fun DispatchContinuation<*>.executeInEventLoop(
    contState: Any?,
    resumeMode: Int,
    checkEventLoop: Boolean = false,
    block: () -> Unit
) : Boolean {
    val eventLoop = CoroutineHolder.eventLoop
    // When yielding there is nothing to yield to if the unconfined queue is empty
    if (checkEventLoop && eventLoop.isUnconfinedQueueEmpty) return false
    // Already inside this thread's unconfined loop, so the continuation is queued instead of
    // running nested, which keeps resumes from recursing on the stack.
    return if (eventLoop.isUnconfined) {
        this.state = contState
        this.resumeMode = resumeMode
        eventLoop.dispatchUnconfined(this) // and dispatch in queue of this thread
        true
    } else {
        // Raising the unconfined use count makes resumes inside block queue on this loop. The
        // finally step lowers the count even when block throws.
        eventLoop.incrementUseCount(unconfined = true)
        try {
            block()
            // Process the events queued meanwhile
            while (eventLoop.processUnconfinedEvent());
        } catch (e: Throwable) {
            // Failures from block or from drained events go here and never reach the caller that
            // resumed.
            handleFatalException(e, null)
        } finally {
            eventLoop.decrementUseCount(unconfined = true)
        }
        false
    }
}


@InternalCoroutinesApi
internal fun <T> Continuation<T>.resumeCancellableWith(
    result: Result<T>,
    onCancellation: ((cause: Throwable) -> Unit)? = null
): Unit = when (this) {
    is DispatchContinuation -> {
        val state = toState(result, onCancellation)
        // State and mode are stored before dispatch so they are set when the dispatcher runs this
        // continuation.
        if (dispatcher.isDispatchNeeded(context)) {
            this.state = state
            // 1 = cancellable resume mode
            resumeMode = 1
            dispatcher.dispatch(context, this)
        } else {
            executeInEventLoop(state, 1) {
                val job = context[CoroutineJob]
                // The job was cancelled before the resume, so the result is dropped and the
                // continuation fails with the cancellation cause.
                if (job != null && !job.isActive) {
                    val cause = job.getCancellationException()
                    cancelCompletedResult(state, cause)
                    resumeWith(Result.failure(cause))
                } else {
                    // Thread context elements are installed only around the resume and restored
                    // even if it throws.
                    val oldValue = updateThreadContext(context, countOrElement)
                    try {
                        continuation.resumeWith(result)
                    } finally {
                        restoreThreadContext(context, oldValue)
                    }
                }
            }
        }
        Unit
    }
    else -> resumeWith(result)
}

/**
 * With checkEventLoop set, an empty unconfined queue returns false without running, leaving the
 * caller to proceed.
 */
internal fun DispatchContinuation<Unit>.dispatchUnitResume(): Boolean =
    executeInEventLoop(Unit, 1, checkEventLoop = true) {
        run()
    }
