/*
 * Router logic that writes a comment onto the POI identified by orderID in the community database,
 * with both values taken from setParams.
 */
package lorvario.task.aoi.single.work.model.logic

import com.autonavi.floor.android.kotlin.extension.stringOf
import com.prinefen.router.logic.BaseAsynLogic
import com.prinefen.router.logic.annotation.Logic
import com.prinefen.thread.dispatcher.ThreadDispatcher
import lorvario.taskdb.database.CommunityDatabase

/**
 * 更新评论
 */
@Logic("区域任务.区域单点.作业.数据库.更新备注")
internal class SaveCommentLogic : BaseAsynLogic() {

    /**
     * poi id
     */
    private var orderID: String? = null

    /**
     * 评论
     */
    private var comment: String? = null

    /**
     * updateComment and then markResult(4, null) run in one serialQueue block, so completion is
     * reported only after the update call returns.
     */
    override fun run() {
        ThreadDispatcher.serialQueue {
            val db = CommunityDatabase.getInstance()
            db.individualYardPoiDao.updateComment(orderID, comment)
            markResult(4, null)
        }
    }

    override fun setParams(params: Map<*, *>) {
        super.setParams(params)
        orderID = stringOf(params, "orderID")
        comment = stringOf(params, "comment")
    }
}
