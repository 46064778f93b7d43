/*
 * Builds the list of area-package tasks awaiting submission for the user given by uid, from packs
 * stored locally, a server list of orders and per-order progress counted from point records.
 * startRequest wraps the handler with logging and sends the user's order list. The reply is
 * handled off the main thread, and the list is then built on the main thread. An ongoing reply
 * yields summaries from local packs only; a final reply yields one summary per returned order,
 * matched to its local pack by order ID. bindParams must supply uid first, since isActive stays
 * false without it.
 */
package unnamed

import androidx.annotation.WorkerThread
import com.autonavi.gxdtaojin.collection.MapCreator
import com.prinefen.router.logic.ILogicHandler
import com.prinefen.router.logic.annotation.Logic
import lorvario.taskdb.database.CommunityDatabase
import lorvario.taskdb.database.entity.CommunityPack
import java.util.LinkedList

/**
 * 区域任务.区域包.记录.获取待提交数据
 */
@Logic("区域任务.区域包.记录.获取待提交数据")
class PendingSubmitLogic : BaseLogic() {
    /**
     * Set from the uid parameter; while null the logic reports itself inactive.
     */
    private var userId: String? = null

    @WorkerThread
    fun onRequestResult(fh: ResultState) {
        // An ongoing state ignores server data and reports a local-only list; the later final
        // state reports status 4 again with merged summaries.
        if (fh.isOngoing) {
            ThreadDispatcher2.runOnMain { buildTaskList() }
            return
        }
        val list: List<OrderItem>? = fh.getData()
        ThreadDispatcher2.runOnMain { mergeResults(list) }
    }

    private fun buildTaskList() {
        val packs = getPacksForUser()
        val list: MutableList<TaskSummary> = LinkedList()
        for (pack in packs) {
            val assignment = pack.orderID
            val stats = computeTaskStats(assignment)
            // Summaries built here carry no server item, only the local pack and its statistics.
            list.add(TaskSummary(pack, null, stats.finishCount, stats.totalCount, stats.finishedTaskPrice, stats.isNecessaryFinished))
        }
        notifyResult(4, list)
    }

    private fun mergeResults(list: List<OrderItem?>?) {
        val packs = getPacksForUser()
        // Local packs alone never reach the result: if list is null, the loop below is skipped and
        // an empty list is reported even when packs exist.
        if (isEmptyCollection(packs) && isEmptyCollection(list)) {
            notifyResult(4, LinkedList<TaskSummary>())
            return
        }
        val result: MutableList<TaskSummary> = LinkedList()
        if (list != null) {
            for (item in list) {
                if (item == null) continue
                // Items without an order ID are dropped rather than reported.
                val assignmentId = item.getOrderIdValue() ?: continue
                val stats = computeTaskStats(assignmentId)
                // pack stays null when no local pack has this order ID; with duplicates the first
                // match is used.
                val pack = packs.firstOrNull { it.orderID == assignmentId }
                result.add(TaskSummary(pack, item, stats.finishCount, stats.totalCount, stats.finishedTaskPrice, stats.isNecessaryFinished))
            }
        }
        notifyResult(4, result)
    }

    override fun bindParams(params: Map<*, *>) {
        super.bindParams(params)
        userId = getStringParam(params, "uid")
    }

    override fun isActive(): Boolean {
        return super.isActive() && userId != null
    }

    override fun startRequest() {
        val consumer: ILogicHandler = this.handler
        // The current handler is captured before being replaced, so each result is logged and then
        // forwarded; calling startRequest again adds another logging layer.
        this.handler = ILogicHandler { fh ->
            Logger3.info("ASIA_TEST", "执行完毕！ code = " + fh.status + ", data = " + fh.payload)
            consumer.handle(fh)
        }
        Logger3.info("ASIA_TEST", "开始执行 - 区域任务.区域包.记录.获取待提交数据")
        // onRequestResult is marked @WorkerThread, so the callback moves off via
        // ThreadDispatcher2.runConcurrent before calling it.
        ConfigService.request(
            "区域任务.区域包.记录.网络请求.获取用户的待提交任务",
            MapCreator.create("order_list", getCommunityDao().getOrderList(userId))
        ) { fh -> ThreadDispatcher2.runConcurrent { onRequestResult(fh) } }
    }

    private fun getPacksForUser(): List<CommunityPack> {
        val packs = getCommunityDao().getPacksByUserId(userId)
        return packs ?: LinkedList()
    }

    private fun computeTaskStats(assignmentId: String): TaskProgressResult {
        val pois = getSinglePoiDao().getSinglePoisByOrderId(assignmentId)
        val discount: Double = getCommunityDao().getDiscountByOrderId(assignmentId)
        // A missing or empty point list gives zero counts and isNecessaryFinished false, even
        // though no required point is pending.
        if (pois != null && !pois.isEmpty()) {
            val total = pois.size
            var allNecessaryDone = true
            var finishCount = 0
            var finishedPrice = 0.0
            for (poi in pois) {
                // 状态 4、5 视为已完成；状态 2 计入完成数但不计价格
                val done = poi.getStatus() == 4 || poi.getStatus() == 5
                // allNecessaryDone starts true, so an order with no required points reports them
                // all finished; status 2 does not count as done here.
                if (poi.isNecessary()) allNecessaryDone = allNecessaryDone and done
                if (poi.getStatus() == 4 || poi.getStatus() == 5 || poi.getStatus() == 2) {
                    // Example with discount 0.8: a status-4 point priced 10 adds 10; the same
                    // point flagged cannot-found adds 8; a cannot-approach point or any status-2
                    // point adds 0 but still raises finishCount.
                    finishCount++
                    finishedPrice += if (poi.getStatus() == 2 || poi.getIsCanNotApproach()) 0.0 else if (poi.getIsCanNotFound()) poi.getPrice() * discount else poi.getPrice()
                }
            }
            return TaskProgressResult(finishCount, total, finishedPrice, allNecessaryDone)
        }
        return TaskProgressResult(0, 0, 0.0, false)
    }

    /**
     * Each call looks the DAO up again from the database singleton instead of keeping a reference.
     */
    private fun getCommunityDao(): CommunityDao = CommunityDatabase.getInstance().getCommunityDao()
    private fun getSinglePoiDao(): SinglePoiDao = CommunityDatabase.getInstance().getSinglePoiDao()

    private fun isEmptyCollection(collection: Collection<*>?): Boolean {
        return collection == null || collection.isEmpty()
    }

    data class TaskProgressResult(
        /**
         * 统计完成的任务数
         */
        val finishCount: Int,
        /**
         * 总任务数
         */
        val totalCount: Int,
        /**
         * 统计完成的任务价格
         */
        val finishedTaskPrice: Double,
        /**
         * 是否全部必做点已完成
         */
        val isNecessaryFinished: Boolean
    ) {
        override fun toString(): String {
            return "Result(finishCount=$finishCount, totalCount=$totalCount, finishedTaskPrice=$finishedTaskPrice, isNecessaryFinished=$isNecessaryFinished)"
        }
    }
}
