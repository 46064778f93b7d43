/*
 * Registers a shared server query variant whose only difference is returning list type "3".
 */
package lorvario.task.aoi.pkg.record.list.model.logic

import com.prinefen.router.logic.annotation.Logic

@Logic("区域任务.区域包.记录.网络请求.获取用户的待审核任务")
class QueryWaitAuditTasksFromServerLogic : AbstractQueryLogic() {

    override fun getListType(): String {
        return "3"
    }
}
