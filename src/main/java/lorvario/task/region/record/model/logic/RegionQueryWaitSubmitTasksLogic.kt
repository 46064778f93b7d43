/*
 * Builds one user's wait-submit models, preferring the server's list and falling back to local
 * packs when the request fails. run wraps the caller's handler to log the final result, then sends
 * the user's local order IDs to the server-query logic. The reply is moved onto dispatcher queues
 * before any database work. Either path fills each model's counts with computeResult and ends with
 * result code 4.
 */
package lorvario.task.region.record.model.logic

import androidx.annotation.WorkerThread
import com.autonavi.gxdtaojin.collection.MapCreator
import com.prinefen.router.logic.BaseAsynLogic
import com.prinefen.router.logic.ILogicHandler
import com.prinefen.router.logic.LogicResult
import com.prinefen.router.logic.LogicRouter
import com.prinefen.router.logic.annotation.Logic
import com.prinefen.thread.dispatcher.ThreadDispatcher
import java.util.LinkedList
import unnamed.ApiResponse4
import lorvario.task.region.record.model.entity.WaitSubmitModel
import lorvario.task.region.submit.model.logic.SubmitRegionPoiLogic
import lorvario.task.region.submit.util.LogUtil
import lorvario.taskdb.database.region.RegionDatabase
import lorvario.taskdb.database.region.dao.RegionDao
import lorvario.taskdb.database.region.dao.RegionPhotoDao
import lorvario.taskdb.database.region.dao.RegionSinglePoiDao
import lorvario.taskdb.database.region.entity.RegionPack
import lorvario.taskdb.database.region.entity.RegionSinglePoi

/**
 * 获取用户的待提交任务，网络请求失败时使用本地任务
 */
@Logic("区域包任务.记录.获取待提交数据")
class RegionQueryWaitSubmitTasksLogic: BaseAsynLogic() {
    /**
     * Set from the "uid" param; shouldRun refuses to start while it is null.
     */
    private var userId: String? = null

    val TAG = "RegionQWSTLogic"

    override fun setParams(params: MutableMap<out Any?, out Any?>) {
        super.setParams(params)
        userId = stringOf(params, "uid")
    }

    override fun shouldRun(): Boolean {
        return super.shouldRun() && userId != null
    }

    override fun run() {
        // Keeps the caller's handler, so results delivered through the wrapper below are logged
        // and then forwarded to it.
        val innerHandler = mHandler

        // 注入 mHandler 用于打印日志
        mHandler = object : ILogicHandler{
            override fun onResponse(it: LogicResult) {
                LogUtil.d(TAG, "执行完毕！ code = ${it.code}, data = ${it.data}")
                innerHandler.onResponse(it)
            }
        }

        LogUtil.d(TAG, "开始执行 - 任务包任务.记录.获取待提交数据")
        // 获取服务端待提交数据
        LogicRouter.asynExecute("区域包任务.记录.网络请求.获取用户的待提交任务", MapCreator.mapOf("order_list", getRegionDao().queryOrderIDsWithUserID(userId)),
            object : ILogicHandler {
                override fun onResponse(result: LogicResult) {
                    ThreadDispatcher.concurrentQueue {
                        handleServerResult(result)
                    }
                }
            }
        )
    }

    @WorkerThread
    private fun handleServerResult(result: LogicResult) {
        // A failed request builds models from local packs only, while a successful one merges them
        // with the server list; both paths move onto the serial queue before touching the DAOs.
        if (result.isFailure) {
            ThreadDispatcher.serialQueue {
                buildLocalWaitSubmitModels()
            }
        } else {
            val networkTasks = result.data as List<ApiResponse4.DataItem>?
            ThreadDispatcher.serialQueue {
                mergeNetworkTasks(networkTasks)
            }
        }
    }

