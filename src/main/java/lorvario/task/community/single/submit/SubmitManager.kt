/*
 * Submits order IDs one at a time in FIFO order, with every queue change run on ThreadDispatcher's
 * serial queue. enqueue, cancel, cancelAll and updatePoiStatus each post a Runnable task to that
 * queue. That keeps queue, submittingOrderID and submittingLogic off concurrent threads. trySubmit
 * takes the head ID and starts the route through LogicRouter. The route's result comes back
 * through SubmitResponseHandler, which posts a success or failure task. Those tasks clear the
 * in-flight fields and call trySubmit again to take the next ID. Failures and cancellations write
 * status 2 for the ID through updatePoiStatus.
 */
package lorvario.task.community.single.submit

import com.autonavi.floor.android.ui.toast.KxToast
import com.prinefen.router.logic.ILogicController
import com.prinefen.router.logic.ILogicHandler
import com.prinefen.router.logic.LogicResult
import com.prinefen.router.logic.LogicRouter
import com.prinefen.thread.dispatcher.ThreadDispatcher
import lorvario.task.aoi.single.submit.SerialQueue
import lorvario.taskdb.database.CommunityDatabase
import java.util.LinkedList

object SubmitManager {

    /**
     * Controller of the running submit route, kept so cancel and cancelAll can call tryStop on it.
     */
    private var submittingLogic: ILogicController? = null

    /**
     * The ID being submitted; while it is non-null, trySubmit starts nothing else, so at most one
     * submission runs.
     */
    private var submittingOrderID: String? = null

    /**
     * Waiting IDs in FIFO order; EnqueueTask's checks keep each ID in at most one place, either
     * queued or in flight.
     */
    private val queue = LinkedList<String>()

    private class UpdatePoiStatusTask(private val orderID: String, private val status: Int) : Runnable {
        override fun run() {
            CommunityDatabase.getInstance().individualYardPoiDao.updateStatus(orderID, status)
        }
    }

    private class CancelOrderTask(private val orderID: String) : Runnable {
        override fun run() {
            // The cancelled ID is in flight, so its route is stopped before its status is written.
            if (orderID == submittingOrderID) { // 取消的是正在提交的POI
                submittingLogic?.tryStop()

                updatePoiStatus(orderID, 2)


                if (queue.isNotEmpty()) {
                    trySubmit()
                }
                log("orderID == submittingOrderID, 取消${orderID}成功")
            } else {
                // remove returns false for an ID that is not waiting, and then no status is
                // written; cancelling an unknown ID only logs.
                val remove = queue.remove(orderID)

                if (remove) {
                    updatePoiStatus(orderID, 2)
                }
                log("取消队列中的${orderID}成功？ $remove")
            }
        }
    }

    private class SubmitResponseHandler(private val orderID: String) : ILogicHandler {

        /**
         * No state is touched here; both outcomes are handed to methods that post to the serial
         * queue.
         */
        override fun onResponse(result: LogicResult) {
            if (result.isFailure) {
                log("[${submittingOrderID}] 提交失败了")
                // Data that is not a String becomes an empty reason.
                val reason = result.data as? String
                reportSubmitFailure(orderID, reason ?: "")
            } else {
                onSubmitSuccess()
            }
        }
    }

    private class SubmitSuccessTask : Runnable {
        override fun run() {
            log("提交成功了-> ${submittingOrderID}")

            // Both fields must be cleared before trySubmit, which returns early while
            // submittingOrderID is non-null.
            submittingOrderID = null
            submittingLogic = null

            if (queue.isNotEmpty()) {
                trySubmit()
            }
        }
    }

    private class SubmitFailureTask(private val orderID: String, private val failReason: String) : Runnable {

        override fun run() {
            log("提交失败了-> ${orderID}, failReason-> $failReason")

            submittingOrderID = null
            submittingLogic = null

            updatePoiStatus(orderID, 2)

            // This task runs on the serial queue, so the toast is posted to the main thread.
            ThreadDispatcher.mainThread(Runnable {
                KxToast.showShort("提交失败了，$failReason")
            })

            if (queue.isNotEmpty()) {
                trySubmit()
            }
        }
    }

    private class CancelAllTask : Runnable {
        override fun run() {
            submittingLogic?.tryStop()

            queue.clear()
            log("院内单点任务全部取消了")
        }
    }

    private class EnqueueTask(private val orderID: String) : Runnable {
        override fun run() {
            // Both the waiting queue and the in-flight ID are checked, so enqueueing the same ID
            // twice adds it once.
            if (queue.firstOrNull { it == orderID } != null) {
                log("[${orderID}]已经在待提交列表中了")
                return
            }

            if (submittingOrderID == orderID) {
                log("[${orderID}]正在提交中")
                return
            }

            log("[${orderID}]加入到待提交队列中")
            queue.add(orderID)
            trySubmit()
        }
    }

    // 必须在串行队列中调用
    @SerialQueue
    internal fun trySubmit() {
        if (submittingOrderID != null) {
            log("[trySubmit] -> ${submittingOrderID} 正在提交中")
            return
        }

        val poll = queue.poll()
        if (poll == null) {
            log("[trySubmit] -> 没有待提交的任务")
            return
        }

        submittingOrderID = poll
        log("[trySubmit] -> ${submittingOrderID} 即将提交")
        // The handler gets poll, not a later read of submittingOrderID, so the failure report
        // names this ID.
        submittingLogic = LogicRouter.asynExecute("院内.单点.提交一个POI", mapOf("orderID" to submittingOrderID), SubmitResponseHandler(poll))
    }

    internal fun reportSubmitFailure(orderID: String, failReason: String) {
        ThreadDispatcher.serialQueue(SubmitFailureTask(orderID, failReason))
    }

    internal fun onSubmitSuccess() {
        ThreadDispatcher.serialQueue(SubmitSuccessTask())
    }

    fun cancel(orderID: String) {
        ThreadDispatcher.serialQueue(CancelOrderTask(orderID))
    }

    fun updatePoiStatus(orderID: String, status: Int) {
        ThreadDispatcher.serialQueue(UpdatePoiStatusTask(orderID, status))
    }


    fun cancelAll() {
        ThreadDispatcher.serialQueue(CancelAllTask())
    }

    fun enqueue(orderID: String) {
        ThreadDispatcher.serialQueue(EnqueueTask(orderID))
    }

    /**
     * True when the ID is in flight or waiting in the queue.
     */
    fun isSubmittingOrWaiting(orderID: String): Boolean {
        if (orderID == submittingOrderID) {
            return true
        }
        return queue.contains(orderID)
    }

    /**
     * True while anything is queued or in flight.
     */
    fun isUnderSubmittingScene(): Boolean {
        return queue.isNotEmpty() || submittingOrderID != null
    }
}
