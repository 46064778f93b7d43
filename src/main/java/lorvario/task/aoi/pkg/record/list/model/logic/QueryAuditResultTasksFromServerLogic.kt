/*
 * Registers a shared server query variant whose only difference is returning list type "5".
 */
package lorvario.task.aoi.pkg.record.list.model.logic

import com.prinefen.router.logic.annotation.Logic

@Logic("区域任务.区域包.记录.网络请求.获取用户的审核结果任务")
class QueryAuditResultTasksFromServerLogic: AbstractQueryLogic() {

    override fun getListType(): String {
        return "5"
    }
}
