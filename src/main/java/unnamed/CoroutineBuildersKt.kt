package unnamed

import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.DeferredCoroutine
import kotlinx.coroutines.internal.ThreadContextKt

const val STATE_INITIAL = 0
const val STATE_SUSPENDED = 1
const val STATE_RESUMED = 2

/**
 * Starts a coroutine producing a result in this scope.
 * A lazy [start] only creates it without running [block].
 */
fun <T> WorkScope.startAsync(
    context: CoroutineContext = EmptyCoroutineContext,
    start: CoroutineStart = CoroutineStart.DEFAULT,
    block: suspend WorkScope.() -> T
): DeferredResult<T> {
    // The scope's context is merged with the given context.
    val newContext = combineContext(context)
    // A lazy coroutine keeps the block and runs it only when started; the other kind is created
    // active.
    val coroutine = if (start.isLazy) {
        LazyResultCoroutine(newContext, block)
    } else {
        DeferredCoroutine<T>(newContext, true)
    }
    coroutine.s1(start, coroutine, block)
    return coroutine
}

/**
 * Runs [block] with this dispatcher.
 */
suspend inline operator fun <T> CoroutineDispatcher.invoke(
    noinline block: suspend WorkScope.() -> T
): T = runInContext(this, block)

/**
 * Starts a coroutine without a result in this scope.
 * A lazy [start] only creates it without running [block].
 */
fun WorkScope.startJob(
    context: CoroutineContext = EmptyCoroutineContext,
    start: CoroutineStart = CoroutineStart.DEFAULT,
    block: suspend WorkScope.() -> Unit
): JobHandle {
    val newContext = combineContext(context)
    val coroutine = if (start.isLazy) {
        LazyJobCoroutine(newContext, block)
    } else {
        JobCoroutine(newContext, true)
    }
    coroutine.start(start, coroutine, block)
    return coroutine
}

/**
 * Runs [block] with the caller's context plus [context] and returns its result.
 */
suspend fun <T> runInContext(
    context: CoroutineContext,
    block: suspend WorkScope.() -> T
): T = suspendCoroutineUninterceptedOrReturn sc@{ continuation ->
    val oldContext = continuation.context
    val newContext = oldContext.plus(context)
    // Checked before any branch runs the block.
    checkContextActive(newContext)
    // Unchanged context: run in place
    if (newContext === oldContext) {
        val coroutine = SameContextCoroutine(newContext, continuation)
        return@sc coroutine.startInPlaceOrReturn(coroutine, block)
    }
    // Same dispatcher: run in place with the new thread context
    if (newContext[ContinuationInterceptor.Key] == oldContext[ContinuationInterceptor.Key]) {
        val coroutine = SameDispatcherCoroutine(newContext, continuation)
        val oldState = ThreadContextKt.c(newContext, null)
        try {
            return@sc coroutine.startInPlaceOrReturn(coroutine, block)
        } finally {
            ThreadContextKt.a(newContext, oldState)
        }
    }
    // Other dispatcher: dispatch the block and wait for its result
    val coroutine = kotlinx.coroutines.c(newContext, continuation)
    coroutine.o1()
    block.startCancellable(coroutine, coroutine)
    coroutine.v1()
}
