/*
 * Pairs a result value with a handler that receives a cancellation cause.
 */
package unnamed

import kotlin.jvm.JvmField

data class CompletedWithCancellation(
    @JvmField val result: Any?,
    @JvmField val onCancellation: (cause: Throwable) -> Unit
)
