/*
 * Router logic that reads orderID from its params and, when run, has the POI DAO mark that order
 * as cannot-found inside a serialQueue block, then reports result 4 without data.
 */
package lorvario.task.community.single.work.model.logic

import com.autonavi.floor.android.kotlin.extension.stringOf
import com.prinefen.router.logic.BaseAsynLogic
import com.prinefen.router.logic.annotation.Logic
import com.prinefen.thread.dispatcher.ThreadDispatcher
import lorvario.taskdb.database.CommunityDatabase

/**
 * 标记为找不到
 */
@Logic("院内任务.院内单点.作业.数据库.标记为找不到")
class MarkCannotFoundLogic : BaseAsynLogic() {

    private var orderID: String? = null

    override fun run() {
        ThreadDispatcher.serialQueue {
            CommunityDatabase.getInstance().individualYardPoiDao.markAsCannotFound(orderID)
            markResult(4, null)
        }
    }

    override fun setParams(params: Map<*, *>) {
        super.setParams(params)
        // orderID stays null until this runs, and run passes it to the DAO as it is.
        orderID = stringOf(params, "orderID")
    }
}
