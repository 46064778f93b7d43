/*
 * Carries one record row's display data (order, name, price, award, expiry, error text, progress
 * and live POI data) plus a selection status used when rows are being chosen. Status is one of
 * none, waiting to be chosen, or chosen. updateStatus sets it outright, and toggleChosenStatus
 * flips between the two choosing states; both then notify every registered StatusObserver. The
 * observer list is guarded by a lock, while status itself is written outside it.
 */
package lorvario.task.aoi.single.record.list.view.bundle

import androidx.annotation.IntDef
import androidx.annotation.MainThread
import androidx.lifecycle.LiveData
import com.autonavi.collection.recyclerview.recyclerview.fragment.viewmodel.BaseBundleType
import java.util.LinkedList
import java.util.concurrent.locks.ReentrantLock
import lorvario.taskdb.database.entity.IndividualYardPoi

class YardPoiRecordItemBundle(
    var orderID: String? = null,
    var name: String? = null,
    var price: Double = 0.0,
    var award: Double = 0.0,
    var expireTimeDsec: String? = null,
    var errorInfo: String? = null,

    var progress: Int = 0,
    var isFinished: Boolean = false,
    var progressLiveData: LiveData<Double>?,
    var poiLiveData: LiveData<IndividualYardPoi>?,
    var moneyFlag: String? = null // 是否获得打赏
) : BaseBundleType() {

    companion object {

        // 正常的，没有涉及该bundle状态的状态
        const val STATUS_NONE: Int = 0

        // 等待选中
        const val STATUS_WAIT_CHOOSE: Int = 1

        // 已经选中
        const val STATUS_CHOSEN: Int = 2
    }

    interface StatusObserver {

        @MainThread
        fun onStatusChanged(bundle: YardPoiRecordItemBundle, @Status status: Int)
    }

    @IntDef(STATUS_NONE, STATUS_WAIT_CHOOSE, STATUS_CHOSEN)
    annotation class Status

    private val observers = LinkedList<StatusObserver>()

    private val lock = ReentrantLock()

    fun isChosen(): Boolean = status == STATUS_CHOSEN
    fun isStatusNormal(): Boolean = status == STATUS_NONE

    private fun runLocked(action: () -> Unit) {
        lock.lock()
        try {
            action()
        } finally {
            lock.unlock()
        }
    }

    /**
     * Replays the current status to the new observer at once, so its view matches without waiting
     * for the next change.
     */
    fun addStatusObserver(observer: StatusObserver) {
        runLocked {
            this.observers.add(observer)
            observer.onStatusChanged(this, this.status)
        }
    }

    fun clearObservers() {
        runLocked {
            this.observers.clear()
        }
    }

    fun removeObserver(observer: StatusObserver) {
        runLocked {
            this.observers.remove(observer)
        }
    }

    /**
     * Does nothing in STATUS_NONE. Otherwise WAIT_CHOOSE becomes CHOSEN and CHOSEN becomes
     * WAIT_CHOOSE, so two calls return to the starting state, and every observer is told the new
     * value.
     */
    fun toggleChosenStatus() {
        if (status == STATUS_NONE) return
        if (status == STATUS_WAIT_CHOOSE) {
            status = STATUS_CHOSEN
        } else if (status == STATUS_CHOSEN) {
            status = STATUS_WAIT_CHOOSE
        }

        runLocked {
            for (observer in observers) {
                observer.onStatusChanged(this, status)
            }
        }
    }

    @Status
    private var status: Int = STATUS_NONE

    @MainThread
    fun updateStatus(@Status status: Int) {
        this.status = status
        runLocked {
            for (observer in observers) {
                observer.onStatusChanged(this, status)
            }
        }
    }
}
