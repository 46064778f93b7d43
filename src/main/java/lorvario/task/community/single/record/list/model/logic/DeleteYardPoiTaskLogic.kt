/*
 * Deletes a list of orders one at a time by chaining asynchronous routes. run sends the first
 * remaining ID to the server deletion route. Its callback either drops the ID at once when that
 * call fails, or first runs the local database-and-file deletion route. Each path removes the ID
 * and calls run again, so only one deletion is in flight. Code 4 is marked once the list is empty,
 * even if some server calls failed.
 */
package lorvario.task.community.single.record.list.model.logic

import com.prinefen.router.logic.BaseAsynLogic
import com.prinefen.router.logic.ILogicHandler
import com.prinefen.router.logic.LogicResult
import com.prinefen.router.logic.LogicRouter
import com.prinefen.router.logic.annotation.Logic

/**
 * 删除院内单点任务
 *
 */
@Logic("院内任务.院内单点.记录.删除任务")
internal class DeleteYardPoiTaskLogic : BaseAsynLogic() {

    /**
     * A private copy of the caller's list, which shrinks as each ID finishes.
     */
    private var orderIds: MutableList<String>? = null

    private fun onDeleted(orderID: String) {
        removeOrderAndRun(orderID)
    }

    private fun onDeleteServerResponse(result: LogicResult, orderId: String) {
        if (result.isFailure) {
            removeOrderAndRun(orderId)
            return
        }
        LogicRouter.asynExecute(
            "院内任务.院内单点.记录.网络请求.删除任务包数据库和相应文件操作",
            mapOf(
                "taskID" to orderId
            ),
            object : ILogicHandler {
                // The local deletion's result is ignored; the ID is removed either way.
                override fun onResponse(result: LogicResult) {
                    onDeleted(orderId)
                }
            }
        )
    }

    private fun removeOrderAndRun(orderID: String) {
        // remove drops only the first matching entry, so a duplicated ID goes through the whole
        // deletion twice.
        orderIds?.remove(orderID)
        run()
    }

    override fun run() {

        // Null only when setParams got no list; shouldRun keeps that case from reaching here.
        val list = orderIds ?: return
        if (list.isEmpty()) {
            markResult(4, "删除完成")
            return
        }

        val targetId = list.first()

        LogicRouter.asynExecute(
            "院内任务.院内单点.记录.网络请求.删除院内单点服务请求",
            mapOf(
                "taskID" to targetId
            ),
            object : ILogicHandler {
                override fun onResponse(result: LogicResult) {
                    onDeleteServerResponse(result, targetId)
                }
            }
        )
    }

    override fun setParams(params: Map<*, *>) {
        super.setParams(params)
        val list = params["orderIDs"] as List<String>?
        if (list != null) {
            orderIds = ArrayList(list)
        }
    }

    override fun shouldRun(): Boolean {
        return super.shouldRun() && !orderIds.isNullOrEmpty()
    }
}
