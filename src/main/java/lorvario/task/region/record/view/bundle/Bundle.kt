/*
 * Holds one region record's building, income, count and audit fields, plus a selection status that
 * observers can watch. Status changes go through toggleChosenStatus or updateStatus, and each then
 * calls every registered StatusObserver while holding lock. addStatusObserver replays the current
 * status to a new observer at once, so it does not wait for the next change.
 */
package lorvario.task.region.record.view.bundle

import androidx.annotation.IntDef
import androidx.annotation.MainThread
import java.util.LinkedList
import java.util.concurrent.locks.ReentrantLock
import unnamed.MaxIdHolder

class Bundle(
        var buildingName: String? = null,
        var regionId: String? = null,
        var address: String? = null,
        var estimatedIncome: Double = 0.0,
        var shopCount: Int = 0,
        var pendingCount: Int = 0,
        var detail: String? = null,
        var remark: String? = null,
        var quantity: Int = 0,
        var photoCount: Int = 0,
        var newShopCount: Int = 0,
        var updatedShopCount: Int = 0,
        var auditStatus: String? = null,
        var totalCount: Int = 0,
        var enabled: Boolean = false,
        var sortOrder: Int = 0,
        var submitTime: String? = null)
    : MaxIdHolder() {
  /**
   * Starts as STATUS_PENDING. Only the two status methods change it, and they write it before
   * taking the lock.
   */
  @Status
  private var status: Int = STATUS_PENDING
  private val observers = LinkedList<StatusObserver>()
  val lock = ReentrantLock()

  /**
   * Runs function under lock and releases the lock in finally, so an exception thrown by an
   * observer does not leave it held.
   */
  private fun runLocked(function: () -> Unit) {
    lock.lock()
    try {
      function()
    } finally {
      lock.unlock()
    }
  }

  /**
   * Flips SELECTED to REJECTED and back. A PENDING bundle returns without notifying anyone, while
   * any other value stays as it is but observers are still told.
   */
  fun toggleChosenStatus() {
    val status = status
    if (status == STATUS_PENDING) return
    when (status) {
      STATUS_SELECTED -> this.status = STATUS_REJECTED
      STATUS_REJECTED -> this.status = STATUS_SELECTED
    }
    runLocked {
      observers.forEach { it.onStatusChanged(this, this.status) }
    }
  }

  @MainThread
  fun updateStatus(@Status status: Int) {
    this.status = status
    runLocked {
      observers.forEach { it.onStatusChanged(this, status) }
    }
  }

  fun addStatusObserver(observer: StatusObserver) {
    runLocked {
      observers.add(observer)
      observer.onStatusChanged(this, status)
    }
  }

  fun clearObservers() {
    runLocked {
      observers.clear()
    }
  }

  fun removeObserver(observer: StatusObserver) {
    runLocked {
      observers.remove(observer)
    }
  }

  /**
   * True only for STATUS_PENDING, the value that toggleChosenStatus skips.
   */
  val isPending: Boolean
    get() = status == STATUS_PENDING

  val isPassed: Boolean
    get() = status == STATUS_REJECTED

  @IntDef(STATUS_NONE, STATUS_PENDING, STATUS_SELECTED, STATUS_REJECTED)
  @Retention(AnnotationRetention.RUNTIME)
  annotation class Status

  interface StatusObserver {
    @MainThread
    fun onStatusChanged(bundle: Bundle, @Status status: Int)
  }

  companion object {
    const val STATUS_NONE = -1
    const val STATUS_PENDING = 0
    const val STATUS_SELECTED = 1
    const val STATUS_REJECTED = 2
    const val STATUS_RESUBMITTED = 3
    const val STATUS_CANCELLED = 4
    const val FLAG_OFF = 0
    const val FLAG_ON = 1
    const val FLAG_PARTIAL = 2
  }
}
