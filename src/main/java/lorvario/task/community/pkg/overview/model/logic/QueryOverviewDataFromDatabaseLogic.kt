/*
 * Loads a package's sub-points and its package record from the local database on a serial queue.
 * It then reports, through markResult, either a failure message or the pair of both.
 */
package lorvario.task.community.pkg.overview.model.logic

import android.util.Pair

import com.prinefen.router.logic.BaseAsynLogic
import com.prinefen.router.logic.annotation.Logic
import com.prinefen.thread.dispatcher.ThreadDispatcher

import lorvario.taskdb.database.CommunityDatabase

@Logic("院内任务.院内包.预览.数据库.查询任务详情")
class QueryOverviewDataFromDatabaseLogic : BaseAsynLogic() {
    /**
     * run reads only what setParams stored, so both stay null until setParams has been called.
     */
    private var pkgOrderID: String? = null
    private var uid: String? = null

    override fun run() {
        ThreadDispatcher.serialQueue {
            val database = CommunityDatabase.getInstance()
            val data = database.singlePoiDao.queryAllPoiWithPkgOrderID(uid, pkgOrderID)
            // result code 5 reports a failure, 4 delivers the queried data
            if (data.isNullOrEmpty()) {
                markResult(5, "包内没有任何子点！")
                return@serialQueue
            }
            // The package record is queried only after sub-points were found, so an empty package
            // fails with the first message even when its record exists.
            val community = database.communityDao.queryTaskWith(uid, pkgOrderID)
            if (community == null) {
                markResult(5, "无法找到院内包")
                return@serialQueue
            }
            if (data.size > 1) {
                //排序
                data.sortBy { if (it.isNecessary) 0 else 1 }
            }
            markResult(4, Pair(community, data))
        }
    }

    override fun setParams(params: Map<*, *>) {
        super.setParams(params)
        pkgOrderID = stringOf(params, "pkg_order_id")
        uid = stringOf(params, "uid")
    }

}
