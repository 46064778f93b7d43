/*
 * Specialises AbstractQueryLogic with list type "2"; the other query logics in this package use
 * "0" and "1".
 */
package lorvario.task.region.record.model.logic

import com.prinefen.router.logic.annotation.Logic

/**
 * 获取用户的审核结果任务
 */
@Logic("区域包任务.记录.网络请求.获取用户的审核结果任务")
class QueryAuditResultTasksFromServerLogic : AbstractQueryLogic() {
    override fun getListType(): String {
        return "2"
    }
}
