/*
 * Deletes a list of task ID pairs one at a time. applyParams copies the taskIDs list, and each
 * runNextTask call submits a deletion for the first entry only. A successful response runs the
 * database-deletion logic through ConfigService. Every outcome, whether a server failure, a submit
 * error or a database result, removes that entry and calls runNextTask again, so the chain runs
 * until the list is empty.
 */
package unnamed

import com.prinefen.router.logic.annotation.Logic
import kotlin.collections.first

@Logic("精细化室内.记录.删除任务")
class DeleteTaskCommand : BaseLogic() {
    // 任务删除：串行删除多个任务
    private var taskInfoList : MutableList<TaskIdPair>? = null  // 待删除任务列表

    // 参数应用：读取待删除任务列表
    override fun applyParams(params: Map<*, *>) {
        super.applyParams(params)
        // 从params获取待删除任务列表
        var list = params["taskIDs"] as List<TaskIdPair>? ?: return
        // Copying the list means the removals below never touch the caller's list.
        taskInfoList = ArrayList(list)
    }

    // 待处理任务检查：确保列表非空
    override fun hasPendingTasks(): Boolean {
        return super.hasPendingTasks() && !taskInfoList.isNullOrEmpty()
    }

    // 执行下一个删除任务：提交删除请求 → 异步处理结果
    override fun runNextTask() {
        // A null list means applyParams never got one, so nothing is submitted and status 4 is
        // never sent.
        if (taskInfoList == null) return
        // 列表为空时结束并通知完成
        if (taskInfoList?.isEmpty() == true) {
            // Status 4 is sent once the list is empty, because each deletion, failed or not, calls back
            // into runNextTask.
            notifyStatus(4, "删除完成")
            return
        }
        // 取列表第一个待删除项提交请求（串行，一次一个）
        val taskInfo = taskInfoList?.first() ?: return  // 待删除的任务信息
        val cmd = this
        // The pair's second element is passed as the first argument and its first element as the
        // second.
        TaskSubmitter().submitTask(taskInfo.second, taskInfo.first, {
            onDeleteResponse(taskInfo, cmd, it)
        }, { code, msg ->
            showDeleteError(code, msg)
            removeTaskAndContinue(taskInfo)
        })
    }

    // 数据库删除完成 → 从本地列表移除对应项 → 继续删下一个
    fun onDeleteResult(result: NetworkResult, task: TaskIdPair) {
        removeTaskAndContinue(task)
    }

    // 从本地列表移除已删除项，继续下一任务
    fun removeTaskAndContinue(taskInfo: TaskIdPair) {
        // remove drops the first equal entry, so duplicate pairs are processed once per round.
        taskInfoList?.remove(taskInfo)
        runNextTask()
    }

    companion object {
        // 删除请求结果：成功则执行删除任务数据库操作，失败弹"任务删除失败"
        fun onDeleteResponse(taskInfo: TaskIdPair,owner: DeleteTaskCommand, data: FloorInfoResponse) {
            if (data.isSuccess()) {
                ConfigService.execute("精细化室内.记录.删除任务数据库操作", mapOf("taskInfo" to taskInfo)) {
                    onDbResult(owner,taskInfo, it)
                }
            } else {
                ToastUtils.showToast("任务删除失败")
                owner.removeTaskAndContinue(taskInfo)
            }
        }

        // 数据库操作结果：交回所属命令继续处理
        fun onDbResult(owner: DeleteTaskCommand,taskInfo: TaskIdPair, result: NetworkResult) {
            owner.onDeleteResult(result, taskInfo)
        }

        // 弹错误Toast
        fun showDeleteError(code: Int, msg: String) {
            ToastUtils.showToast(msg)
        }
    }
}
