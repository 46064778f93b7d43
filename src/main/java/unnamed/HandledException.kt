/*
 * Pairs a Throwable with a one-way handled flag, flipped from 0 to 1 atomically through a field
 * updater over the volatile int.
 */
package unnamed

import java.util.concurrent.atomic.AtomicIntegerFieldUpdater

open class HandledException(
    @JvmField
    val exception: Throwable,
    handled: Boolean = false,
) {

    @Volatile
    private var _handled = if (handled) 1 else 0

    val isHandled: Boolean
        get() {
            val value = _handled
            return value != 0
        }

    fun markHandled(): Boolean {
        // True only for the first caller to flip it.
        return handledUpdater.compareAndSet(this, 0, 1)
    }

    override fun toString(): String = DebugUtils.describe(this) + "[$exception]"

    private companion object {
        private val handledUpdater = AtomicIntegerFieldUpdater.newUpdater(
            HandledException::class.java,
            "_handled"
        )
    }
}
