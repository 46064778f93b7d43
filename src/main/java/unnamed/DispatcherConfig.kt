/*
 * Picks the default coroutine dispatcher from a system property, adds it to contexts that have no
 * interceptor, and runs blocks under an updated thread context.
 */
package unnamed

import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.internal.restoreThreadContext
import kotlinx.coroutines.internal.updateThreadContext

/**
 * System property that enables shared scheduler
 */
const val SCHEDULER_PROPERTY_NAME = "kotlinx.coroutines.scheduler"

const val NAME_SEPARATOR = " @"

@JvmField
internal val useScheduler = when (val s = SystemProp.getProperty(SCHEDULER_PROPERTY_NAME)) {
    null, "", "on" -> true
    "off" -> false
    else -> error("System property '$SCHEDULER_PROPERTY_NAME' has unrecognized value '$s'")
}

/**
 * The common fork-join pool is used only when the property is "off".
 */
internal fun getDefaultDispatcher(): CoroutineDispatcher =
        if (useScheduler) DispatcherHolder.scheduler else java.util.concurrent.ForkJoinPool.commonPool().asCoroutineDispatcher()

/**
 * Returns null for every context.
 */
internal fun getDebugName(context: CoroutineContext): String? = null

internal val isSchedulerEnabled: Boolean
    get() = useScheduler

@ExperimentalCoroutinesApi
internal fun CoroutineContextScope.newCoroutineContext(context: CoroutineContext): CoroutineContext {
    val combined = coroutineContext + context
    // A context holding only a Job, for example, gains the default dispatcher, while one that
    // already has any interceptor comes back unchanged.
    when {
        combined !== AppDispatchers.getDefault() && combined[ContinuationInterceptor] == null ->
            return combined + AppDispatchers.getDefault()
        else ->
            return combined
    }
}

internal inline fun <T> withThreadContext(context: CoroutineContext, value: Any?, block: () -> T): T {
    // The returned value must be passed back to restoreThreadContext, and the finally does that
    // even when block throws.
    val oldIntermediate = updateThreadContext(context, value)
    try {
        return block()
    } finally {
        restoreThreadContext(context, oldIntermediate)
    }
}
