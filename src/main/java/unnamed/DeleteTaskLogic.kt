/*
 * Deletes a batch of tasks one at a time by chaining asynchronous router calls. readParams copies
 * the id list. requestDelete sends a network delete for the first id along with the best known
 * location, and on success a database delete follows. Either way the id is then removed and
 * requestDelete runs again, until the list is empty and finish(4, ...) is called.
 */
package unnamed

import com.prinefen.router.logic.annotation.Logic
import com.prinefen.router.logic.LogicResult
import com.prinefen.router.logic.LogicRouter

@Logic("区域包任务.记录.删除任务")
class DeleteTaskLogic : BaseTask2() {

    @JvmField
    var orderIds: MutableList<String>? = null

    override fun readParams(params: Map<*, *>) {
        super.readParams(params)
        // If orderIDs is missing, orderIds stays null and requestDelete later returns without
        // finishing. The copy keeps removals away from the caller's list.
        val list = params["orderIDs"] as List<String>? ?: return
        orderIds = ArrayList(list)
    }

    override fun isFinished(): Boolean {
        if (super.isFinished() && orderIds?.isNotEmpty() == true) {
            return true
        }
        return false
    }

    override fun requestDelete() {
        val ids = orderIds ?: return
        if (ids.isEmpty()) {
            finish(4, "删除完成")
            return
        }
        // Only the head id is sent each round. For example, with [a, b], a is deleted and removed,
        // then b, and then the empty list triggers finish.
        val taskId = ids.first()
        val bestLocation = LocationSourceManager.getInstance().getBestLocation()
        val ps = mapOf(
            "taskID" to taskId,
            "lat" to bestLocation?.lat,
            "lng" to bestLocation?.lng
        )
        LogicRouter.asynExecute("区域包任务.记录.网络请求.删除任务包服务请求", ps) { state ->
            handleDeleteResponse(state, taskId)
        }
    }

    fun handleDeleteResponse(state: LogicResult, taskId: String) {
        // A failed network request skips the database step but still drops the id, so one failure
        // does not stop the remaining deletions.
        if (state.isFailure()) {
            removeTaskAndRefresh(taskId)
            return
        }
        LogicRouter.asynExecute("区域包任务.记录.删除任务包数据库操作", mapOf("taskID" to taskId)) { state ->
            onDatabaseDeleteDone(state, taskId)
        }
    }

    fun onDatabaseDeleteDone(state: LogicResult, taskId: String) {
        // 数据库删除完成
        removeTaskAndRefresh(taskId)
    }

    fun removeTaskAndRefresh(taskId: String) {
        // remove drops only the first equal entry, so a duplicated id is sent again in a later
        // round.
        orderIds?.remove(taskId)
        requestDelete()
    }
}
