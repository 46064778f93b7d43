/*
 * Deletes yard tasks one ID at a time. run sends the first ID to the server delete route and, if
 * that succeeds, to a second route for the local database rows and files. Each ID is then removed
 * and run is called again, until the list is empty.
 */
package lorvario.task.aoi.single.record.list.model.logic

import com.prinefen.router.logic.BaseAsynLogic
import com.prinefen.router.logic.ILogicHandler
import com.prinefen.router.logic.LogicResult
import com.prinefen.router.logic.LogicRouter
import com.prinefen.router.logic.annotation.Logic

@Logic("区域任务.区域单点.记录.删除任务")
class DeleteYardPoiTaskLogic : BaseAsynLogic() {

    private var orderIDs: MutableList<String>? = null

    override fun setParams(params: Map<*, *>) {
        super.setParams(params)
        val orderIDList = params["orderIDs"] as MutableList<String>?
        if (orderIDList != null) {
            // Copied into a new list, so removals during deletion never touch the caller's list.
            orderIDs = ArrayList(orderIDList)
        }
    }

    override fun shouldRun(): Boolean {
        return super.shouldRun() && orderIDs?.isNotEmpty() == true
    }

    override fun run() {
        val orderIDList = orderIDs ?: return
        if (orderIDList.isEmpty()) {
            markResult(4, "删除完成")
            return
        }
        val orderID = orderIDList.first()
        LogicRouter.asynExecute("区域任务.区域单点.记录.网络请求.删除区域单点服务请求",
            mapOf("taskID" to orderID), object : ILogicHandler {
                override fun onResponse(result: LogicResult) {
                    handleDeleteResult(result, orderID)
                }
            })
    }

    private fun handleDeleteResult(result: LogicResult, orderID: String) {
        // A failed server delete skips the local cleanup but still moves on to the next ID.
        if (result.isFailure) {
            removeOrderAndContinue(orderID)
            return
        }
        LogicRouter.asynExecute("区域任务.区域单点.记录.网络请求.删除任务包数据库和相应文件操作",
            mapOf("taskID" to orderID), object : ILogicHandler {
                override fun onResponse(result: LogicResult) {
                    // The cleanup result is not checked; the ID is dropped either way.
                    onDeleteFinished(orderID)
                }
            })
    }

    private fun onDeleteFinished(orderID: String) {
        removeOrderAndContinue(orderID)
    }

    private fun removeOrderAndContinue(orderID: String) {
        // remove drops only the first matching entry, so a duplicated ID is processed once for
        // each copy.
        orderIDs?.remove(orderID)
        run()
    }
}
