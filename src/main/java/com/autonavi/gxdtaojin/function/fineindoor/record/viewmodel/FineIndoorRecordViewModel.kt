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
import unnamed.LocalTaskRecord
import com.prinefen.router.logic.LogicResult
import unnamed.QueryResponse
import unnamed.RecordAdapters
import unnamed.ServiceLocator4
import unnamed.StatResponse
import unnamed.StringNumberUtils
import unnamed.TaskIdPair
import unnamed.ThreadDispatcher2

/**
 * Backs the three record tabs: wait-submit, wait-audit and audit result. It also keeps the count
 * LiveData and the wait-submit bundles used for selection and delete.
 */
class FineIndoorRecordViewModel(application: Application) : BaseViewModel(application) {

    var bundles: List<Bundle?>? = null
        set(bundles) {
            field = bundles
        }

    private var userId: String? = null

    private val totalCountLiveData: GGCLiveData<Int> = GGCLiveData<Int>()
    private val pendingCountLiveData: GGCLiveData<Int> = GGCLiveData<Int>()
    private val reviewCountLiveData: GGCLiveData<Int> = GGCLiveData<Int>()
    val toastMessage: MutableLiveData<String> = MutableLiveData<String>()

    fun setUserId(userId: String) {
        this.userId = userId
    }

    /**
     * Status 0 is applied to every non-null bundle, including ones with no batchId.
     */
    fun clearSelection() {
        bundles?.filterNotNull()?.forEach { bundle ->
            bundle.updateStatus(0)
        }
    }

    @MainThread
    fun refreshLocalState() {
        bundles?.filterNotNull()?.forEach { bundle ->
            if (!ServiceLocator4.getInstance().hasLocalRecord(bundle.getBatchId())) {
                // Bundles whose batch still has a local record keep their current status; the rest
                // are set to 1.
                bundle.updateStatus(1)
            }
        }
    }

    fun requestTaskCount() {
        LogicRouter.asynExecute("精细化室内.记录.网络请求.获取任务数量", null
        ) { result -> onCountResult(result) }
    }

    private fun onCountResult(result: LogicResult?) {
        if (result == null) return

        // A null result or data of another type leaves both counts unchanged. The total is never
        // set here; only the wait-submit loader sets it.
        val stat = result.data as? StatResponse ?: return

        // postValue lets this callback run off the main thread.
        pendingCountLiveData.postValue(stat.pendingCount)
        reviewCountLiveData.postValue(stat.reviewCount)
    }

    /**
     * A missing count or status becomes 0, so views never receive null.
     */
    private fun unboxInt(value: Int?): Int = value ?: 0
    private fun unboxDouble(value: Double?): Double = value ?: 0.0

    private fun toWaitSubmitBundle(task: LocalTaskRecord): Bundle {
        // batchId 为 null 时显示丢失提示
        val lostTip = if (task.batchId == null) "本地数据丢失，请手动删除" else null
        // 响应数据中 taskStatus == -1 表示过期任务，优先级高于丢失提示
        val isExpired = task.responseItem?.taskStatus == -1
        // An expired task (taskStatus -1) shows the expiry tip even when batchId is also null, so
        // the lost-data tip appears only for unexpired tasks.
        val tip = if (isExpired) "过期任务无法提交" else lostTip
        return Bundle(
            taskId = task.taskId,
            batchId = task.batchIdValue,
            taskName = task.taskName,
            auditStatusValue = task.auditStatusValue,
            address = task.address,
            income = unboxDouble(task.income),
            description = task.description,
            isDoubleReward = task.isDoubleReward,
            tip = tip,
            isAudited = task.isAudited,
            reviewCount = task.reviewCount,
            up = task.up
        )
    }

    /**
     * Bundles built here carry no batchId, so they can never be picked by getSelectedTasks.
     */
    private fun toWaitAuditBundle(item: QueryResponse.ResponseItem): Bundle {
        return Bundle(
            taskId = item.taskId,
            taskName = item.taskName,
            auditStatusValue = item.auditStatus,
            address = item.address,
            income = item.award,
            naviPassCount = unboxInt(item.naviPassCount),
            shopFailCount = unboxInt(item.shopFailCount),
            timestamp = item.timestamp,
            tip = null,
            taskStatus = unboxInt(item.taskStatus)
        )
    }

