/*
 * Specialises AbstractQueryLogic with list type "1", the value its getListType override returns to
 * the inherited query.
 */
package lorvario.task.region.record.model.logic

import com.prinefen.router.logic.annotation.Logic

/**
 * 获取用户的待审核任务
 */
@Logic("区域包任务.记录.网络请求.获取用户的待审核任务")
class QueryWaitAuditTasksFromServerLogic : AbstractQueryLogic() {
    override fun getListType(): String {
        return "1"
    }
}
