/*
 * Helpers that create, cancel and inspect coroutine scopes, wrapping contexts in ScopeImpl.
 * Cancellation works through the Job held in the scope's context, so createScope adds one when the
 * context lacks it.
 */
package unnamed

import java.util.concurrent.CancellationException
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.ensureActive

/**
 * A Job that is already present is kept, so a caller-supplied parent or supervisor job is not
 * replaced.
 */
fun createScope(context: CoroutineContext): CoroutineScope = ScopeImpl(if (context[Job] == null) context + Job() else context)

fun createDefaultScope(): CoroutineScope = ScopeImpl(createSupervisorJob() + CoroutineDispatchers.scope)

fun cancelWithMessage(scope: CoroutineScope, exceptionMessage: String, cause: Throwable? = null) = cancelScope(scope, CancellationFactory.create(exceptionMessage, cause))

fun cancelScope(scope: CoroutineScope, cancellationException: CancellationException? = null) {
    // A scope with no Job cannot be cancelled, so error throws IllegalStateException rather than
    // doing nothing.
    scope.coroutineContext[Job]?.cancel(cancellationException)
        ?: error("Scope cannot be cancelled because it does not have a job: $scope")
}

/**
 * 以当前协程的上下文创建作用域协程，并在其中执行挂起块。
 */
suspend fun <R> withNewScope(block: suspend CoroutineScope.() -> R): R =
    suspendCoroutineUninterceptedOrReturn { continuation ->
        val coroutine = ScopedCoroutine(continuation.context, continuation)
        UndispatchedStarter.startOrReturn(coroutine, coroutine, block)
    }

suspend fun currentContext() = kotlin.coroutines.coroutineContext

/**
 * 调用时总是抛出 NullPointerException。
 */
suspend fun suspendMarker(): Any {
    throw NullPointerException()
}

/**
 * Checks if the job of this scope was completed or cancelled.
 */
fun CoroutineScope.ensureActive() = coroutineContext.ensureActive()

val CoroutineScope.isScopeActive: Boolean
    get() = coroutineContext[Job]?.isActive ?: true

operator fun CoroutineScope.plus(context: CoroutineContext): CoroutineScope {
    // Elements of context replace same-key elements of the receiver's context; the receiver scope
    // itself is left unchanged.
    return ScopeImpl(coroutineContext + context)
}
