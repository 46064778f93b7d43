/*
 * Registers list type "1" under the route name that AoiQueryWaitSubmitTasksLogic calls for its
 * server data.
 */
package lorvario.task.aoi.pkg.record.list.model.logic

import com.prinefen.router.logic.annotation.Logic

@Logic("区域任务.区域包.记录.网络请求.获取用户的待提交任务")
class QueryWaitSubmitTasksFromServerLogic: AbstractQueryLogic() {

    override fun getListType(): String {
        return "1"
    }
}
