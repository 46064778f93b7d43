/*
 * Runs POI order submissions one at a time. Every entry point posts a Runnable onto
 * ThreadDispatcher.serialQueue, and queue, submittingOrderID and submittingLogic are changed only
 * inside those posted tasks. enqueue adds an ID and calls trySubmit, which starts an asynchronous
 * logic for the queue head; its SubmitResponseHandler then posts a success or failure task that
 * frees the slot and calls trySubmit for the next ID. Cancelling or failing an order writes status
 * 2 to its database record through another serial task.
 */
package lorvario.task.aoi.single.submit

import com.alsavio.basic.utils.KxToast
import com.prinefen.router.logic.ILogicController
import com.prinefen.router.logic.ILogicHandler
import com.prinefen.router.logic.LogicResult
import com.prinefen.router.logic.LogicRouter
import com.prinefen.thread.dispatcher.ThreadDispatcher
import lorvario.taskdb.database.CommunityDatabase
import java.util.LinkedList

object SubmitManager {

    /**
     * ID of the order whose logic is running; while it is non-null, trySubmit starts nothing new.
     */
    private var submittingOrderID: String? = null
    /**
     * Handle returned by LogicRouter for the running submission, used only to call tryStop.
     */
    private var submittingLogic: ILogicController? = null
    /**
     * IDs waiting to be submitted, in FIFO order; trySubmit polls them from the head.
     */
    private val queue = LinkedList<String>()

    class CancelOrderTask(private val orderID: String) : Runnable {
        override fun run() {
            // The in-flight order is stopped rather than removed, since trySubmit already polled
            // it out of the queue.
            if (orderID == submittingOrderID) {
                //如果orderID就是正在提交中的poi
                submittingLogic?.tryStop()
                updatePoiStatus(orderID, 2)
                //如果待提交队列还有，那就尝试提交下一个
                if (queue.isNotEmpty()) {
                    trySubmit()
                }
                log("orderID == submittingOrderID, 取消${orderID}成功")
            } else {
                //不是正在提交中的poi
                val isSuccess = queue.remove(orderID)
                if (isSuccess) {
                    //成功从队列里删除了，更新poi状态
                    updatePoiStatus(orderID, 2)
                }
                log("取消队列中的${orderID}成功？ $isSuccess")
            }
        }
    }

    fun cancel(orderID: String) {
        ThreadDispatcher.serialQueue(
            CancelOrderTask(orderID)
        )
    }

    fun cancelAll() {
        ThreadDispatcher.serialQueue(CancelAllTask)
    }

    object CancelAllTask : Runnable {
        override fun run() {
            submittingLogic?.tryStop()
            // Waiting IDs are dropped without any status write, unlike a single cancel.
            queue.clear()
            log("院内单点任务全部取消了")
        }
    }

    class EnqueueOrderTask(
        private val orderID: String
    ) : Runnable {
        override fun run() {
            // An ID that is already waiting or already submitting is ignored, so the queue holds
            // no duplicates.
            val find = queue.find { it == orderID }
            if (find != null) {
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

    fun enqueue(orderID: String) {
        ThreadDispatcher.serialQueue(
            EnqueueOrderTask(orderID)
        )
    }

    object SubmitSuccessTask : Runnable {
        override fun run() {
            log("提交成功了-> $submittingOrderID")
            // The slot must be freed before trySubmit, which returns early while submittingOrderID
            // is set.
            submittingOrderID = null
            submittingLogic = null
            if (queue.isNotEmpty()) {
                trySubmit()
            }
        }
    }

    private fun onSubmitSuccess() {
        ThreadDispatcher.serialQueue(
            SubmitSuccessTask
        )
    }

    class SubmitFailTask(
        private val orderID: String,
        private val failReason: String
    ) : Runnable {
        override fun run() {
            log("提交失败了-> $orderID, failReason-> $failReason")
            submittingOrderID = null
            submittingLogic = null
            // updatePoiStatus only posts another serial task, so this database write runs after
            // the current task finishes.
            updatePoiStatus(orderID, 2)
            ThreadDispatcher.mainThread(object : Runnable {
                override fun run() {
                    KxToast.showShort("提交失败了，$failReason")
                }
            })
            if (queue.isNotEmpty()) {
                trySubmit()
            }
        }
    }

    private fun reportFailure(orderID: String, failReason: String) {
        ThreadDispatcher.serialQueue(
            SubmitFailTask(orderID, failReason)
        )
    }

    class UpdatePoiStatusTask(
        private val orderID: String,
        private val status: Int
    ) : Runnable {
        override fun run() {
            CommunityDatabase.getInstance().individualYardPoiDao.updateStatus(orderID, status)
        }
    }

    fun updatePoiStatus(orderID: String, status: Int) {
        ThreadDispatcher.serialQueue(
            UpdatePoiStatusTask(orderID, status)
        )
    }

    class SubmitResponseHandler(private val orderID: String) : ILogicHandler {
        override fun onResponse(it: LogicResult) {
            if (it.isFailure) {
                log("[$submittingOrderID] 提交失败了")
                // A failure payload that is not a String becomes an empty reason.
                reportFailure(orderID, it.data as? String ?: "")
                return
            }

            onSubmitSuccess()
        }
    }

    /**
     * Must run on the serial queue. It returns at once while an order is in flight; otherwise it
     * polls the head, which is null on an empty queue. Example: queue [A, B] with no current order
     * gives submittingOrderID A, queue [B] and a logic started with orderID A; A's success task
     * then polls B.
     */
    @SerialQueue
    private fun trySubmit() {
        val orderID = submittingOrderID
        if (orderID != null) {
            log("[trySubmit] -> $orderID 正在提交中")
            return
        }

        submittingOrderID = queue.poll()
        if (submittingOrderID == null) {
            log("[trySubmit] -> 没有待提交的任务")
            return
        }
        log("[trySubmit] -> $submittingOrderID 即将提交")
        submittingLogic = LogicRouter.asynExecute(
            "区域.单点.提交一个POI",
            mapOf("orderID" to submittingOrderID),
            SubmitResponseHandler(submittingOrderID!!)
        )
    }

    /**
     * Reads the shared state directly rather than through the serial queue; true for the current
     * order or any queued ID.
     */
    fun isSubmittingOrWaiting(orderID: String): Boolean {
        if (orderID == submittingOrderID) {
            return true
        }
        return queue.contains(orderID)
    }

    fun isUnderSubmittingScene(): Boolean {
        return queue.isNotEmpty() || submittingOrderID != null
    }

}
