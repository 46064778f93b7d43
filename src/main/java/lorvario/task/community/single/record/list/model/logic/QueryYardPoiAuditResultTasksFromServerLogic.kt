/*
 * Fixes the list request's status at "5", the value named TYPE_AUDIT_RESULT in the base class.
 */
package lorvario.task.community.single.record.list.model.logic

import com.prinefen.router.logic.annotation.Logic

/**
 * 查询用户的审核结果任务
 */
@Logic("院内任务.院内单点.记录.网络请求.获取用户的审核结果任务")
internal class QueryYardPoiAuditResultTasksFromServerLogic : AbstractQueryYardPoiLogic() {
    override fun getListType(): String {
        return "5"
    }
}
