/*
 * Runs the shared order/list query from AbstractQueryYardPoiLogic with status TYPE_AUDIT_RESULT;
 * nothing else differs.
 */
package lorvario.task.aoi.single.record.list.model.logic

import com.prinefen.router.logic.annotation.Logic

/**
 * 区域任务.区域单点.记录.网络请求.获取用户的审核结果任务
 *
 */
@Logic("区域任务.区域单点.记录.网络请求.获取用户的审核结果任务")
class QueryYardPoiAuditResultTasksFromServerLogic : AbstractQueryYardPoiLogic() {

    override val listType: String
        get() {
            return TYPE_AUDIT_RESULT
        }
}
