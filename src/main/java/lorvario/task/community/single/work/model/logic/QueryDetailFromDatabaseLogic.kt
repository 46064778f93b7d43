/*
 * Gathers one order's data in a single serialQueue block: a direct POI lookup plus LiveData for
 * that POI, its photo count, its latest photo path and all its photos, each keyed by orderID.
 * Everything is packed into a PoiModel and reported as result 4. The task runs only once setParams
 * has supplied a non-empty orderID.
 */
package lorvario.task.community.single.work.model.logic

import com.autonavi.floor.android.kotlin.extension.stringOf
import com.prinefen.router.logic.BaseAsynLogic
import com.prinefen.router.logic.annotation.Logic
import com.prinefen.thread.dispatcher.ThreadDispatcher
import lorvario.task.community.single.work.model.entity.PoiModel
import lorvario.taskdb.database.CommunityDatabase

/**
 * 获取任务信息
 */
@Logic("院内任务.院内单点.作业.数据库.获取任务信息")
class QueryDetailFromDatabaseLogic : BaseAsynLogic() {

    private var orderID: String? = null

    override fun run() {
        ThreadDispatcher.serialQueue {
            val db = CommunityDatabase.getInstance()
            // poi holds this single read and may be null, while the next query returns a LiveData
            // for the same order.
            val poi = db.individualYardPoiDao.queryPoiWithOrderId(orderID)
            val poiLiveData = db.individualYardPoiDao.queryPoiLiveDataWithOrderId(orderID)
            val photoCount = db.individualPhotoDao.queryPhotoCountWithOrderID(orderID)
            val photo = db.individualPhotoDao.queryLatestPhotoPath(orderID)
            val photos = db.individualPhotoDao.queryAllPhotosLiveDataWithOrderID(orderID)
            markResult(4, PoiModel(poi, poiLiveData, photoCount, photo, photos))
        }
    }

    override fun setParams(params: Map<*, *>) {
        super.setParams(params)
        orderID = stringOf(params, "orderID")
    }

    /**
     * Both the base check and orderID are required, so a null or empty orderID skips the queries.
     */
    override fun shouldRun(): Boolean = super.shouldRun() && !orderID.isNullOrEmpty()
}
