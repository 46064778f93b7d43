/*
 * Builds one user's waiting-to-submit list from server orders, local database packs and per-order
 * progress stats. run reads the user's order IDs from the local database, sends them to the
 * wait-submit server query, and handles the reply on a concurrent queue and then a serial queue.
 * On success, each server order is paired with its matching local pack and its stats. On failure,
 * only local packs are listed. Both paths mark code 4, so the caller gets a list even when the
 * request fails.
 */
package lorvario.task.community.pkg.record.list.model.logic

import androidx.annotation.WorkerThread
import com.autonavi.floor.android.log.KxLog
import com.autonavi.gxdtaojin.collection.MapCreator
import com.prinefen.router.logic.BaseAsynLogic
import com.prinefen.router.logic.LogicResult
import com.prinefen.router.logic.LogicRouter
import com.prinefen.router.logic.annotation.Logic
import com.prinefen.thread.dispatcher.ThreadDispatcher
import java.util.LinkedList
import lorvario.task.community.pkg.record.list.model.entity.RecordListResponse
import lorvario.task.community.pkg.record.list.model.entity.WaitSubmitModel
import lorvario.taskdb.database.CommunityDatabase
import lorvario.taskdb.database.dao.CommunityDao
import lorvario.taskdb.database.dao.SinglePoiDao
import lorvario.taskdb.database.entity.CommunityPack

@Logic("院内任务.院内包.记录.获取待提交数据")
class QueryWaitSubmitTasksLogic : BaseAsynLogic() {

    /**
     * Set from the "uid" param; shouldRun refuses to run while it is null.
     */
    private var userID: String? = null

    override fun setParams(params: Map<*, *>) {
        super.setParams(params)
        userID = stringOf(params, "uid")
    }

    override fun shouldRun(): Boolean = super.shouldRun() && userID != null

    override fun run() {
        // Wrap the caller's handler so the final result gets logged
        mHandler = LoggingHandler(mHandler)
        KxLog.i("ZHP_TEST", "开始执行 - 院内任务.院内包.记录.获取待提交数据")

        // The locally stored order IDs become order_list, which AbstractQueryLogic serializes to
        // JSON for the request.
        val listParams = MapCreator.mapOf("order_list", openCommunityDao().queryOrderIDsWithUserID(userID))
        LogicRouter.asynExecute("院内任务.院内包.记录.网络请求.获取用户的待提交任务", listParams) {
            // Moves response handling off the callback thread before any database work starts.
            ThreadDispatcher.concurrentQueue(Runnable {
                onNetworkResponse(it)
            })
        }
    }

    /**
     * Per-order stats produced by computeTaskStats and copied field by field into WaitSubmitModel.
     */
    data class Result constructor(
        val finishCount: Int,
        val totalCount: Int,
        val finishedTaskPrice: Double,
        val isNecessaryFinished: Boolean
    )

    private fun openCommunityDao(): CommunityDao = CommunityDatabase.getInstance().communityDao

    private fun openSinglePoiDao(): SinglePoiDao = CommunityDatabase.getInstance().singlePoiDao

    private fun loadLocalPacks(): List<CommunityPack> {
        // A null query result becomes an empty list, so callers can iterate without checks.
        return openCommunityDao().queryAllTaskWithUserID(userID) ?: LinkedList()
    }

    @WorkerThread
    private fun onNetworkResponse(result: LogicResult) {
        // On failure, the list is built from local packs alone instead of marking an error.
        if (result.isFailure) {
            return ThreadDispatcher.serialQueue(Runnable {
                reportLocalTasks()
            })
        }

        val orders = result.data as List<RecordListResponse.Data?>?
        ThreadDispatcher.serialQueue(Runnable {
            mergeNetworkTasks(orders)
        })
    }

    private fun mergeNetworkTasks(orders: List<RecordListResponse.Data?>?) {
        val packs = loadLocalPacks()

        // Only server orders produce entries, so a local pack with no matching server order is
        // left out of the success list.
        if (isNullOrEmpty(packs) && isNullOrEmpty(orders)) {
            return markResult(4, LinkedList<WaitSubmitModel>())
        }

        val list = LinkedList<WaitSubmitModel>()
        orders?.forEach {
            // Null entries and entries without an orderID are skipped, not reported.
            it ?: return@forEach
            val orderID = it.orderID ?: return@forEach
            val stats = computeTaskStats(orderID)
            // The pack is null when no local pack has this orderID.
            val pack = packs.find { p -> p.orderID == orderID }

            list.add(WaitSubmitModel(pack, it,
                stats.finishCount,
                stats.totalCount,
                stats.finishedTaskPrice,
                stats.isNecessaryFinished))
        }
        markResult(4, list)
    }

    private fun computeTaskStats(orderID: String): Result {
        val tasks = openSinglePoiDao().queryAllPoiWithPkgOrderID(orderID)
        val discount = openCommunityDao().getCannotFindDiscount(orderID)

        // No tasks gives all zeros and isNecessaryFinished false, although the loop alone would
        // report true for an empty list.
        if (tasks.isNullOrEmpty()) {
            return Result(0, 0, 0.0, false)
        }

        val totalCount = tasks.size
        var necessaryFinished = true
        var finishCount = 0
        var finishPrice = 0.0

        tasks.forEach {
            // Only statuses 4 and 5 satisfy the necessary-task check.
            val finished = it.status == 4 || it.status == 5
            // Stays true only if every necessary task has status 4 or 5; a necessary task with
            // status 2 makes it false.
            necessaryFinished = if (it.isNecessary) necessaryFinished && finished else necessaryFinished

            // Status 2 is counted as finished but adds no price
            if (finished || it.status == 2) {
                finishCount++
                if (it.status != 2 && !it.isCanNotApproach) {
                    // Example: status 4 at price 10, status 5 isCanNotFound at price 8 with
                    // discount 0.5, status 2 at price 6, and status 1. This gives finishCount 3 of
                    // 4 and price 10 + 4 = 14.
                    finishPrice += if (it.isCanNotFound) it.price * discount else it.price
                }
            }
        }
        return Result(finishCount, totalCount, finishPrice, necessaryFinished)
    }

    private fun reportLocalTasks() {
        val packs = loadLocalPacks()
        val models = LinkedList<WaitSubmitModel>()

        // Every local pack is listed, each with a null server entry, since no server data is
        // available here.
        packs.forEach {
            val orderID = it.orderID
            val stats = computeTaskStats(orderID)
            models.add(WaitSubmitModel(it, null, stats.finishCount, stats.totalCount, stats.finishedTaskPrice,
                stats.isNecessaryFinished))
        }
        markResult(4, models)
    }

    /**
     * Null-safe emptiness check shared by the merge step.
     */
    private fun isNullOrEmpty(list: Collection<Any?>?): Boolean = list == null || list.isEmpty()
}
