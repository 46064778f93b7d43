/*
 * Deletes a list of orders one ID at a time. run takes the first ID and asks the server-request
 * logic to delete it; on success it asks the database logic to delete it too. Either way, the ID
 * is then removed and run starts on the next one. A server failure skips the database step for
 * that ID but does not stop the rest, and the chain ends by marking code 4 once the list is empty.
 */
package lorvario.task.community.pkg.record.list.model.logic

import com.prinefen.router.logic.BaseAsynLogic
import com.prinefen.router.logic.LogicResult
import com.prinefen.router.logic.LogicRouter
import com.prinefen.router.logic.annotation.Logic

@Logic("院内任务.院内包.记录.删除任务")
class DeleteTaskLogic : BaseAsynLogic() {

    /**
     * Holds a copy of the caller's list, so removals here never change the caller's collection.
     */
    private var orderIDs: MutableList<String>? = null

    override fun setParams(params: Map<*, *>) {
        super.setParams(params)
        (params["orderIDs"] as List<String>?)?.let { orderIDs = ArrayList(it) }
    }

    override fun run() {
        // A null list ends the chain without marking any result.
        val ids = orderIDs ?: return
        if (ids.isEmpty()) return markResult(4, "删除完成")
        val order = ids.first()

        val params = mapOf("taskID" to order)
        LogicRouter.asynExecute("院内任务.院内包.记录.网络请求.删除任务包服务请求", params) { onDeleteTaskResponse(it, order) }
    }

    override fun shouldRun(): Boolean {
        // shouldRun rejects an empty list, so the empty branch in run is reached only after
        // removals.
        return super.shouldRun() && !orderIDs.isNullOrEmpty()
    }

    private fun onDeleteTaskResponse(result: LogicResult, orderID: String) {
        if (result.isFailure) return removeOrderAndRun(orderID)

        val params = mapOf("taskID" to orderID)
        LogicRouter.asynExecute("院内任务.院内包.记录.网络请求.删除任务包数据库操作", params) { onDeleteDataResponse(it, orderID) }
    }

    private fun onDeleteDataResponse(result: LogicResult, orderID: String) {
        removeOrderAndRun(orderID)
    }

    private fun removeOrderAndRun(orderID: String) {
        // remove drops one occurrence, so a duplicated ID is processed once per occurrence.
        orderIDs?.remove(orderID)
        run()
    }
}
