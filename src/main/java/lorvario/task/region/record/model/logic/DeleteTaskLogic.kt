/*
 * Deletes the local task packs for the given orderIDs one at a time through the routed
 * database-delete logic, then marks result code 4 once none remain. setParams copies the IDs into
 * a mutable list. run sends the first ID, and its callback calls finishDelete, which removes that
 * ID and calls run again, so each delete starts only after the previous one answers.
 */
package lorvario.task.region.record.model.logic

import com.prinefen.router.logic.BaseAsynLogic
import com.prinefen.router.logic.LogicResult
import com.prinefen.router.logic.LogicRouter
import com.prinefen.router.logic.annotation.Logic

/**
 * 逐个删除 orderIDs 对应的本地任务包，全部处理完后返回结果
 */
@Logic("区域包任务.记录.删除任务")
class DeleteTaskLogic : BaseAsynLogic() {
    private var pendingOrderIDs: MutableList<String>? = null

    override fun setParams(params: MutableMap<out Any?, out Any?>) {
        super.setParams(params)
        val orderIDs = params["orderIDs"] as List<String>?
        if (orderIDs != null) pendingOrderIDs = orderIDs.toMutableList()
    }

    override fun shouldRun(): Boolean {
        return super.shouldRun() && pendingOrderIDs != null && pendingOrderIDs!!.isNotEmpty()
    }

    override fun run() {
        val pending = pendingOrderIDs ?: return
        if (pending.isEmpty()) {
            markResult(4, "删除完成")
            return
        }
        val orderID = pending.first()
        // The callback ignores the delete's outcome, so a failed delete still moves on to the next
        // ID.
        LogicRouter.asynExecute("区域包任务.记录.删除任务包数据库操作", mapOf("taskID" to orderID)
        ) { result ->
            finishDelete(orderID)
        }
    }

    private fun handleDeleteResult(result: LogicResult, orderID: String) {
        if (result.isFailure) {
            finishDelete(orderID)
            return
        }
        LogicRouter.asynExecute("区域包任务.记录.删除任务包数据库操作", mapOf("taskID" to orderID)
        ) { _ ->
            finishDelete(orderID)
        }
    }

    private fun finishDelete(orderID: String) {
        pendingOrderIDs?.remove(orderID)
        run()
    }
}
