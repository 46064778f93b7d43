/*
 * Coroutine context key that identifies a ThreadLocalElement by the ThreadLocal instance it wraps.
 */
package unnamed

import kotlin.PublishedApi
import kotlin.coroutines.CoroutineContext

@PublishedApi
internal data class ThreadLocalKey(private val threadLocal: ThreadLocal<*>) : CoroutineContext.Key<ThreadLocalElement<*>>
