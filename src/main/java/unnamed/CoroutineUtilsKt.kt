/*
 * Starts suspend lambdas as coroutines without dispatching them, and runs a block as the body of a
 * CoroutineContinuation. The Suppress annotation lets the file call internal kotlinx.coroutines
 * functions. The four starters pair a plain or receiver lambda with two modes: one installs the
 * completion's thread-context elements around the start, the other starts on whatever context the
 * thread already has. All four go through runSafely. The two scoped helpers call initParentJob
 * first, then let suspendWithCatch turn the coroutine's final state into a value, a suspension
 * marker or a rethrow.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.jvm.internal.probeCoroutineCreated

import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.internal.restoreThreadContext
import kotlinx.coroutines.internal.updateThreadContext

fun <T> (suspend () -> T).startCoroutineInContext(completion: Continuation<T>) =

    runSafely(completion) { actualCompletion ->
        val context = completion.context
        // The returned value must be handed back to restoreThreadContext in finally, so the
        // thread's earlier context is put back even when the start throws.
        val oldValue = updateThreadContext(context, null)
        try {
            // This runs the lambda on the current thread until its first suspension and returns
            // either COROUTINE_SUSPENDED or the finished value.
            startCoroutineUninterceptedOrReturn(actualCompletion)
        } finally {
            restoreThreadContext(context, oldValue)
        }
    }
fun <R, T> (suspend R.() -> T).startCoroutineInContext(receiver: R, completion: Continuation<T>) =

    runSafely(completion) { actualCompletion ->
        val context = completion.context
        val oldValue = updateThreadContext(context, null)
        try {
            startCoroutineUninterceptedOrReturn(receiver, actualCompletion)
        } finally {
            restoreThreadContext(context, oldValue)
        }
    }

/**
 * No thread-context elements are installed here, so the lambda runs with whatever context the
 * calling thread already carries.
 */
fun <T> (suspend () -> T).startCoroutineDirect(completion: Continuation<T>) =

    runSafely(completion) { actualCompletion ->
        startCoroutineUninterceptedOrReturn(actualCompletion)
    }

fun <R, T> (suspend R.() -> T).startCoroutineDirect(receiver: R, completion: Continuation<T>) =

    runSafely(completion) { actualCompletion ->
        startCoroutineUninterceptedOrReturn(receiver, actualCompletion)
    }

// Runs block with the probed completion and resumes it with the outcome unless the block suspended.
internal inline fun <T> runSafely(completion: Continuation<T>, block: (Continuation<T>) -> Any?) {
    // The debug probe may return a different continuation, so every later resume goes to the one
    // it returns.
    val actualCompletion = probeCoroutineCreated(completion)
    val value = try {
        block(actualCompletion)
    } catch (e: Throwable) {
        // An exception thrown before the first suspension is delivered to the completion as a
        // failure instead of escaping to the caller, and the return prevents a second resume.
        actualCompletion.resumeWith(Result.failure(e))
        return
    }
    // On suspension the lambda resumes the completion itself later, so resuming here too would
    // resume it twice.
    if (value !== COROUTINE_SUSPENDED) {
        @Suppress("UNCHECKED_CAST")
        actualCompletion.resumeWith(Result.success(value as T))
    }
}

fun <T, R> CoroutineContinuation<T>.suspendWithReceiver(receiver: R, block: suspend R.() -> T): Any? {
    initParentJob()
    // shouldThrow is always true here, so any exceptional final state is rethrown to the caller.
    return suspendWithCatch({ true }) { block.startCoroutineUninterceptedOrReturn(receiver, this) }
}

internal fun <T, R> CoroutineContinuation<T>.suspendWithTimeoutResult(receiver: R, block: suspend R.() -> T): Any? {
    initParentJob()
    // A timeout cancellation raised by this same coroutine is not rethrown. In that case the
    // block's own value is returned, or the block's own exception is rethrown if the block failed.
    return suspendWithCatch({ ex -> ex !is TimeoutCancellationException || ex.coroutine !== this }) {
        block.startCoroutineUninterceptedOrReturn(receiver, this)
    }
}

// Completes this coroutine with the block's result; shouldThrow decides whether a failure of the completed state is rethrown.
internal inline fun <T> CoroutineContinuation<T>.suspendWithCatch(shouldThrow: (Throwable) -> Boolean, block: () -> Any?): Any? {
    val result = try {
        block()
    } catch (e: Throwable) {
        // Catching the exception and wrapping it lets completeWith record the failure before
        // deciding what to throw.
        HandledException(e)
    }
    if (result === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
    val state = completeWith(result)
    // Children are still running, so completion finishes later and the caller must treat this call
    // as suspended.
    if (state === WAITING_FOR_CHILDREN) return COROUTINE_SUSPENDED
    return if (state is HandledException) {
        when {
            shouldThrow(state.exception) -> throw state.exception
            result is HandledException -> throw result.exception
            else -> result
        }
    } else {
        // This strips the job's internal state wrapping to give the plain result value.
        unboxJobState(state)
    }
}
