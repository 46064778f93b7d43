/*
 * Requests the order list with status TYPE_AUDIT_RESULT; everything else comes from
 * AbstractQueryLogic.
 */
package lorvario.task.community.pkg.record.list.model.logic

import com.prinefen.router.logic.annotation.Logic

@Logic("院内任务.院内包.记录.网络请求.获取用户的审核结果任务")
class QueryAuditResultTasksFromServerLogic : AbstractQueryLogic() {
    override val listType: String
        get() = TYPE_AUDIT_RESULT
}