    /**
     * Only server items with a non-null taskId become models: a local pack with no matching server
     * item is left out, and a server item with no local pack gets a null pack. Local packs A and B
     * with server items B and C give models B (with its pack) and C (pack null).
     */
    private fun mergeNetworkTasks(networks: List<ApiResponse4.DataItem>?) {
        val localTasks = getLocalTasks()
        // With nothing on either side the result is an empty list with code 4, not a failure.
        if (isNullOrEmpty(localTasks) && isNullOrEmpty(networks)) {
            markResult(4, LinkedList<WaitSubmitModel>())
            return
        }

        val models = LinkedList<WaitSubmitModel>()
        networks?.forEach {
            if (it != null) {
                val taskId = it.taskId
                if (taskId != null) {
                    val resultModel = computeResult(taskId)
                    val localPack = localTasks.firstOrNull { it.pkgOrderID == taskId }
                    models.add(WaitSubmitModel(localPack,
                        it,
                        resultModel.finishCount,
                        resultModel.totalCount,
                        resultModel.finishedTaskPrice,
                        resultModel.submitThreshold,
                        resultModel.isCompletedTask,
                        resultModel.pictureCount))
                }
            }
        }

        markResult(4, models)
    }

    /**
     * Gives one model per local pack with a null server item, so local packs still appear after a
     * failed request.
     */
    private fun buildLocalWaitSubmitModels() {
        val models = LinkedList<WaitSubmitModel>()

        getLocalTasks().forEach {
            val taskId = it.pkgOrderID

            val resultModel = computeResult(taskId)
            models.add(WaitSubmitModel(it,
                null,
                resultModel.finishCount,
                resultModel.totalCount,
                resultModel.finishedTaskPrice,
                resultModel.submitThreshold,
                resultModel.isCompletedTask,
                resultModel.pictureCount))
        }

        markResult(4, models)
    }


    private fun isNullOrEmpty(list: Collection<*>?): Boolean {
        return list == null || list.isEmpty()
    }



    private fun getRegionDao(): RegionDao {
        return RegionDatabase.getInstance().regionDao
    }

    private fun getLocalTasks(): List<RegionPack> {
        return getRegionDao().queryAllTaskWithUserID(userId) ?: LinkedList<RegionPack>()
    }

    private fun getSinglePoiDao(): RegionSinglePoiDao {
        return RegionDatabase.getInstance().singlePoiDao
    }

    private fun getPhotoDao(): RegionPhotoDao {
        return RegionDatabase.getInstance().photoDao
    }

    /**
     * Counts a pack's POIs and the finished ones: a POI counts as finished when its taskStatus is
     * 1, 2 or 3, it has a photo, or isBuildingAround holds. Three POIs with statuses 1, 0, 0 and
     * photo counts 0, 2, 0 give finishCount 2, totalCount 3, pictureCount 2. With no POIs, every
     * field is zero or false and the pack row is not read.
     */
    private fun computeResult(taskId: String): Result {
        val singlePois: List<RegionSinglePoi>? = getSinglePoiDao().queryAllPoiWithPkgOrderID(taskId)
        if (singlePois == null || singlePois.isEmpty()) {
            return Result(0, 0 ,0.0, 0, false, 0)
        }

        val totalCount = singlePois.size
        val localTask = getRegionDao().queryCommunityPackWithOrderID(taskId)

        var finishCount = 0
        var pictureCount = 0

        for (poi in singlePois) {
            val photoCount = getPhotoDao().queryTotalPicCountWithOrderID(poi.orderID)
            if (poi.taskStatus == 1 ||
                poi.taskStatus == 3 ||
                poi.taskStatus == 2 ||
                photoCount > 0 ||
                SubmitRegionPoiLogic.isBuildingAround(poi.tracedMaps, poi.building_coord, poi.lng, poi.lat)) {
                finishCount++
            }
            pictureCount += photoCount
        }

        // Price, threshold and the completion flag come from the pack row, not from the POIs.
        return Result(finishCount, totalCount, localTask.price, localTask.submit_threshold, localTask.isIs_complete_task, pictureCount)
    }

    data class Result(val finishCount: Int,
                      val totalCount: Int,
                      val finishedTaskPrice: Double,
                      val submitThreshold: Int,
                      val isCompletedTask: Boolean,
                      val pictureCount: Int)
}
