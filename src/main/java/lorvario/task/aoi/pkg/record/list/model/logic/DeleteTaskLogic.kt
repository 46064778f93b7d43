/*
 * Deletes a list of orders one at a time. run() sends the first ID to the server delete logic;
 * after a server success, the database delete logic runs for that ID. Either way the ID is then
 * removed and run() starts again, until an empty list reports completion. A server failure only
 * skips the local delete and is never reported.
 */
package lorvario.task.aoi.pkg.record.list.model.logic

import com.prinefen.router.logic.BaseAsynLogic
import com.prinefen.router.logic.ILogicHandler
import com.prinefen.router.logic.LogicResult
import com.prinefen.router.logic.LogicRouter
import com.prinefen.router.logic.annotation.Logic

@Logic("区域任务.区域包.记录.删除任务")
class DeleteTaskLogic: BaseAsynLogic() {
    /**
     * Copied in setParams, so removing IDs here leaves the caller's list untouched.
     */
    private var orderIDs: MutableList<String>? = null

    private fun removeOrder(orderID: String) {
        orderIDs?.also { list->
            list.remove(orderID)
        }
        // Re-enters run() from the callback, which moves the chain on to the next order.
        run()
    }

    private fun onServerDeleted(result: LogicResult, orderID: String) {
        if (result.isFailure) {
            removeOrder(orderID)
            return
        }

        LogicRouter.asynExecute(
            "区域任务.区域包.记录.网络请求.删除任务包数据库操作",
            mapOf("taskID" to orderID),
            object : ILogicHandler {
                override fun onResponse(result: LogicResult) {
                    onDbDeleted(result, orderID)
                }
            }
        )
    }

    private fun onDbDeleted(result: LogicResult, orderID: String) {
        // The database result is not checked; the order is removed whether or not it succeeded.
        removeOrder(orderID)
    }

    override fun run() {
        orderIDs?.also { list->
            if (list.isEmpty()) {
                markResult(4, "删除完成")
                return
            }
            val orderID = list.first()

            LogicRouter.asynExecute(
                "区域任务.区域包.记录.网络请求.删除任务包服务请求",
                mapOf("taskID" to orderID),
                object : ILogicHandler {
                    override fun onResponse(result: LogicResult) {
                        onServerDeleted(result, orderID)
                    }
                }
            )
        }
    }

    override fun setParams(params: Map<*, *>) {
        super.setParams(params)
        (params["orderIDs"] as List<String>?)?.also {
            orderIDs = ArrayList(it)
        }
    }

    override fun shouldRun(): Boolean {
        return super.shouldRun() && (orderIDs?.isNotEmpty() == true)
    }
}
