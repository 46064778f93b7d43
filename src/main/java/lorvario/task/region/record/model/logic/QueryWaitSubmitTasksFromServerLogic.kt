/*
 * Specialises AbstractQueryLogic with list type "0" for the user's wait-submit task request.
 */
package lorvario.task.region.record.model.logic

import com.prinefen.router.logic.annotation.Logic

@Logic("区域包任务.记录.网络请求.获取用户的待提交任务")
class QueryWaitSubmitTasksFromServerLogic : AbstractQueryLogic() {
    override fun getListType(): String {
        return "0"
    }
}
