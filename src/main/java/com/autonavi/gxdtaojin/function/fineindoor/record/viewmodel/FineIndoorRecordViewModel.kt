/*
 * Backs the fine indoor record screen, which has three tabs: tasks waiting to be submitted, tasks
 * waiting for audit, and audit results. Each tab gets a Params object that names a logic route and
 * a Loader. The Loader turns the route's response list into Bundle rows. The wait-submit loader
 * also stores its rows in `bundles`, which is the list that selection, status refresh and
 * delete-selected work on. Count LiveData is filled from two places: the total comes from the
 * wait-submit loader, and the pending and review counts come from `requestTaskCount`. Delete
 * requests run on a background thread and end by hiding the loading state and posting a toast.
 */
package com.autonavi.gxdtaojin.function.fineindoor.record.viewmodel

import android.app.Application
import androidx.annotation.MainThread
import androidx.lifecycle.MutableLiveData
import com.autonavi.gxdtaojin.function.fineindoor.record.view.bundle.Bundle
import com.autonavi.gxdtaojin.function.fineindoor.record.view.recyclerview.AuditResultItemView
import com.autonavi.gxdtaojin.function.fineindoor.record.view.recyclerview.WaitAuditItemView
import com.autonavi.gxdtaojin.function.fineindoor.record.view.recyclerview.WaitSubmitItemView
import com.alsavio.basic.base.recyclerviewfragment.view.RecyclerViewFragment.Params
import com.alsavio.basic.base.recyclerviewfragment.viewmodel.RecyclerViewModel
import com.alsavio.basic.base.recyclerviewfragment.viewmodel.RecyclerViewModel.Loader
import com.alsavio.basic.modules.GGCLiveData
import com.alsavio.basic.modules.mvvm.viewmodel.BaseViewModel
import java.util.LinkedList
import unnamed.BusinessTrackLogger
import com.prinefen.router.logic.LogicRouter
import com.autonavi.gxdtaojin.function.fineindoor.record.model.entity.WaitSubmitModel
import com.prinefen.router.logic.LogicResult
import com.autonavi.gxdtaojin.function.fineindoor.record.model.entity.QueryTaskCountResponse
import com.autonavi.gxdtaojin.function.fineindoor.record.model.entity.RecordListResponse
import com.autonavi.gxdtaojin.function.fineindoor.record.submit.FineIndoorSubmitManager
import com.autonavi.gxdtaojin.function.fineindoor.record.submit.model.entity.DeleteTaskInfo
import com.autonavi.gxdtaojin.function.fineindoor.record.view.bundle.FragmentParamWrapper
import unnamed.StringNumberUtils
import unnamed.ThreadDispatcher2

class FineIndoorRecordViewModel(application: Application) : BaseViewModel(application) {

    /**
     * Rows of the wait-submit tab, replaced each time its loader runs. Stays null until that
     * loader has run once, and every selection helper treats null as having no rows.
     */
    var bundles: List<Bundle?>? = null
        set(bundles) {
            field = bundles
        }

    private var userId: String? = null

    /**
     * Set only by the wait-submit loader, to the number of rows it built, not by the task-count
     * request.
     */
    private val totalCountLiveData: GGCLiveData<Int> = GGCLiveData<Int>()
    private val pendingCountLiveData: GGCLiveData<Int> = GGCLiveData<Int>()
    private val reviewCountLiveData: GGCLiveData<Int> = GGCLiveData<Int>()
    /**
     * Posted from background callbacks with postValue, so observers receive it on the main thread.
     */
    val toastMessage: MutableLiveData<String> = MutableLiveData<String>()

    /**
     * Must be called before any create*FragmentConfig call, because each config copies the uid
     * into its extraParams when it is built. If it is not set first, the request carries a null
     * uid.
     */
    fun setUserId(userId: String) {
        this.userId = userId
    }

    /**
     * Status 0 is written to every non-null bundle, whether or not its task is being submitted,
     * unlike refreshLocalState.
     */
    fun clearSelection() {
        bundles?.filterNotNull()?.forEach { bundle ->
            bundle.updateStatus(0)
        }
    }

    @MainThread
    fun refreshLocalState() {
        bundles?.filterNotNull()?.forEach { bundle ->
            if (!FineIndoorSubmitManager.getInstance().isSubmitting(bundle.batchId)) {
                // Bundles whose task is being submitted keep their current status; the rest become
                // selectable (1).
                bundle.updateStatus(1)
            }
        }
    }

