/*
 * Deletes a batch of tasks one at a time. setParams copies the "taskIDs" list into taskInfos, and
 * shouldRun allows a run only when that copy is non-empty. Each run releases the first task
 * through ReleaseFineIndoorTaskLogic. A successful response routes a database-deletion logic whose
 * callback removes the task and calls run again. A failed response or a network error also removes
 * the task and moves on, so the chain always advances. Once the list is empty, result code 4 is
 * marked.
 */
package com.autonavi.gxdtaojin.function.fineindoor.record.model.logic

import com.autonavi.gxdtaojin.data.RequestModel
import com.autonavi.gxdtaojin.function.fineindoor.logic.ReleaseFineIndoorTaskLogic
import com.autonavi.gxdtaojin.function.fineindoor.record.submit.model.entity.DeleteTaskInfo
import com.alsavio.basic.utils.KxToast
import com.prinefen.router.logic.BaseAsynLogic
import com.prinefen.router.logic.ILogicHandler
import com.prinefen.router.logic.LogicResult
import com.prinefen.router.logic.LogicRouter
import com.prinefen.router.logic.annotation.Logic

@Logic("精细化室内.记录.删除任务")
class DeleteTaskLogic: BaseAsynLogic() {
    /**
     * Queue of tasks still to delete; the head is the one in flight, and it is removed only after
     * its release finishes.
     */
    private var taskInfos: MutableList<DeleteTaskInfo>? = null

    // Releases the tasks one by one; each finished task is removed and run() is called again
    override fun run() {
        // With no params set there is nothing to do, and no result is marked.
        val taskInfos = taskInfos ?: return
        if (taskInfos.isEmpty()) {
            markResult(4, "删除完成")
            return
        }
        val taskInfo = taskInfos.first()

        // Only one release is in flight at a time; the next starts from removeTask after this
        // one's callback.
        ReleaseFineIndoorTaskLogic().releaseFineIndoorTask(taskInfo.taskId, taskInfo.zhudianId, ReleaseSuccessHandler(this, taskInfo),
            object : ReleaseFineIndoorTaskLogic.INetworkError {
                override fun onResult(code: Int, message: String) {
                    ReleaseErrorToastHandler.onResult(code, message)
                    // Without this removal a network error would stop the chain and leave the
                    // result unmarked.
                    removeTask(taskInfo)
                }
            })
    }

    class ReleaseSuccessHandler(private val logic: DeleteTaskLogic,
                                private val info: DeleteTaskInfo
    ): ReleaseFineIndoorTaskLogic.ISuccess {
        override fun onResult(result: RequestModel) {
            if (result.isSuccess) {
                LogicRouter.asynExecute("精细化室内.记录.删除任务数据库操作",
                    mapOf("taskInfo" to info),
                    DeleteResultHandler(this))
            } else {
                // The failed task is removed and the chain goes on with the next one.
                KxToast.showShort("任务删除失败")
                logic.removeTask(info)
            }
        }

        class DeleteResultHandler(private val handler: ReleaseSuccessHandler): ILogicHandler {
            override fun onResponse(result: LogicResult) {
                // Whatever the database logic returns, onDeleteResult drops the task and the chain
                // continues.
                handler.logic.onDeleteResult(result, handler.info)
            }
        }
    }

    private fun onDeleteResult(result: LogicResult, taskInfo: DeleteTaskInfo) {
        removeTask(taskInfo)
    }

    private fun removeTask(taskInfo: DeleteTaskInfo) {
        // remove drops the first element equal to taskInfo, so duplicate entries are handled one
        // per pass.
        taskInfos?.remove(taskInfo)
        run()
    }

    object ReleaseErrorToastHandler: ReleaseFineIndoorTaskLogic.INetworkError {
        override fun onResult(code: Int, message: String) {
            KxToast.showShort(message)
        }
    }

    override fun setParams(params: MutableMap<*, *>) {
        super.setParams(params)
        // The cast is unchecked, so element types are not verified here.
        val taskIDs = params["taskIDs"] as List<DeleteTaskInfo>?
        if (null != taskIDs) {
            // A private copy is taken, so removing finished tasks leaves the caller's list
            // untouched.
            this.taskInfos = ArrayList(taskIDs)
        }
    }

    override fun shouldRun(): Boolean {
        return super.shouldRun() && taskInfos?.isNotEmpty() == true
    }
}