    private fun toAuditResultBundle(item: QueryResponse.ResponseItem): Bundle {
        return Bundle(
            taskId = item.taskId,
            taskName = item.taskName,
            auditStatusValue = item.auditStatus,
            address = item.address,
            income = item.award,
            incomeValue = item.incomeValue,
            isGoodMark = item.isEnabled,
            naviPassCount = unboxInt(item.naviPassCount),
            naviFailCount = unboxInt(item.naviFailCount),
            shopSubmitCount = unboxInt(item.shopSubmitCount),
            shopFailCount = unboxInt(item.shopFailCount),
            naviSubmitCount = unboxInt(item.naviSubmitCount),
            shopPassCount = unboxInt(item.shopPassCount),
            tip = null,
            taskStatus = unboxInt(item.taskStatus)
        )
    }

    fun getSelectedTasks(): List<TaskIdPair> {
        val result: MutableList<TaskIdPair> = LinkedList<TaskIdPair>()
        bundles?.let { bundles ->
            for (bundle in bundles.filterNotNull()) {
                // A bundle is returned only when it is active and has both a taskId and a batchId,
                // which avoids the forced unwraps below failing.
                if (bundle.isStatusActive() && bundle.getTaskId() != null && bundle.getBatchId() != null) {
                    result.add(
                        TaskIdPair(
                            bundle.getBatchId()!!,
                            bundle.getTaskId()!!
                        )
                    )
                }
            }
        }
        return result
    }

