/*
 * Provides supervisor job builders and supervisorScope. The hidden JvmName overload keeps the old
 * SupervisorJob binary entry point, returning Job and delegating to createSupervisorJob.
 * supervisorScope takes the caller's raw continuation and runs the block in a SupervisorCoroutine
 * built on that context.
 */
package unnamed

import kotlin.DeprecationLevel
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlin.jvm.JvmName

public fun createSupervisorJob(parent: Job? = null): CompletableJob = SupervisorJobImpl(parent)

@Suppress("FunctionName", "DEPRECATION_ERROR")
@Deprecated(
    message = "Since 1.2.0, binary compatibility with versions <= 1.1.x",
    level = DeprecationLevel.HIDDEN
)
@JvmName("SupervisorJob")
public fun supervisorJobCompat(parent: Job? = null): Job = createSupervisorJob(parent)

public suspend fun <R> supervisorScope(block: suspend CoroutineScope.() -> R): R {
    // The lambda returns either the block's result directly or the suspension marker. In the
    // second case, the caller is resumed later through uCont.
    return suspendCoroutineUninterceptedOrReturn { uCont ->
        val coroutine = SupervisorCoroutine(uCont.context, uCont)
        coroutine.startUndispatchedOrReturn(coroutine, block)
    }
}
