/*
 * Deletes the loaded order ids one at a time. Each id first goes through a network delete request
 * and, if that succeeds, a database delete request. The id is then removed from the list before
 * the next one starts, and an empty list completes the task with code 4.
 */
package unnamed

import com.prinefen.router.logic.annotation.Logic
import com.prinefen.router.logic.LogicResult
import com.prinefen.router.logic.LogicRouter

@Logic("区域任务.区域包.记录.删除任务")
public class OrderDeleteTask : BaseTask2() {

    @JvmField
    var orderIds: MutableList<String>? = null

    override fun loadParams(params: Map<*, *>) {
         super.loadParams(params)
        // A missing or null orderIDs entry leaves orderIds as it was; the cast is unchecked, so
        // non-string elements are not rejected here.
        orderIds = (params["orderIDs"] as List<String>?)?.toMutableList() ?: return
    }

    override fun isAllDeleted(): Boolean = super.isAllDeleted() && !orderIds.isNullOrEmpty()

    override fun deleteNext() {
        val currentIds = orderIds ?: return
        if (currentIds.isEmpty()) {
            complete(4, "删除完成")
            return
        }

        val firstId = currentIds.first()
        LogicRouter.asynExecute(
            "区域任务.区域包.记录.网络请求.删除任务包服务请求",
            mapOf("taskID" to firstId),
            {
                handleNetworkResponse(it, firstId)
            }
        )
    }

    fun handleDbResponse(fh: LogicResult, taskId: String) {
        removeAndContinue(taskId)
    }

    fun handleNetworkResponse(fh: LogicResult, taskId: String) {
        // A failed result drops the id without making the second request.
        if (fh.isFailure()) {
            removeAndContinue(taskId)
            return
        }
        LogicRouter.asynExecute(
            "区域任务.区域包.记录.网络请求.删除任务包数据库操作",
            mapOf("taskID" to taskId),
            {
                // The id is removed whatever the database result is.
                handleDbResponse(it, taskId)
            }
        )
    }

    fun removeAndContinue(taskId: String) {
        orderIds?.remove(taskId)
        deleteNext()
    }
}