    /**
     * Sends no request body; the result arrives through onCountResult.
     */
    fun requestTaskCount() {
        LogicRouter.asynExecute("精细化室内.记录.网络请求.获取任务数量", null
        ) { result -> onCountResult(result) }
    }

    /**
     * A null result or a payload of another type is dropped, so the count LiveData keep their last
     * values.
     */
    private fun onCountResult(result: LogicResult?) {
        if (result == null) return

        val stat = result.data as? QueryTaskCountResponse ?: return

        pendingCountLiveData.postValue(stat.submit_count)
        reviewCountLiveData.postValue(stat.audited_count)
    }

    /**
     * Treats missing numeric fields from the response as zero, so a Bundle never receives null
     * counts or amounts.
     */
    private fun unboxInt(value: Int?): Int = value ?: 0
    private fun unboxDouble(value: Double?): Double = value ?: 0.0

    private fun toWaitSubmitBundle(task: WaitSubmitModel): Bundle {
        // 本地任务不存在时显示丢失提示
        val lostTip = if (task.database == null) "本地数据丢失，请手动删除" else null
        // 响应数据中 status == -1 表示过期任务，优先级高于丢失提示
        val isExpired = task.isExpired()
        // An expired task (status -1) shows the expiry tip even when the local task is also
        // missing, so the lost-data tip appears only for unexpired tasks.
        val tip = if (isExpired) "过期任务无法提交" else lostTip
        // A null price becomes an award of 0.0. `enabled` is set directly from `isExpired`, so a
        // task with status -1 gets enabled = true.
        return Bundle(
            taskId = task.taskID(),
            batchId = task.zhudianID(),
            taskName = task.taskName(),
            auditStatus = task.taskType(),
            address = task.address(),
            award = unboxDouble(task.price()),
            description = task.timeTips(),
            enabled = isExpired,
            reason = tip,
            audited = task.isCompletedTask,
            reviewCount = task.finishCount,
            retryCount = task.totalCount
        )
    }

    /**
     * The wait-audit row shows the expected money; the audit-result row below shows the actual
     * money and pass/fail counts instead.
     */
    private fun toWaitAuditBundle(item: RecordListResponse.TaskInfo): Bundle {
        return Bundle(
            taskId = item.taskId,
            taskName = item.taskName,
            auditStatus = item.taskType,
            address = item.taskAddress,
            income = item.expectMoney,
            naviSubmitCount = unboxInt(item.naviPicNum),
            shopSubmitCount = unboxInt(item.shopNum),
            submitTime = item.submitTime
        )
    }

    private fun toAuditResultBundle(item: RecordListResponse.TaskInfo): Bundle {
        return Bundle(
            taskId = item.taskId,
            taskName = item.taskName,
            auditStatus = item.taskType,
            address = item.taskAddress,
            income = item.actualMoney,
            doubleReward = item.isAward,
            naviSubmitCount = unboxInt(item.naviPicNum),
            naviPassCount = unboxInt(item.naviPassNum),
            naviFailCount = unboxInt(item.naviFailNum),
            shopSubmitCount = unboxInt(item.shopNum),
            shopPassCount = unboxInt(item.shopPassNum),
            shopFailCount = unboxInt(item.shopFailNum),
            submitTime = item.submitTime
        )
    }

    /**
     * Collects the active bundles that have both a batch id and a task id; an active bundle
     * missing either id is skipped silently. Returns an empty list when `bundles` is null. For
     * example, three active bundles where one has no taskId give two entries.
     */
    fun getSelectedTasks(): List<DeleteTaskInfo> {
        val result: MutableList<DeleteTaskInfo> = LinkedList<DeleteTaskInfo>()
        bundles?.let { bundles ->
            for (bundle in bundles.filterNotNull()) {
                if (bundle.isStatusActive && bundle.taskId != null && bundle.batchId != null) {
                    result.add(
                        DeleteTaskInfo(
                            bundle.batchId!!,
                            bundle.taskId!!
                        )
                    )
                }
            }
        }
        return result
    }

    /**
     * Requires only the batch id, not the task id. So this can return true while getSelectedTasks
     * returns fewer entries, or none at all.
     */
    fun hasSubmittableBundle(): Boolean {
        bundles?.let { bundles ->
            for (bundle in bundles.filterNotNull()) {
                if (bundle.isStatusActive && bundle.batchId != null) return true
            }
        }
        return false
    }

    val totalCountData: GGCLiveData<Int>
        get() = totalCountLiveData


