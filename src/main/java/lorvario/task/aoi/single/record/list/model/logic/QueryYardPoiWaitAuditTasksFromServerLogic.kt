/*
 * Runs the shared order/list query from AbstractQueryYardPoiLogic with status TYPE_WAIT_AUDIT.
 */
package lorvario.task.aoi.single.record.list.model.logic

import com.prinefen.router.logic.annotation.Logic

@Logic("区域任务.区域单点.记录.网络请求.获取用户的待审核任务")
class QueryYardPoiWaitAuditTasksFromServerLogic : AbstractQueryYardPoiLogic() {

    override val listType: String
        get() = TYPE_WAIT_AUDIT
}
