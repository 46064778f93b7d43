package unnamed

import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.DisposableHandle
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.CoroutineContext

/**
 * Specifies executor for [delay]-ed coroutines.
 */
@InternalCoroutinesApi
public interface CoroutineDelay {
    /**
     * Suspends the coroutine for the given time; returns at once when [timeMillis] is not positive.
     * The resume is scheduled through [resumeAfterDelay].
     *
     * @param timeMillis time in milliseconds.
     */
    public suspend fun delay(timeMillis: Long) {
        // Zero and negative times return without suspending, so delay never passes a non-positive
        // time to resumeAfterDelay.
        if (timeMillis <= 0) return // don't delay
        // Suspends until the resumeAfterDelay implementation resumes cont. The continuation is
        // cancellable, so cancelling the coroutine can end the wait first.
        return suspendCancellableCoroutine sc@ { cont: CancellableContinuation<Unit> ->
            resumeAfterDelay(timeMillis, cont)
        }
    }

    /**
     * Schedules resume of a specified [continuation] after a specified delay [timeMillis].
     */
    public fun resumeAfterDelay(timeMillis: Long, continuation: CancellableContinuation<Unit>)

    /**
     * Schedules invocation of a specified [block] after a specified delay [timeMillis].
     * By default this is handed to the default delay implementation.
     */
    public fun invokeOnTimeout(timeMillis: Long, block: Runnable, context: CoroutineContext): DisposableHandle =
        DelayDefaults.defaultDelay().invokeOnTimeout(timeMillis, block, context)
}
