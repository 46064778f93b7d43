/*
 * Coroutine that resumes a wrapped continuation with its final state, converted to a Result by
 * ResultUtils.toResult. Completion goes through the continuation's interceptor with cancellable
 * resumption, while afterResume resumes it directly on the calling thread.
 */
package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.intrinsics.intercepted
import kotlin.coroutines.jvm.internal.CoroutineStackFrame
import kotlin.jvm.JvmField

/*
 * Coroutine that hands its final state back to the given continuation.
 */
@Suppress("UNCHECKED_CAST")
internal open class CoroutineContinuation<in T>(
    context: CoroutineContext,
    @JvmField val continuation: Continuation<T>
) : AbstractCoroutine<T>(context, true), CoroutineStackFrame {
    final override val isScopedCoroutine: Boolean get() = true
    /**
     * Links debugger stack traces to the caller when the continuation is itself a stack frame, and
     * gives null otherwise.
     */
    final override val callerFrame: CoroutineStackFrame? get() = continuation as? CoroutineStackFrame
    final override fun getStackTraceElement(): StackTraceElement? = null
    override fun afterResume(state: Any?) {
        continuation.resumeWith(ResultUtils.toResult(state, continuation))
    }
    override fun afterCompletion(state: Any?) {
        resumeCancellableWith(continuation.intercepted(), ResultUtils.toResult(state, continuation))
    }
    internal fun getJob(): Job? {
        return context[Job]
    }
}