    val pendingCountData: GGCLiveData<Int>
        get() = pendingCountLiveData

    val reviewCountData: GGCLiveData<Int>
        get() = reviewCountLiveData


    // ========================= 待提交 =========================
    private val waitSubmitLoader: Loader<Bundle> by lazy { loadWaitSubmitLoader(this) }

    /**
     * Runs each time the wait-submit route returns. The data is cast unchecked to
     * List<WaitSubmitModel>, so any other payload throws ClassCastException here.
     */
    private fun createWaitSubmitLoader(): Loader<Bundle> {
        return Loader<Bundle> { model: RecyclerViewModel<*>?, data: Any ->
            @Suppress("UNCHECKED_CAST")
            val tasks = data as List<WaitSubmitModel>
            val result: MutableList<Bundle> = LinkedList<Bundle>()
            val taskIdList = ArrayList<String?>()
            tasks.forEach { task ->
                result.add(toWaitSubmitBundle(task))
                // Only non-null task ids go into the exposure log. With ids [a, null, b], the log
                // receives the ids a and b joined by commas, while totalCount still counts 3 rows.
                if (task.taskID() != null) taskIdList.add(task.taskID()!!)
            }

            totalCountLiveData.postValue(result.size)
            BusinessTrackLogger.logFineIndoorUnsubmittedExposure(
                StringNumberUtils.joinWithComma(taskIdList)
            )
            // Replaces the selection list with the new rows, so any earlier selection state is
            // lost after a reload.
            this.bundles = result

            return@Loader result
        }
    }

    /**
     * The same lazily created loader instance is reused every time this config is built.
     */
    fun createWaitSubmitFragmentConfig(): Params<WaitSubmitItemView, Bundle> {
        val params: Params<WaitSubmitItemView, Bundle> =
            Params<WaitSubmitItemView, Bundle>(
                WaitSubmitItemView::class.java,
                "精细化室内.记录.网络请求.获取用户的待提交任务",
                waitSubmitLoader
            )
        params.showLoading = true
        params.extraParams = mapOf<Any, Any?>("uid" to userId)
        // All three tab configs set showLoading and resId = 1 the same way; only the item view
        // class, the route and the loader differ.
        params.resId = 1
        return params
    }

    // ========================= 待审核 =========================
    private val waitAuditLoader: Loader<Bundle> by lazy { loadWaitAuditLoader(this) }

    /**
     * Unlike the wait-submit loader, this one does not touch `bundles` or the counts. Selection
     * and delete actions therefore never see wait-audit rows.
     */
    private fun createWaitAuditLoader(): Loader<Bundle> {
        return Loader<Bundle> { model: RecyclerViewModel<*>?, data: Any ->
            @Suppress("UNCHECKED_CAST")
            val responseItems = data as List<RecordListResponse.TaskInfo>
            val result: MutableList<Bundle> = LinkedList<Bundle>()
            responseItems.forEach { item ->
                result.add(toWaitAuditBundle(item))
            }
            return@Loader result
        }
    }

    fun createWaitAuditFragmentConfig(): Params<WaitAuditItemView, Bundle> {
        val params: Params<WaitAuditItemView, Bundle> =
            Params<WaitAuditItemView, Bundle>(
                WaitAuditItemView::class.java,
                "精细化室内.记录.网络请求.获取用户的待审核任务",
                waitAuditLoader
            )
        params.showLoading = true
        params.extraParams = mapOf<Any, Any?>("uid" to userId)
        params.resId = 1
        return params
    }

    // ========================= 审核结果 =========================
    private val auditResultLoader: Loader<Bundle> by lazy { loadAuditResultLoader(this) }

    /**
     * Same mapping flow as the wait-audit loader, but each row is built with toAuditResultBundle.
     */
    private fun createAuditResultLoader(): Loader<Bundle> {
        return Loader<Bundle> { model: RecyclerViewModel<*>?, data: Any ->
            @Suppress("UNCHECKED_CAST")
            val responseItems = data as List<RecordListResponse.TaskInfo>
            val result: MutableList<Bundle> = LinkedList<Bundle>()
            responseItems.forEach { item ->
                result.add(toAuditResultBundle(item))
            }
            return@Loader result
        }
    }

