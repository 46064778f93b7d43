/*
 * Router logic that saves a comment for one order: setParams reads orderID and comment, and run
 * passes both to the POI DAO's updateComment inside a serialQueue block before reporting result 4.
 */
package lorvario.task.community.single.work.model.logic

import com.autonavi.floor.android.kotlin.extension.stringOf
import com.prinefen.router.logic.BaseAsynLogic
import com.prinefen.router.logic.annotation.Logic
import com.prinefen.thread.dispatcher.ThreadDispatcher
import lorvario.taskdb.database.CommunityDatabase

/**
 * 更新数据库，保存备注
 */
@Logic("院内任务.院内单点.作业.数据库.更新备注")
class SaveCommentLogic : BaseAsynLogic() {

    private var orderID: String? = null
    private var comment: String? = null

    override fun run() {
        ThreadDispatcher.serialQueue {
            CommunityDatabase.getInstance().individualYardPoiDao.updateComment(orderID, comment)
            markResult(4, null)
        }
    }

    override fun setParams(params: Map<*, *>) {
        super.setParams(params)
        orderID = stringOf(params, "orderID")
        // Both values come from the same params map and stay null until this runs.
        comment = stringOf(params, "comment")
    }
}
