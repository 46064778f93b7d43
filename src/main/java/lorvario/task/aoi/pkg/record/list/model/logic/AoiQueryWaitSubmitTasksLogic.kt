/*
 * Builds the list of packs waiting to be submitted for one user, pairing the server's view of each
 * order with local database counts. run() sends the user's locally stored order IDs to the server
 * query logic. Its reply is moved to the concurrent queue, and the database work is then queued on
 * the serial queue. On failure only local packs are listed; on success each server entry is
 * matched to its local pack. setParams must supply "uid" first, because shouldRun refuses a null
 * user ID.
 */
package lorvario.task.aoi.pkg.record.list.model.logic

import androidx.annotation.WorkerThread

import com.autonavi.floor.android.log.KxLog
import com.autonavi.gxdtaojin.collection.MapCreator
import com.prinefen.router.logic.BaseAsynLogic
import com.prinefen.router.logic.ILogicHandler
import com.prinefen.router.logic.LogicResult
import com.prinefen.router.logic.LogicRouter
import com.prinefen.router.logic.annotation.Logic
import com.prinefen.thread.dispatcher.ThreadDispatcher

import java.util.LinkedList

import lorvario.task.aoi.pkg.record.list.model.entity.RecordListResponse
import lorvario.task.aoi.pkg.record.list.model.entity.WaitSubmitModel
import lorvario.taskdb.database.CommunityDatabase
import lorvario.taskdb.database.dao.CommunityDao
import lorvario.taskdb.database.dao.SinglePoiDao
import lorvario.taskdb.database.entity.CommunityPack

@Logic("区域任务.区域包.记录.获取待提交数据")
class AoiQueryWaitSubmitTasksLogic : BaseAsynLogic() {

    /**
     * Filled from the "uid" parameter and passed to every user-scoped DAO query.
     */
    private var userID: String? = null

    private fun getCommunityDao(): CommunityDao {
        return CommunityDatabase.getInstance().communityDao
    }

    private fun getSinglePoiDao(): SinglePoiDao {
        return CommunityDatabase.getInstance().singlePoiDao
    }

    /**
     * Both loaders destructure this by position, so reordering the fields would silently swap
     * values.
     */
    data class Result(
        val finishCount: Int,
        val totalCount: Int,
        val finishedTaskPrice: Double,
        val isNecessaryFinished: Boolean
    )

    /**
     * Counts finished POIs and sums their prices for one order. Example: status 4 price 10, status
     * 5 cannot-find price 20 with discount 0.5, status 2 price 30 gives finishCount 3, totalCount
     * 3 and price 10 + 10 + 0 = 20.
     */
    private fun calculateOrderResult(orderID: String): Result {
        var finishCount = 0
        var totalCount = 0
        var finishedTaskPrice = 0.0
        /**
         * Starts true, so a non-empty order with no necessary POIs reports all necessary work as
         * finished.
         */
        var necessaryFinished = true

        val list = getSinglePoiDao().queryAllPoiWithPkgOrderID(orderID)
        val cannotFindDiscount = getCommunityDao().getCannotFindDiscount(orderID)

        if (!isNullOrEmpty(list)) {
            totalCount = list?.size ?: 0

            list?.forEach { singlePoi ->
                val taskAuditSuccess = singlePoi.status == 4
                val taskFinalStatus = singlePoi.status == 5

                if (singlePoi.isNecessary) {
                    // Only statuses 4 and 5 satisfy a necessary POI; a necessary POI in status 2
                    // still counts as finished below but makes this false.
                    necessaryFinished = necessaryFinished and (taskAuditSuccess || taskFinalStatus)
                }
                // Statuses 4, 5 and 2 count as finished; status 2 adds nothing to the price
                if (taskAuditSuccess || taskFinalStatus || singlePoi.status == 2) {
                    ++finishCount
                    // isCanNotApproach is checked before isCanNotFound, so a POI with both flags
                    // earns 0 rather than the discounted price.
                    finishedTaskPrice += if (singlePoi.status == 2 ||
                        singlePoi.isCanNotApproach) {
                        0.0
                    } else if (singlePoi.isCanNotFound) {
                        singlePoi.price * cannotFindDiscount
                    } else {
                        singlePoi.price
                    }
                }
            }
        } else {
            // An order with no POIs is never reported as having its necessary work finished.
            return Result(0, 0, 0.0, false)
        }

        return Result(finishCount, totalCount, finishedTaskPrice, necessaryFinished)
    }