    fun createAuditResultFragmentConfig(): Params<AuditResultItemView, Bundle> {
        val params: Params<AuditResultItemView, Bundle> =
            Params<AuditResultItemView, Bundle>(
                AuditResultItemView::class.java,
                "精细化室内.记录.网络请求.获取用户的审核结果任务",
                auditResultLoader
            )
        params.showLoading = true
        params.extraParams = mapOf<Any, Any?>("uid" to userId)
        params.resId = 1
        return params
    }

    // ========================= Tab Config 组装 =========================
    fun createTabConfigs(): FragmentParamWrapper {
        val waitSubmit = createWaitSubmitFragmentConfig()
        val waitAudit = createWaitAuditFragmentConfig()
        val auditResult = createAuditResultFragmentConfig()
        return FragmentParamWrapper(waitSubmit, waitAudit, auditResult)
    }

    // ========================= 操作 =========================
    fun deleteTask(zhudianID: String?, taskID: String?) {
        // A null or empty id ends the call before any log, loading state or request happens.
        if (zhudianID == null || zhudianID.isEmpty()) return
        if (taskID == null || taskID.isEmpty()) return

        BusinessTrackLogger.logFineIndoorTaskDelete(zhudianID)
        // The loading state is shown on the calling thread before the background work starts. It
        // is cleared only in onDeleteFinished.
        showLoading()
        ThreadDispatcher2.runConcurrent {
            requestDeleteTask(zhudianID, taskID)
        }
    }

    /**
     * Wraps the single task in a list under the key "taskIDs". This is the same body shape that
     * the delete-selected path sends, using the same route.
     */
    private fun requestDeleteTask(zhudianID: String, taskID: String) {
        val taskIDs: MutableList<DeleteTaskInfo?> = LinkedList<DeleteTaskInfo?>()
        taskIDs.add(DeleteTaskInfo(zhudianID, taskID))

        val body: Map<String?, Any?> = mapOf("taskIDs" to taskIDs)

        LogicRouter.asynExecute("精细化室内.记录.删除任务", body
        ) { result -> onDeleteFinished(result) }
    }

    /**
     * The result is not inspected, so the same completion toast is posted whether the delete
     * succeeded or failed.
     */
    private fun onDeleteFinished(result: LogicResult) {
        hideLoading()
        toastMessage.postValue("删除完成")
    }

    /**
     * Unlike deleteTask, this has no early return. It reads the current selection on the
     * background thread.
     */
    fun deleteAllTasks() {
        showLoading()
        ThreadDispatcher2.runConcurrent {
            requestDeleteAllTasks()
        }
    }

    /**
     * If nothing is selected, an empty "taskIDs" list is still logged and sent to the delete
     * route.
     */
    private fun requestDeleteAllTasks() {
        // 从当前bundle列表中提取选中的DeleteTaskInfo
        val taskIDs: List<DeleteTaskInfo?> = getSelectedTasks()

        // 提取批次ID列表用于日志
        val batchIds = ArrayList<String?>()
        // Each entry's zhudianId is logged, so a batch that has several selected tasks appears
        // once per task.
        taskIDs.filterNotNull().forEach { pair ->
            batchIds.add(pair.zhudianId)
        }
        BusinessTrackLogger.logFineIndoorTaskDelete(
            StringNumberUtils.joinWithComma(batchIds)
        )

        val body: Map<String?, Any?> = mapOf("taskIDs" to taskIDs)

        LogicRouter.asynExecute("精细化室内.记录.删除任务", body
        ) { result -> onDeleteAllFinished(result) }
    }

    /**
     * Matches onDeleteFinished: it hides loading and posts the completion toast without looking at
     * the result.
     */
    private fun onDeleteAllFinished(result: LogicResult) {
        hideLoading()
        toastMessage.postValue("删除完成")
    }

    /**
     * Each function here only calls the matching create*Loader on the given instance. The lazy
     * properties call them once per ViewModel.
     */
    companion object {

        /**
         * 获取用户提交的待审核的任务
         */
        @JvmStatic
        private fun loadWaitAuditLoader(model: FineIndoorRecordViewModel): Loader<Bundle> {
            return model.createWaitAuditLoader()
        }



        /**
         * 获取用户审核成功或失败的记录
         */
        @JvmStatic
        private fun loadAuditResultLoader(model: FineIndoorRecordViewModel): Loader<Bundle> {
            return model.createAuditResultLoader()
        }


        /**
         * 获取用户的待提交列表
         */
        @JvmStatic
        private fun loadWaitSubmitLoader(model: FineIndoorRecordViewModel): Loader<Bundle> {
            return model.createWaitSubmitLoader()
        }
    }
}
