package unnamed

import kotlin.jvm.JvmField

/*
 * A completed state of a cancellable continuation.
 * All `CompletedContinuation` instances are immutable and can be safely published without synchronization.
 */
data class CompletedContinuation(
    @JvmField val result: Any?,
    @JvmField val cancelHandler: AbstractContainerBox? = null,
    @JvmField val onCancellation: ((cause: Throwable) -> Unit)? = null,
    @JvmField val idempotentResume: Any? = null,
    @JvmField val cancelCause: Throwable? = null
) {
    /**
     * The state counts as cancelled exactly when a cause is recorded; a non-null result alone
     * never marks it cancelled.
     */
    val cancelled: Boolean get() = cancelCause != null

    /*
     * Invokes cancelHandler and onCancellation with the given cause,
     * each one only if it is not null.
     */
    fun invokeCancelHandlers(cont: CancellableContImpl<*>, cause: Throwable) {
        // The cancel handler runs before onCancellation, and a null one is skipped without
        // affecting the other.
        cancelHandler?.run { cont.callCancelHandler(this, cause) }
        onCancellation?.run { cont.callOnCancellation(this, cause) }
    }
}
