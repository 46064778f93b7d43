/*
 * Router logic that marks a POI as cannot-be-found in the community database. It is keyed by the
 * orderID that setParams reads before run.
 */
package lorvario.task.aoi.single.work.model.logic

import com.autonavi.floor.android.kotlin.extension.stringOf
import com.prinefen.router.logic.BaseAsynLogic
import com.prinefen.router.logic.annotation.Logic
import com.prinefen.thread.dispatcher.ThreadDispatcher
import lorvario.taskdb.database.CommunityDatabase

/**
 * 标记为“找不到”
 */
@Logic("区域任务.区域单点.作业.数据库.标记为找不到")
internal class MarkCannotFoundLogic : BaseAsynLogic() {

    /**
     * poi id
     */
    private var orderID: String? = null

    /**
     * markAsCannotFound and then markResult(4, null) run in one serialQueue block, so completion
     * is reported only after the update call returns.
     */
    override fun run() {
        ThreadDispatcher.serialQueue {
            val db = CommunityDatabase.getInstance()
            db.individualYardPoiDao.markAsCannotFound(orderID)
            markResult(4, null)
        }
    }

    override fun setParams(params: Map<*, *>) {
        super.setParams(params)
        orderID = stringOf(params, "orderID")
    }
}
