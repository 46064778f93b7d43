/*
 * Holds one package record's display data for the list rows and tracks a selection status that
 * observers follow. Callers set the status with updateStatus or flip it with toggleChosenStatus.
 * Either way, every registered observer is then called with the new value while the lock is held.
 * Registering an observer reports the current status at once, so a new observer needs no separate
 * first read.
 */
package lorvario.task.community.pkg.record.list.view.bundle

import androidx.annotation.IntDef
import androidx.annotation.MainThread
import com.autonavi.collection.recyclerview.recyclerview.fragment.viewmodel.BaseBundleType
import java.util.LinkedList
import java.util.concurrent.locks.ReentrantLock

class Bundle(var orderID: String? = null,
             var name: String? = null,
             var price: Double = 0.0,
             var award: Double = 0.0,
             var totalCount: Int = 0,
             var finishCount:Int = 0,
             var isUnableEnter: Boolean = false,
             var expireTimeDsec: String? = null,
             var errorInfo: String? = null,
             var progress: Int = 0,
             var isNecessaryFinish: Boolean = false): BaseBundleType() {

    /**
     * The chosen values are distinct bits, 1 and 2, but this class only ever compares status by
     * equality, never by mask.
     */
    companion object {
        const val STATUS_NONE = 0              // 状态无效
        const val STATUS_WAIT_CHOOSE = 1 shl 0 // 等待选择
        const val STATUS_CHOSEN = 1 shl 1      // 选中
    }

    @IntDef(STATUS_NONE, STATUS_CHOSEN, STATUS_WAIT_CHOOSE)
    annotation class Status

    interface StatusObserver {
        @MainThread
        fun onStatusChanged(bundle: Bundle, @Status status: Int)
    }


    /**
     * Starts at STATUS_NONE, in which toggling does nothing until updateStatus sets another value.
     */
    private var status: Int = STATUS_NONE
    private var observers = LinkedList<StatusObserver>()
    private val lock = ReentrantLock()

    private fun runWithLock(action: () -> Unit) {
        lock.lock()
        try {
            action()
        } finally {
            lock.unlock()
        }
    }

    fun addStatusObserver(observer: StatusObserver) {
        runWithLock {
            observers.add(observer)
            // The callback runs before this method returns, on the caller's thread.
            observer.onStatusChanged(this, status)
        }
    }

    fun clearObservers() {
        runWithLock {
            observers.clear()
        }
    }

    fun isChosen(): Boolean {
        return this.status == STATUS_CHOSEN
    }

    /**
     * True only for STATUS_NONE, the state in which toggleChosenStatus is ignored.
     */
    fun isStatusNormal(): Boolean {
        return this.status == STATUS_NONE
    }

    fun removeObserver(observer: StatusObserver) {
        runWithLock {
            observers.remove(observer)
        }
    }

    fun toggleChosenStatus() {
        // With no status set, toggling neither changes the status nor notifies observers.
        if (STATUS_NONE == this.status) {
            return
        }

        // WAIT_CHOOSE and CHOSEN swap, so 1 becomes 2 and 2 becomes 1; any other value is kept but
        // is still reported to observers below.
        if (STATUS_WAIT_CHOOSE == this.status) {
            this.status = STATUS_CHOSEN
        } else if (STATUS_CHOSEN == this.status) {
            this.status = STATUS_WAIT_CHOOSE
        }

        runWithLock {
            for (statusObserver in this.observers) {
                statusObserver.onStatusChanged(this, status)
            }
        }
    }

    /**
     * 更新状态
     */
    @MainThread
    fun updateStatus(@Status status: Int) {
        // Observers are notified even when the new value equals the old one.
        this.status = status

        runWithLock {
            for (observer in observers) {
                observer.onStatusChanged(this, status)
            }
        }
    }
}
