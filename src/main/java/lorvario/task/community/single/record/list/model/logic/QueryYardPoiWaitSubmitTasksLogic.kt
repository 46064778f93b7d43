/*
 * Builds the list of orders waiting to be submitted for one user by combining server orders with
 * local database rows. run sends every local order ID for the uid to the server list route. Its
 * callback moves to a concurrent queue, and the merge or the local fallback is then posted to a
 * serial queue. On success each server order becomes an item with its local row, price, submit
 * state and progress LiveData. On failure every local row is published instead, and both paths
 * mark code 4.
 */
package lorvario.task.community.single.record.list.model.logic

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

import lorvario.task.community.pkg.record.list.model.entity.RecordListResponse
import lorvario.task.community.single.record.list.model.entity.RecordYardPoiWaitSubmitListModel
import lorvario.taskdb.database.CommunityDatabase
import lorvario.taskdb.database.dao.IndividualPhotoDao
import lorvario.taskdb.database.dao.IndividualYardPoiDao
import lorvario.taskdb.database.entity.IndividualYardPoi

/**
 * 查询院内单点的待提交任务
 */
@Logic("院内任务.院内单点.记录.获取待提交数据")
internal class QueryYardPoiWaitSubmitTasksLogic : BaseAsynLogic() {

    /**
     * Set from the uid parameter; shouldRun refuses to start while it is null.
     */
    private var userId: String? = null

    private fun isPoiSubmitted(orderId: String): Boolean {
        val targetOrder = getYardPoiDao().queryPoiWithOrderId(orderId)
        // An order counts as submitted only when a local row exists for it with status 2; a
        // missing row counts as not submitted.
        return targetOrder != null && targetOrder.status == 2
    }

    private fun queryPoiLiveData(orderId: String): LiveData<IndividualYardPoi> {
        return getYardPoiDao().queryPoiLiveDataWithOrderId(orderId)
    }

    /**
     * 计算价格
     *
     * @return [orderID] 对应订单应获得的价格（如果订单不存在或者尚未完成，价格为 `0`）
     */
    private fun calculatePrice(orderID: String): Double {
        val yardPoi = getYardPoiDao().queryPoiWithOrderId(orderID)
        if (yardPoi != null) {
            val priceRatio = getYardPoiDao().queryDiscount(orderID)
            // Only status 2 earns a price, reduced by the stored discount when isCanNotFound is
            // set. For example, price 10.0 with ratio 0.8 gives 8.0 with the flag and 10.0 without
            // it.
            return when (yardPoi.status) {
                2 -> {
                    if (yardPoi.isCanNotFound) {
                        yardPoi.price * priceRatio
                    } else {
                        yardPoi.price
                    }
                }
                1 -> {
                    0.0
                }
                else -> {
                    0.0
                }
            }
        }

        return 0.0
    }

    private fun getSubmitProgress(orderID: String): LiveData<Double> {
        return getPhotoDao().querySubmitProgress(orderID)
    }

    private fun getPhotoDao(): IndividualPhotoDao {
        val database = CommunityDatabase.getInstance()
        return database.individualPhotoDao
    }

    private fun getYardPoiDao(): IndividualYardPoiDao {
        val database = CommunityDatabase.getInstance()
        return database.individualYardPoiDao
    }

    private fun isNullOrEmpty(list: Collection<*>?): Boolean {
        return list == null || list.isEmpty()
    }

    /**
     * Fallback used when the server request fails: one item per local row, with no server data
     * attached.
     */
    private fun publishLocalTasks() {
        val localTasks = loadLocalTasks()
        val localList = LinkedList<RecordYardPoiWaitSubmitListModel>()
        localTasks.forEach {
            val price = calculatePrice(it.orderID)
            val poiLiveData = queryPoiLiveData(it.orderID)
            val isSubmitted = isPoiSubmitted(it.orderID)
            val progressLiveData = getSubmitProgress(it.orderID)
            localList.add(
                RecordYardPoiWaitSubmitListModel(
                    poiLiveData,
                    it,
                    null,
                    price,
                    progressLiveData,
                    isSubmitted
                )
            )
        }

        markResult(4, localList)
    }

    @WorkerThread
    private fun onNetworkResult(result: LogicResult) {
        if (result.isFailure) {
            // Runs on the serial queue, as the merge does, so the list is built there whichever
            // branch is taken.
            ThreadDispatcher.serialQueue {
                publishLocalTasks()
            }
            return
        }

        val networkTasks = result.data as List<RecordListResponse.Data>?
        ThreadDispatcher.serialQueue {
            mergeNetworkTasks(networkTasks)
        }
    }

    private fun mergeNetworkTasks(networks: List<RecordListResponse.Data>?) {

        val localTasks = loadLocalTasks()

        // 如果两者都为空，直接返回空列表
        if (isNullOrEmpty(localTasks) && isNullOrEmpty(networks)) {
            markResult(4, LinkedList<RecordYardPoiWaitSubmitListModel>())
            return
        }

        val mergeList = LinkedList<RecordYardPoiWaitSubmitListModel>()
        // Items come only from server orders, so a local row with no matching server order is left
        // out. With null server data the list ends up empty.
        networks?.forEach {
            // Server entries that are null or lack an orderID are skipped.
            if (it == null || it.orderID == null) {
                return@forEach
            }
            val orderId = it.orderID as String
            val price = calculatePrice(orderId)
            val poiLiveData = queryPoiLiveData(orderId)
            val isSubmitted = isPoiSubmitted(orderId)
            val progressLiveData = getSubmitProgress(orderId)
            // Pairs the server order with its local row by orderID, or with null when no local row
            // exists.
            mergeList.add(
                RecordYardPoiWaitSubmitListModel(
                    poiLiveData,
                    localTasks.firstOrNull { localTask -> localTask.orderID == orderId },
                    it,
                    price,
                    progressLiveData,
                    isSubmitted
                )
            )
        }

        markResult(4, mergeList)
    }

    /**
     * 查询本地包数据
     */
    private fun loadLocalTasks(): List<IndividualYardPoi> {
        // A null DAO result becomes an empty list, so callers can iterate without checks.
        return getYardPoiDao().queryAllTaskWithUserID(userId) ?: LinkedList()
    }

    override fun run() {
        // The current handler is wrapped before the request, so the final result passes through
        // the log.
        val mHandler = this.mHandler
        this.mHandler = LoggingResultHandler(mHandler)
        KxLog.i("ZHP_TEST", "开始执行 - 院内任务.院内单点.记录.获取待提交数据")
        LogicRouter.asynExecute(
            "院内任务.院内单点.记录.网络请求.获取用户的待提交任务",
            MapCreator.mapOf("order_list", getYardPoiDao().queryAllOrderIDsWithUserID(userId)),
            object : ILogicHandler {
                override fun onResponse(result: LogicResult) {
                    // The callback's work moves to a concurrent queue, and from there
                    // onNetworkResult posts to the serial queue.
                    ThreadDispatcher.concurrentQueue {
                        onNetworkResult(result)
                    }
                }
            }
        )
    }

    override fun setParams(params: Map<*, *>) {
        super.setParams(params)
        userId = stringOf(params, "uid")
    }

    override fun shouldRun(): Boolean {
        return super.shouldRun() && userId != null
    }
}
