/*
 * Builds the user's wait-submit list by joining the server's list with local database rows. run
 * sends the user's local order IDs to the server list route. The reply goes to the concurrent
 * queue and then to the serial queue for the database work. A failed reply falls back to local
 * rows alone; a good reply makes one model per server entry, joined with its local row if one
 * exists.
 */
package lorvario.task.aoi.single.record.list.model.logic

import androidx.annotation.WorkerThread
import androidx.lifecycle.LiveData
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
import lorvario.task.aoi.single.record.list.model.entity.RecordYardPoiWaitSubmitListModel
import lorvario.taskdb.database.CommunityDatabase
import lorvario.taskdb.database.dao.IndividualPhotoDao
import lorvario.taskdb.database.dao.IndividualYardPoiDao
import lorvario.taskdb.database.entity.IndividualYardPoi

/**
 *
 * 区域任务.区域单点.记录.获取待提交数据
 */
@Logic("区域任务.区域单点.记录.获取待提交数据")
class QueryYardPoiWaitSubmitTasksLogic : BaseAsynLogic() {

    /**
     * Set from the "uid" parameter; run is skipped without it, and the two per-user DAO queries
     * use it.
     */
    private var userId: String? = null

    private fun isNullOrEmpty(list: MutableCollection<*>?): Boolean {
        return list == null || list.isEmpty()
    }

    private fun photoDao(): IndividualPhotoDao {
        return CommunityDatabase.getInstance().individualPhotoDao
    }

    private fun poiDao(): IndividualYardPoiDao {
        return CommunityDatabase.getInstance().individualYardPoiDao
    }

    override fun setParams(params: Map<*, *>) {
        super.setParams(params)
        userId = stringOf(params, "uid")
    }

    override fun shouldRun(): Boolean {
        return super.shouldRun() && userId != null
    }

    /**
     * userId 获取到的数据有可能为 null
     */
    override fun run() {
        val logicHandler = mHandler
        // The original handler is wrapped, so the final result is logged with its code and data
        // before it is passed on.
        mHandler = ResultLoggingHandler(logicHandler)
        KxLog.i("ASIA_TEST", "开始执行 - 区域内任务.区域内单点.记录.获取待提交数据")
        // The local order IDs are read here on the calling thread and sent as order_list to the
        // route that QueryYardPoiWaitSubmitTasksFromServerLogic registers.
        LogicRouter.asynExecute("区域任务.区域单点.记录.网络请求.获取用户的待提交任务", MapCreator.mapOf(
            "order_list",
            poiDao().queryAllOrderIDsWithUserID(userId)
        ), object : ILogicHandler {
            override fun onResponse(result: LogicResult) {
                ThreadDispatcher.concurrentQueue {
                    onServerResult(result)
                }
            }
        })
    }

    @WorkerThread
    private fun onServerResult(result: LogicResult) {
        // On failure the server part is dropped, and the list is built from local rows only.
        if (result.isFailure) {
            ThreadDispatcher.serialQueue { loadLocalTasks() }
            return
        }
        @Suppress("UNCHECKED_CAST")
        val serverTasks = result.data as MutableList<RecordListResponse.Data>?
        ThreadDispatcher.serialQueue { mergeServerTasks(serverTasks) }
    }

    /**
     * Each local row becomes a model with a null server entry.
     */
    private fun loadLocalTasks() {
        val localTasks: MutableList<IndividualYardPoi> = queryLocalTasks()
        val models: MutableList<RecordYardPoiWaitSubmitListModel> = LinkedList()
        for (localTask in localTasks) {
            val orderID = localTask.orderID
            val price = getPoiPrice(orderID)
            val yardPoiLiveData = observePoi(orderID)
            val poiIsCompleted = isPoiCompleted(orderID)
            val observeSubmitProgress = observeSubmitProgress(orderID)
            models.add(RecordYardPoiWaitSubmitListModel(yardPoiLiveData, localTask, null, price, observeSubmitProgress, poiIsCompleted))
        }
        markResult(4, models)
    }

    /**
     * 本地任务和网络任务之间的合并方法
     */
    private fun mergeServerTasks(serverTasks: MutableList<RecordListResponse.Data>?) {
        val localTasks: MutableList<IndividualYardPoi> = queryLocalTasks()
        // With no local rows and no server entries, an empty list is still reported with code 4.
        if (isNullOrEmpty(localTasks) && isNullOrEmpty(serverTasks)) {
            markResult(4, LinkedList<RecordYardPoiWaitSubmitListModel>() as MutableList<RecordYardPoiWaitSubmitListModel>)
            return
        }
        val models: MutableList<RecordYardPoiWaitSubmitListModel> = LinkedList()
        // Only server entries produce models here. Local rows missing from the server reply are
        // left out, and a null server list gives an empty list.
        serverTasks?.let {
            for (serverTask in serverTasks) {
                if (serverTask == null){
                    continue
                }
                val orderID = serverTask.orderID ?: continue
                val price = getPoiPrice(orderID)
                val observePoiLiveData = observePoi(orderID)
                val poiIsCompleted = isPoiCompleted(orderID)
                val observeSubmitProgress = observeSubmitProgress(orderID)
                // The first local row with the same orderID, or null when none matches.
                val localTask = localTasks.firstOrNull { l -> l.orderID == orderID }
                models.add(RecordYardPoiWaitSubmitListModel(observePoiLiveData, localTask, serverTask, price, observeSubmitProgress, poiIsCompleted))
            }
        }
        markResult(4, models)
    }

    private fun queryLocalTasks(): MutableList<IndividualYardPoi> {
        // A null DAO result becomes an empty list, so callers can iterate without checks.
        return poiDao().queryAllTaskWithUserID(userId) ?: LinkedList()
    }

    /**
     * 获取一个poi的提交进度情况
     */
    private fun observeSubmitProgress(orderID: String): LiveData<Double> {
        return photoDao().querySubmitProgress(orderID)
    }

    /**
     * 根据orderId获取一个已完成poi的奖励，找不到时按折扣计算
     */
    private fun getPoiPrice(orderID: String): Double {
        // Returns 0.0 when no POI row exists for the order.
        val poi = poiDao().queryPoiWithOrderId(orderID) ?: return 0.0
        val discount = poiDao().queryDiscount(orderID)
        // Only status 2 pays anything. A POI that isCanNotFound pays price times discount, so a
        // price of 10.0 with a discount of 0.5 gives 5.0; any other status-2 POI pays the full
        // price.
        return when (poi.status) {
            2 -> {
                if (poi.isCanNotFound()) {
                    poi.price * discount
                } else {
                    poi.price
                }
            }
            else -> 0.0
        }
    }

    private fun observePoi(orderID: String): LiveData<IndividualYardPoi> {
        return poiDao().queryPoiLiveDataWithOrderId(orderID)
    }

    private fun isPoiCompleted(orderID: String): Boolean {
        // Uses the same status 2 test as getPoiPrice, with its own lookup of the POI row.
        val poi = poiDao().queryPoiWithOrderId(orderID) ?: return false
        return poi.status == 2
    }


    /**
     * Logs the result code and data, then forwards the result unchanged to the wrapped handler.
     */
    class ResultLoggingHandler(private val handler: ILogicHandler) : ILogicHandler {
        override fun onResponse(result: LogicResult) {
            KxLog.i("ASIA_TEST", "执行完毕！ code = ${result.code}, data = ${result.data}")
            return handler.onResponse(result)
        }
    }
}
