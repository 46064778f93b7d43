/*
 * Gathers the current user's region packs that are waiting to be submitted and reports them as
 * RegionItems. execute sends the user's order IDs to another routed logic, and its callback
 * reaches dispatchResult on a background thread. On failure, only local packs are listed. On
 * success, one item is listed per server entry, and the server's finished flags are then written
 * back to the database. Both paths build per-task counts with computeTaskStats, which reads three
 * DAOs fetched from the RegionDatabase singleton on each access. userId must be set through
 * setParams, because isReady stays false while it is null.
 */
package unnamed

import androidx.annotation.WorkerThread

import com.autonavi.gxdtaojin.collection.MapCreator
import com.prinefen.router.logic.ILogicHandler
import com.prinefen.router.logic.annotation.Logic

import java.util.LinkedList

import lorvario.taskdb.database.region.RegionDatabase
import lorvario.taskdb.database.region.entity.RegionPack
import com.prinefen.router.logic.LogicResult
import com.prinefen.router.logic.LogicRouter

@Logic("区域包任务.记录.获取待提交数据")
class RegionPendingSubmitLogic : BaseTask2() {

    val tag = "RegionQWSTLogic"
    var userId: String? = null

    fun isEmptyCollection(collection: Collection<*>?): Boolean {
        return collection == null || collection.isEmpty()
    }

    /**
     * The server entry slot is null and completion comes from local pack data. The tracking log
     * flag is true on this path and false on the server path.
     */
    fun reportPendingTasks() {
        val regionPacks = pendingPacks
        val items = LinkedList<RegionItem>()
        val trackResults = ArrayList<String>()
        for (regionPack in regionPacks) {
            val id = regionPack.pkgOrderID
            val stats = computeTaskStats(id)
            items.add(RegionItem(regionPack, null, stats.finishCount, stats.totalCount, stats.finishedTaskPrice, stats.submitThreshold, stats.isCompletedTask, stats.pictureCount))
            trackResults.add("taskId:${regionPack.pkgOrderID},finishRate:${stats.finishCount}/${stats.totalCount},isCompletedTask:${stats.isCompletedTask},submitThreshold:${stats.submitThreshold}")
        }
        BusinessTrackLogger.logRegionUnsubmittedTaskExposure(StringNumberUtils.joinWithComma(trackResults), true)
        reportItems(4, items)
    }

    @WorkerThread
    fun dispatchResult(fh: LogicResult) {
        // A failed result reports only local packs. Any other state treats the payload as the
        // server's list of submitted tasks.
        if (fh.isFailure) {
            ThreadDispatcher2.runSerial { reportPendingTasks() }
        } else {
            val items = fh.payload as List<ApiResponse4.DataItem?>?
            ThreadDispatcher2.runSerial { reportSubmittedTasks(items) }
        }
    }

    fun reportSubmittedTasks(submittedTasks: List<ApiResponse4.DataItem?>?) {
        val regionPacks = pendingPacks
        // When both lists are empty, an empty list is reported and both tracking and the database
        // update are skipped. A null server list with local packs present still logs and reports
        // an empty item list.
        if (isEmptyCollection(regionPacks) && isEmptyCollection(submittedTasks)) {
            reportItems(4, LinkedList())
            return
        }
        val items = LinkedList<RegionItem>()
        val trackResults = ArrayList<String>()
        if (submittedTasks != null) {
            for (dataItem in submittedTasks) {
                if (dataItem != null) {
                    // Server entries without a taskId are skipped entirely.
                    val taskId = dataItem.taskId ?: continue
                    val stats = computeTaskStats(taskId)
                    var regionPack: RegionPack? = null
                    // Linear search by order ID, so regionPack stays null when the server lists a
                    // task that has no local pack.
                    for (it in regionPacks) {
                        if (it.pkgOrderID == taskId) {
                            regionPack = it
                            break
                        }
                    }
                    // Completion here uses the server's finished flag, while the tracking string
                    // below still logs the local isCompletedTask.
                    items.add(RegionItem(regionPack, dataItem, stats.finishCount, stats.totalCount,
                        stats.finishedTaskPrice, stats.submitThreshold, dataItem.finished, stats.pictureCount))
                    trackResults.add("taskId:$taskId,finishRate:${stats.finishCount}/${stats.totalCount},isCompletedTask:${stats.isCompletedTask},submitThreshold:${stats.submitThreshold}")
                }
            }
        }
        BusinessTrackLogger.logRegionUnsubmittedTaskExposure(StringNumberUtils.joinWithComma(trackResults), false)
        reportItems(4, items)
        // The database write runs concurrently after reporting, so the report does not wait for
        // it.
        markSubmittedAsync(submittedTasks)
    }

