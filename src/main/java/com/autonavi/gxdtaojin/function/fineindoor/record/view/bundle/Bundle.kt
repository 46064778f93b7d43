/*
 * Holds one task bundle's data (ids, name, address, award, income and the per-category submit,
 * pass and fail counts), plus a private status that moves between idle, active and paused.
 * Registered StatusObserver instances are told about each status change. The observer list is only
 * touched inside runLocked. Adding an observer reports the current status to it straight away.
 * toggleChosenStatus and updateStatus both change the status first and then notify every observer
 * in the order they were added, while holding the lock.
 */
package com.autonavi.gxdtaojin.function.fineindoor.record.view.bundle

import androidx.annotation.MainThread
import java.util.LinkedList
import java.util.concurrent.locks.ReentrantLock
import kotlin.concurrent.withLock
import unnamed.MaxIdHolder

/**
 * 精细室内项目 任务包
 *
 * @property taskName 任务包名称
 * @property address 任务包地址
 * @property enabled 是否可用
 * @property status 任务包状态
 */
class Bundle(
    var batchId: String? = null,
    var taskId: String? = null,
    var taskName: String? = null,
    @TaskType
    var auditStatus: Int? = TYPE_NORMAL,
    var address: String? = null,
    var award: Double = 0.0,
    var income: Double = 0.0,
    var doubleReward: Boolean = false,
    var naviSubmitCount: Int? = 0,
    var naviFailCount: Int? = 0,
    var naviPassCount: Int? = 0,
    var shopSubmitCount: Int? = null,
    var shopPassCount: Int? = null,
    var shopFailCount: Int? = null,
    var description: String? = null,
    var enabled: Boolean = false,
    var submitTime: Long? = 0,
    var reason: String? = null,                         //待审核页面，上传图片的原因
    var sortOrder: Int = 0,                             //排序的id
    @AuditResultStatus
    var examineResultStatus: Int = 4,                   //审核状态
    var audited: Boolean = false,                       //是否审核过
    var reviewCount: Int = 0,                           // 驳回次数
    var retryCount: Int = 0,                            // 上传出错次数
) : MaxIdHolder() {

    @Retention(AnnotationRetention.RUNTIME)
    annotation class TaskType

    @Retention(AnnotationRetention.RUNTIME)
    annotation class AuditResultStatus

    /**
     * Starts at STATUS_IDLE, so toggleChosenStatus does nothing until updateStatus moves the
     * bundle to another state.
     */
    @Status
    private var status: Int = STATUS_IDLE


    interface StatusObserver {

        /**
         * 当状态发生改变时
         *
         * @param bundle 任务包
         */
        @MainThread
        fun onStatusChanged(bundle: Bundle, @Status status: Int)
    }

    @Retention(AnnotationRetention.RUNTIME)
    annotation class Status

    /**
     * Kept in insertion order, so observers are called in the order they were added.
     */
    private val observers = LinkedList<StatusObserver>()

    private val lock = ReentrantLock()
    /**
     * withLock releases the lock even if the block throws. Because the lock is reentrant, the same
     * thread can take it again inside a callback.
     */
    private fun runLocked(block: () -> Unit) = lock.withLock { block() }

    /**
     * 是否是空闲状态
     */
    val isStatusIdle: Boolean
        get() = (STATUS_IDLE == status)

    /**
     * 是否处于 STATUS_PAUSED 状态
     */
    val isStatusActive: Boolean
        get() = (STATUS_PAUSED == status)

    fun removeObserver(observer: StatusObserver) {
        runLocked { observers.remove(observer) }
    }

    fun addStatusObserver(observer: StatusObserver) {
        runLocked {
            observers.add(observer)

            // The callback runs inside the lock, right after the add, so the new observer learns
            // the current status without waiting for a change.
            observer.onStatusChanged(this, status)
        }
    }

    /**
     * For example, ACTIVE (1) becomes PAUSED (2) and PAUSED (2) becomes ACTIVE (1). IDLE (0)
     * returns early and notifies no one. Any other value is left unchanged, but observers are
     * still notified.
     */
    fun toggleChosenStatus() {
        if (STATUS_IDLE == status) {
            return
        }

        // ACTIVE -> PAUSED, PAUSED -> ACTIVE
        if (STATUS_ACTIVE == status) {
            status = STATUS_PAUSED
        } else if (STATUS_PAUSED == status) {
            status = STATUS_ACTIVE
        }

        // 通知
        runLocked {
            for (observer in observers) {
                observer.onStatusChanged(this, status)
            }
        }

    }

    /**
     * 更新任务包的状态
     *
     * @param status 状态 (@see {@link Status})
     */
    @MainThread
    fun updateStatus(@Status status: Int) {
        // Observers are notified even when the new value equals the old one.
        this.status = status

        // 通知
        runLocked {
            for (observer in observers) {
                observer.onStatusChanged(this, status)
            }
        }
    }

    fun clearObservers() {
        runLocked { observers.clear() }
    }

    /**
     * The values 0, 1 and 2 are the only ones toggleChosenStatus checks against.
     */
    companion object {
        // 空闲状态的任务包
        const val STATUS_IDLE = 0

        // 激活状态的任务包
        const val STATUS_ACTIVE = 1

        // 暂停状态的任务包
        const val STATUS_PAUSED = 2

        const val TYPE_NORMAL = 1
        const val TYPE_SPECIAL = 2
        const val TYPE_OTHER = 3
        const val TYPE_EXTRA = 4

        const val RESULT_UNKNOWN = -1
        const val RESULT_PASS = 1
        const val RESULT_FAIL = 2
        const val RESULT_PENDING = 3
    }


}
