/*
 * Holds one list item's display data together with a selection status (none, selected or chosen)
 * and a list of observers that are told of each status change. Status moves through updateStatus
 * or toggleChosenStatus, and each of them then calls every registered observer while holding the
 * lock. addObserver also calls the new observer once with the current status. The lock guards only
 * the observer list, not the status field.
 */
package lorvario.task.aoi.pkg.record.list.view.bundle

import androidx.annotation.IntDef
import androidx.annotation.MainThread
import java.util.LinkedList
import java.util.concurrent.locks.ReentrantLock
import unnamed.MaxIdHolder

class Bundle(
    var category: String? = null,
    var name: String? = null,
    var price: Double = 0.0,
    var award: Double = 0.0,
    var quantity: Int = 0,
    var completedCount: Int = 0,
    var locked: Boolean = false,
    var timeText: String? = null,
    var description: String? = null,
    var sortOrder: Int = 0,
    var enabled: Boolean = false
) : MaxIdHolder() {

    /**
     * Lint uses this to limit the annotated ints to the three companion constants.
     */
    @IntDef(STATUS_NONE, STATUS_SELECTED, STATUS_CHOSEN)
    @Retention(AnnotationRetention.RUNTIME)
    annotation class Status

    @Status
    private var status = 0
    private val observers = LinkedList<StatusObserver>()
    /**
     * Because the lock is reentrant, a runLocked block can call runLocked again on the same thread
     * without deadlocking.
     */
    private val lock = ReentrantLock()

    val isChosen: Boolean get() = status == STATUS_CHOSEN

    val isIdle: Boolean get() = status == STATUS_NONE

    // Swaps between selected and chosen; a bundle without status is left untouched.
    fun toggleChosenStatus() {
        // A bundle in STATUS_NONE returns here without notifying, so observers hear nothing.
        if (status == STATUS_NONE) return
        // Flips 1 to 2 and 2 to 1, so two calls in a row restore the starting status.
        if (status == STATUS_SELECTED) {
            status = STATUS_CHOSEN
        } else if (status == STATUS_CHOSEN) {
            status = STATUS_SELECTED
        }
        runLocked {
            observers.forEach {
                it.onStatusChanged(this@Bundle, status)
            }
        }
    }

    @MainThread
    fun updateStatus(@Status status: Int) {
        // Assigns any value and notifies even when the status is unchanged.
        this.status = status
        runLocked {
            observers.forEach {
                it.onStatusChanged(this@Bundle, status)
            }
        }
    }

    fun addObserver(observer: StatusObserver) {
        runLocked {
            observers.add(observer)
            // Sends the current status while the lock is still held, so the observer starts in
            // sync before any later change can be sent to it.
            observer.onStatusChanged(this@Bundle, status)
        }
    }

    fun clearObservers() {
        runLocked {
            observers.clear()
        }
    }

    fun runLocked(block: () -> Unit) {
        lock.lock()
        try {
            block()
        } finally {
            // The finally block releases the lock even when the block throws, so an observer that
            // throws does not leave the bundle locked.
            lock.unlock()
        }
    }

    fun removeObserver(observer: StatusObserver) {
        runLocked {
            observers.remove(observer)
        }
    }

    companion object {
        const val STATUS_NONE = 0
        const val STATUS_SELECTED = 1
        const val STATUS_CHOSEN = 2
    }

    interface StatusObserver {
        @MainThread
        fun onStatusChanged(bundle: Bundle, @Status status: Int)
    }
}
