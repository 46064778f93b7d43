/*
 * Copies values out of a DebugCoroutineInfoImpl into read-only properties, each assigned once when
 * the object is built, and pairs them with the coroutine context passed in.
 */
package unnamed

import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.jvm.internal.CoroutineStackFrame
import kotlinx.coroutines.debug.internal.DebugCoroutineInfoImpl

@Suppress("INVISIBLE_REFERENCE")
@PublishedApi
internal class CoroutineDebugSnapshot(impl: DebugCoroutineInfoImpl, val context: CoroutineContext) {
    val callerFrame: CoroutineStackFrame? = impl.c()
    val sequenceNumber: Long = impl.f
    val creationStackTrace: List<StackTraceElement> = impl.d()

    val state: String = impl.f()
    val lastObservedThread: Thread? = impl.c
    // Snapshot for the coroutine stack frame
    val lastObservedFrame: CoroutineStackFrame? = impl.e()
    /**
     * Sets the JVM getter name to lastObservedStackTrace instead of the default
     * getLastObservedStackTrace.
     */
    @get:JvmName("lastObservedStackTrace")
    val lastObservedStackTrace: List<StackTraceElement> = impl.g()
}
