/*
 * Router logic that loads one POI's detail from the community database by orderID and delivers it
 * as a PoiModel. setParams supplies orderID, shouldRun rejects null or empty IDs, and run performs
 * the queries in a serialQueue block before reporting.
 */
package lorvario.task.aoi.single.work.model.logic

import com.autonavi.floor.android.kotlin.extension.stringOf
import com.prinefen.router.logic.BaseAsynLogic
import com.prinefen.router.logic.annotation.Logic
import com.prinefen.thread.dispatcher.ThreadDispatcher
import lorvario.task.aoi.single.work.model.entity.PoiModel
import lorvario.taskdb.database.CommunityDatabase

/**
 * 从数据库中查询详情
 */
@Logic("区域任务.区域单点.作业.数据库.获取任务信息")
internal class QueryDetailFromDatabaseLogic : BaseAsynLogic() {

    private var orderID: String? = null

    /**
     * Returns false when orderID is null or "", even if the base check passes.
     */
    override fun shouldRun(): Boolean {
        return super.shouldRun() && !orderID.isNullOrEmpty()
    }

    override fun run() {
        ThreadDispatcher.serialQueue {

            val database = CommunityDatabase.getInstance()
            // This is a one-time read: unlike the queries below it is a plain value, not LiveData,
            // and may be null.
            val poi = database.individualYardPoiDao.queryPoiWithOrderId(this.orderID)
            // 以下需要监听最新数据
            val poiLiveData = database.individualYardPoiDao.queryPoiLiveDataWithOrderId(orderID)
            val photoCount = database.individualPhotoDao.queryPhotoCountWithOrderID(orderID)
            val photoPath = database.individualPhotoDao.queryLatestPhotoPath(orderID)
            val photos = database.individualPhotoDao.queryAllPhotosLiveDataWithOrderID(orderID)

            // Result code 4 carries the assembled model as payload.
            markResult(4, PoiModel(poi, poiLiveData, photoCount, photoPath, photos))
        }
    }

    override fun setParams(params: Map<*, *>) {
        super.setParams(params)
        orderID = stringOf(params, "orderID")
    }
}