    /**
     * Re-queried on each access, and a null result from the DAO becomes an empty list.
     */
    val pendingPacks: List<RegionPack>
        get() {
            val packs = regionDao.getPacksByUid(userId)
            return packs ?: LinkedList()
        }

    data class RegionStats(
        val finishCount: Int,
        val totalCount: Int,
        val finishedTaskPrice: Double,
        val submitThreshold: Int,
        val isCompletedTask: Boolean,
        val pictureCount: Int
    ) {
        override fun toString(): String {
            return "Result(finishCount=$finishCount, totalCount=$totalCount, finishedTaskPrice=$finishedTaskPrice, submitThreshold=$submitThreshold, isCompletedTask=$isCompletedTask, pictureCount=$pictureCount)"
        }
    }

    fun computeTaskStats(taskId: String): RegionStats {
        val pois = singlePoiDao.getPoisByOrderId(taskId)
        // With no POIs, all stats are zero and the pack row is never read.
        if (pois == null || pois.isEmpty()) {
            return RegionStats(0, 0, 0.0, 0, false, 0)
        }
        val totalCount = pois.size
        val regionPack = regionDao.getPackByOrderId(taskId)
        var finishCount = 0
        var pictureCount = 0
        for (poi in pois) {
            val poiPictures = photoDao.countByPoiId(poi.poiId)
            // A POI counts as finished if its status is 1, 2 or 3, if it has at least one photo,
            // or if it carries building-around data. For example, statuses 0, 1, 0 with photo
            // counts 0, 0, 2 give finishCount 2.
            if (poi.status == 1 || poi.status == 3 || poi.status == 2
                || poiPictures > 0 ||
                BuildingAroundLogic.isBuildingAround(poi.aroundType, poi.aroundName, poi.aroundAddress, poi.aroundNote)) {
                finishCount++
            }
            // Photos are summed over every POI, whether finished or not.
            pictureCount += poiPictures
        }
        return RegionStats(finishCount, totalCount, regionPack.finishedTaskPrice, regionPack.submitThreshold, regionPack.isCompletedTask, pictureCount)
    }

    /**
     * Each of these getters asks the database singleton again on every access.
     */
    val singlePoiDao: PackDao
        get() = RegionDatabase.getInstance().singlePoiDao

    val photoDao: PhotoDao
        get() = RegionDatabase.getInstance().photoDao

    val regionDao: PackageDao
        get() = RegionDatabase.getInstance().regionDao

    /**
     * A null list does nothing, and null entries are skipped.
     */
    fun markSubmittedAsync(submittedTasks: List<ApiResponse4.DataItem?>?) {
        ThreadDispatcher2.runConcurrent {
            if (submittedTasks != null) {
                for (dataItem in submittedTasks) {
                    if (dataItem != null) {
                        RegionDatabase.getInstance().regionDao.updateFinished(dataItem.taskId, dataItem.finished)
                    }
                }
            }
        }
    }

    override fun setParams(params: Map<*, *>) {
        super.setParams(params)
        userId = getParam(params, "uid")
    }

    override fun isReady(): Boolean {
        // The task cannot run until a uid parameter has supplied userId.
        return super.isReady() && userId != null
    }

    override fun execute() {
        // The old handler is captured first, so the wrapper logs the code and data and then
        // forwards to it instead of calling itself.
        val handlerOld = handler
        handler = ILogicHandler { fh ->
            Logger6.info(tag, "执行完毕！ code = ${fh.code}, data = ${fh.data}")
            handlerOld.onResponse(fh)
        }
        Logger6.info(tag, "开始执行 - 任务包任务.记录.获取待提交数据")
        // Every order ID stored for the user goes to the server under order_list.
        val param = MapCreator.singletonMap("order_list", regionDao.getOrderIdList(userId))
        // The callback moves the result onto the concurrent dispatcher for dispatchResult, which
        // then queues the report serially.
        LogicRouter.asynExecute("区域包任务.记录.网络请求.获取用户的待提交任务", param) { fh ->
            ThreadDispatcher2.runConcurrent { dispatchResult(fh) }
        }
    }
}
