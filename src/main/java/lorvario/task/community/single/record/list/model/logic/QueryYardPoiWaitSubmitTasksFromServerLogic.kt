/*
 * Fixes the list request's status at "1", the value named TYPE_WAIT_SUBMIT in the base class.
 */
package lorvario.task.community.single.record.list.model.logic

import com.prinefen.router.logic.annotation.Logic

/**
 * 查询用户的待提交任务
 */
@Logic("院内任务.院内单点.记录.网络请求.获取用户的待提交任务")
internal class QueryYardPoiWaitSubmitTasksFromServerLogic : AbstractQueryYardPoiLogic() {

    override fun getListType(): String {
        return "1"
    }
}
