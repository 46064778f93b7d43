/*
 * Runs the shared order/list query with status TYPE_WAIT_SUBMIT; QueryYardPoiWaitSubmitTasksLogic
 * calls it with the user's local order IDs.
 */
package lorvario.task.aoi.single.record.list.model.logic

import com.prinefen.router.logic.annotation.Logic

/**
 * 区域任务.区域单点.记录.网络请求.获取用户的待提交任务
 *
 */
@Logic("区域任务.区域单点.记录.网络请求.获取用户的待提交任务")
class QueryYardPoiWaitSubmitTasksFromServerLogic : AbstractQueryYardPoiLogic() {

    override val listType: String
        get() {
            return TYPE_WAIT_SUBMIT
        }
}