    fun hasSubmittableBundle(): Boolean {
        bundles?.let { bundles ->
            for (bundle in bundles.filterNotNull()) {
                // Only an active state and a batchId are checked here; taskId is not.
                if (bundle.isStatusActive() && bundle.getBatchId() != null) return true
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
    private val waitSubmitLoader: Loader<Bundle?> by lazy { loadWaitSubmitLoader(this) }

    /**
     * The loader is created lazily and cached, so repeated config calls share one instance bound
     * to this view model.
     */
    private fun createWaitSubmitLoader(): Loader<Bundle?> {
        return Loader<Bundle?> { model: RecyclerViewModel?, data: Any ->
            @Suppress("UNCHECKED_CAST")
            val tasks = data as List<LocalTaskRecord>
            val result: MutableList<Bundle?> = LinkedList<Bundle?>()
            val taskIdList = ArrayList<String?>()
            tasks.forEach { task ->
                result.add(toWaitSubmitBundle(task))
                // Records with a null taskId still get a bundle but are left out of the exposure
                // log.
                if (task.taskId != null) taskIdList.add(task.taskId!!)
            }

            // The total counts every local record, including ones with a null taskId or batchId,
            // so it can exceed the number of selectable tasks.
            totalCountLiveData.postValue(result.size)
            BusinessTrackLogger.logFineIndoorUnsubmittedExposure(
                StringNumberUtils.joinWithComma(taskIdList)
            )
            // Only the wait-submit loader replaces bundles, so selection, state refresh and bulk
            // delete always act on the wait-submit list, even while another tab is shown.
            this.bundles = result

            return@Loader result
        }
    }

    fun createWaitSubmitFragmentConfig(): Params<WaitSubmitItemView?, Bundle?> {
        val params: Params<WaitSubmitItemView?, Bundle?> =
            Params<WaitSubmitItemView?, Bundle?>(
                WaitSubmitItemView::class.java,
                "精细化室内.记录.网络请求.获取用户的待提交任务",
                waitSubmitLoader
            )
        params.showLoading = true
        // userId is read when the config is built, so setUserId must be called before
        // createTabConfigs, or the request goes out with a null uid.
        params.extraParams = mapOf("uid" to userId)
        params.resId = 1
        return params
    }

    // ========================= 待审核 =========================
    private val waitAuditLoader: Loader<Bundle?> by lazy { loadWaitAuditLoader(this) }

    private fun createWaitAuditLoader(): Loader<Bundle?> {
        return Loader<Bundle?> { model: RecyclerViewModel?, data: Any ->
            @Suppress("UNCHECKED_CAST")
            val responseItems = data as List<QueryResponse.ResponseItem>
            val result: MutableList<Bundle?> = LinkedList<Bundle?>()
            responseItems.forEach { item ->
                result.add(toWaitAuditBundle(item))
            }
            return@Loader result
        }
    }

    fun createWaitAuditFragmentConfig(): Params<WaitAuditItemView?, Bundle?> {
        val params: Params<WaitAuditItemView?, Bundle?> =
            Params<WaitAuditItemView?, Bundle?>(
                WaitAuditItemView::class.java,
                "精细化室内.记录.网络请求.获取用户的待审核任务",
                waitAuditLoader
            )
        params.showLoading = true
        params.extraParams = mapOf<String?, String?>("uid" to userId)
        params.resId = 1
        return params
    }

    // ========================= 审核结果 =========================
    private val auditResultLoader: Loader<Bundle?> by lazy { loadAuditResultLoader(this) }

    private fun createAuditResultLoader(): Loader<Bundle?> {
        return Loader<Bundle?> { model: RecyclerViewModel?, data: Any ->
            @Suppress("UNCHECKED_CAST")
            val responseItems = data as List<QueryResponse.ResponseItem>
            val result: MutableList<Bundle?> = LinkedList<Bundle?>()
            responseItems.forEach { item ->
                result.add(toAuditResultBundle(item))
            }
            return@Loader result
        }
    }

    fun createAuditResultFragmentConfig(): Params<AuditResultItemView?, Bundle?> {
        val params: Params<AuditResultItemView?, Bundle?> =
            Params<AuditResultItemView?, Bundle?>(
                AuditResultItemView::class.java,
                "精细化室内.记录.网络请求.获取用户的审核结果任务",
                auditResultLoader
            )
        params.showLoading = true
        params.extraParams = mapOf<String?, String?>("uid" to userId)
        params.resId = 1
        return params
    }

    // ========================= Tab Config 组装 =========================
    fun createTabConfigs(): RecordAdapters {
        val waitSubmit = createWaitSubmitFragmentConfig()
        val waitAudit = createWaitAuditFragmentConfig()
        val auditResult = createAuditResultFragmentConfig()
        return RecordAdapters(waitSubmit, waitAudit, auditResult)
    }

    // ========================= 操作 =========================
    fun deleteTask(zhudianID: String?, taskID: String?) {
        // Null or empty ids return before logging and before the loading indicator is shown.
        if (zhudianID == null || zhudianID.isEmpty()) return
        if (taskID == null || taskID.isEmpty()) return

        BusinessTrackLogger.logFineIndoorTaskDelete(zhudianID)
        // Loading is shown here and hidden only in the request callback. The same toast is posted
        // whatever the result holds.
        showLoading()
        ThreadDispatcher2.runConcurrent {
            requestDeleteTask(zhudianID, taskID)
        }
    }

    private fun requestDeleteTask(zhudianID: String, taskID: String) {
        val taskIDs: MutableList<TaskIdPair?> = LinkedList<TaskIdPair?>()
        taskIDs.add(TaskIdPair(zhudianID, taskID))

        val body: Map<String?, Any?> = mapOf("taskIDs" to taskIDs)

        LogicRouter.asynExecute("精细化室内.记录.删除任务", body
        ) { result -> onDeleteFinished(result) }
    }

    private fun onDeleteFinished(result: LogicResult) {
        hideLoading()
        toastMessage.postValue("删除完成")
    }

    fun deleteAllTasks() {
        showLoading()
        ThreadDispatcher2.runConcurrent {
            requestDeleteAllTasks()
        }
    }

    private fun requestDeleteAllTasks() {
        // 从当前bundle列表中提取选中的TaskIdPair
        val taskIDs: List<TaskIdPair?> = getSelectedTasks()

        // 提取批次ID列表用于日志
        val batchIds = ArrayList<String?>()
        taskIDs.filterNotNull().forEach { pair ->
            batchIds.add(pair.batchId)
        }
        BusinessTrackLogger.logFineIndoorTaskDelete(
            StringNumberUtils.joinWithComma(batchIds)
        )

        // With nothing selected, the request is still sent with an empty list.
        val body: Map<String?, Any?> = mapOf("taskIDs" to taskIDs)

        LogicRouter.asynExecute("精细化室内.记录.删除任务", body
        ) { result -> onDeleteAllFinished(result) }
    }

    private fun onDeleteAllFinished(result: LogicResult) {
        hideLoading()
        toastMessage.postValue("删除完成")
    }

    companion object {

        /**
         * 获取用户提交的待审核的任务
         */
        @JvmStatic
        private fun loadWaitAuditLoader(model: FineIndoorRecordViewModel): Loader<Bundle?> {
            return model.createWaitAuditLoader()
        }



        /**
         * 获取用户审核成功或失败的记录
         */
        @JvmStatic
        private fun loadAuditResultLoader(model: FineIndoorRecordViewModel): Loader<Bundle?> {
            return model.createAuditResultLoader()
        }


        /**
         * 获取用户的待提交列表
         */
        @JvmStatic
        private fun loadWaitSubmitLoader(model: FineIndoorRecordViewModel): Loader<Bundle?> {
            return model.createWaitSubmitLoader()
        }
    }
}
