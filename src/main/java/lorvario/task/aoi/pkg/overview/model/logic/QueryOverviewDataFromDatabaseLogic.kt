/*
 * Reads a package's points and its package record from the local database for one uid and package
 * order. The work runs on a serial dispatcher queue, not on the caller's thread. setParams must
 * supply both ids before run. A missing point list or missing record ends with code 5 and a
 * message. Otherwise the result is code 4 with a Pair of the record and the reordered points.
 */
package lorvario.task.aoi.pkg.overview.model.logic

import android.util.Pair
import com.prinefen.router.logic.BaseAsynLogic
import com.prinefen.router.logic.annotation.Logic
import com.prinefen.thread.dispatcher.ThreadDispatcher
import lorvario.taskdb.database.CommunityDatabase

/**
 * 查询区域包内的子点及区域包记录，子点按是否必做排序
 */
@Logic("区域任务.区域包.预览.数据库.查询任务详情")
class QueryOverviewDataFromDatabaseLogic : BaseAsynLogic() {

    private var pkgOrderID: String? = null
    private var uid: String? = null

    override fun run() {

        ThreadDispatcher.serialQueue { executeLogic() }
    }

    override fun setParams(params: Map<*, *>) {
        super.setParams(params)

        pkgOrderID= stringOf(params, "pkg_order_id")
        uid = stringOf(params, "uid")
    }

    private fun executeLogic() {

        val db = CommunityDatabase.getInstance()

        val poiList = db.singlePoiDao.queryAllPoiWithPkgOrderID(uid, pkgOrderID)
        if (poiList == null || poiList.isEmpty()) {
            markResult(5, "包内没有任何子点！")
            return
        }

        val festivalList = db.communityDao.queryTaskWith(uid, pkgOrderID)
        if (festivalList == null) {
            markResult(5, "无法找到区域包")
            return
        }

        if (poiList.size > 1) {
            // sortBy is stable, so points keep their query order inside the necessary group and
            // inside the optional group.
            poiList.sortBy {
                if (it.isNecessary) 0 else 1
            }
        }

        markResult(4, Pair(festivalList, poiList))
    }
}
