/*
 * Resume-mode constants and helpers that deliver a ResumeTask's result to its delegate
 * continuation. dispatchResume picks one of three routes: it hands the task to the delegate's
 * dispatcher, runs it on the thread-local event loop, or resumes the delegate directly.
 * resumeWithResult turns the task's taken state into a Result. In undispatched mode it resumes the
 * inner continuation with the delegate's thread context installed, then restores the old context.
 */
package unnamed

import kotlinx.coroutines.internal.restoreThreadContext
import kotlinx.coroutines.internal.updateThreadContext
import kotlin.coroutines.Continuation

internal const val resumeModeUninitialized: Int = -1

internal const val resumeModeAtomic: Int = 0

@PublishedApi
internal const val resumeModeCancellable: Int = 1

internal const val resumeModeReusable: Int = 2

internal const val resumeModeUndispatched: Int = 4

/**
 * Modes 1 and 2 count as cancellable, while atomic (0) and undispatched (4) do not.
 */
internal fun isCancellableMode(mode: Int): Boolean = mode == resumeModeCancellable || mode == resumeModeReusable

internal fun isReusableMode(mode: Int): Boolean = mode == resumeModeReusable

internal fun <T> resumeWithException(
    delegate: Continuation<T>,
    exception: Throwable
) {
    delegate.resumeWith(Result.failure(exception))
}

internal fun <T> dispatchResume(lt: ResumeTask<T>, mode: Int) {
    val delegate = lt.delegate
    val undispatched = mode == resumeModeUndispatched
    // Direct dispatch needs the requested mode and the task's own mode to agree on cancellability.
    // For example, mode 1 against a task in mode 2 qualifies, but mode 0 against mode 1 goes to
    // resumeWithResult.
    if (!undispatched && delegate is DispatchContinuation<*> && isCancellableMode(mode) == isCancellableMode(lt.mode)) {
        // dispatch directly using this instance's Runnable implementation
        val dispatcher = delegate.dispatcher
        val context = delegate.context
        if (dispatcher.isDispatchNeeded(context)) {
            dispatcher.dispatch(context, lt)
        } else {
            resumeInEventLoop(lt)
        }
    } else {
        // undispatched mode was requested, or the delegate cannot be dispatched directly
        resumeWithResult(lt, delegate, undispatched)
    }
}

internal fun <T> resumeWithResult(
    lt: ResumeTask<T>,
    delegate: Continuation<T>,
    undispatched: Boolean
) {
    // The state is taken once, and both the exception check and the success value read that same
    // state.
    val state = lt.takeState()
    val exception = lt.getExceptionalResult(state)
    val result = if (exception != null)
        Result.failure(exception)
    else
        Result.success(lt.getSuccessfulResult(state))
    if (undispatched) {
        // delegate is a DispatchContinuation
        delegate as DispatchContinuation<T>
        val context = delegate.context
        val oldValue = updateThreadContext(context, delegate.countOrElement)
        try {
            delegate.continuation.resumeWith(result)
        } finally {
            restoreThreadContext(context, oldValue)
        }
    } else {
        delegate.resumeWith(result)
    }
}

internal fun <T> resumeInEventLoop(lt: ResumeTask<T>): Unit = CoroutineHolder.threadLocalEventLoop().run {
    // If an unconfined loop is already active on this thread, the task goes to dispatchUnconfined
    // instead of starting a second loop.
    if (isUnconfinedLoopActive()) {
        dispatchUnconfined(lt)
    } else {
        lt.runUnconfinedLoop(this) {
            resumeWithResult(lt, lt.delegate, undispatched = true)
        }
    }
}

internal inline fun ResumeTask<*>.runUnconfinedLoop(eventLoop: EventLoop, block: () -> Unit) {
    eventLoop.incrementUseCount(unconfined = true)
    try {
        block()
        // Drains the unconfined events queued while the block ran, until processUnconfinedEvent
        // returns false.
        while (eventLoop.processUnconfinedEvent()) {}
    } catch (e: Throwable) {
        // failures while running the loop are handed to the task
        handleFatalException(e, null)
    } finally {
        // The decrement sits in finally so the use count stays balanced even when the block or the
        // loop throws.
        eventLoop.decrementUseCount(unconfined = true)
    }
}
