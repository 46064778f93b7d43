/*
 * Holds one stack trace element and a link to its caller frame.
 */
package unnamed

import kotlin.coroutines.jvm.internal.CoroutineStackFrame

class CoroutineTraceFrame(
    override val callerFrame: CoroutineStackFrame?,
    override val stackTraceElement: StackTraceElement
) : CoroutineStackFrame