    private fun isNullOrEmpty(list: Collection<*>?): Boolean {
        return list == null || list.isEmpty()
    }

    /**
     * A null DAO result becomes an empty list so callers can iterate without checks.
     */
    private fun loadLocalTasks(): MutableList<CommunityPack> {
        return getCommunityDao().queryAllTaskWithUserID(userID) ?: LinkedList()
    }

    /**
     * Fallback when the server query fails: one model per local pack, with no server data
     * attached.
     */
    private fun loadLocalWaitSubmitTasks() {
        val packs = loadLocalTasks()
        val result = LinkedList<WaitSubmitModel>()
        packs.forEach { pack ->
            val (finishCount, totalCount, finishedTaskPrice, necessaryFinished) = calculateOrderResult(pack.orderID)
            result.add(WaitSubmitModel(
                pack,
                null,
                finishCount,
                totalCount,
                finishedTaskPrice,
                necessaryFinished
            ))
        }
        markResult(4, result)
    }

    @WorkerThread
    private fun onServerResult(result: LogicResult) {
        // Both paths push the database reads onto the serial queue instead of doing them on this
        // worker thread.
        if (result.isFailure) {
            ThreadDispatcher.serialQueue(Runnable {
                loadLocalWaitSubmitTasks()
            })
            return
        }
        // A null list is allowed here; the loader treats it as empty.
        val list = result.data as List<RecordListResponse.Data?>?
        ThreadDispatcher.serialQueue(Runnable {
            loadLocalWaitSubmitTasks(list)
        })
    }

    /**
     * Server entries drive the output. A local pack with no server entry is left out, a server
     * entry with no local pack gets a null pack, and entries that are null or have a null orderID
     * are skipped.
     */
    private fun loadLocalWaitSubmitTasks(networks: List<RecordListResponse.Data?>?) {
        val packs = loadLocalTasks()
        // Only when both sources are empty does this return early; local packs alone still go
        // through the loop and yield an empty list.
        if (isNullOrEmpty(packs) && isNullOrEmpty(networks)) {
            markResult(4, LinkedList<WaitSubmitModel>())
            return
        }

        val waitSubmitModels = LinkedList<WaitSubmitModel>()
        networks?.forEach { network ->
            network?.also { data ->
                data.orderID?.also { orderId ->
                    val (finishCount, totalCount, finishedTaskPrice, necessaryFinished) = calculateOrderResult(orderId)
                    val findPack = packs.find {
                        it.orderID == orderId
                    }

                    waitSubmitModels.add(WaitSubmitModel(
                        findPack,
                        data,
                        finishCount,
                        totalCount,
                        finishedTaskPrice,
                        necessaryFinished
                    ))
                }
            }
        }
        markResult(4, waitSubmitModels)
    }

    override fun run() {
        // Wraps the caller's handler so that whatever reaches it is logged first.
        mHandler = LoggingLogicHandler(mHandler)
        KxLog.i("ASIA_TEST", "开始执行 - 区域任务.区域包.记录.获取待提交数据")

        // This route name matches QueryWaitSubmitTasksFromServerLogic, the list type "1" query.
        LogicRouter.asynExecute(
            "区域任务.区域包.记录.网络请求.获取用户的待提交任务",
            MapCreator.mapOf("order_list", getCommunityDao().queryOrderIDsWithUserID(userID)),
            object : ILogicHandler {
                override fun onResponse(result: LogicResult) {
                    // Moves the reply off the callback thread, since onServerResult is meant to
                    // run on a worker thread.
                    ThreadDispatcher.concurrentQueue(Runnable {
                        onServerResult(result)
                    })
                }
            }
        )
    }

    override fun setParams(params: Map<*, *>) {
        super.setParams(params)
        userID = stringOf(params, "uid")
    }

    override fun shouldRun(): Boolean {
        return super.shouldRun() && userID != null
    }
}
