/*
 * Backs a three-tab record screen. It builds list configurations for the wait-submit, wait-audit
 * and audit-result tabs, turns each tab's loaded data into Bundle rows, and loads task counts.
 * Only the wait-submit loader caches its rows in bundles. The selection, delete and status-marking
 * methods all work on that cache, so they see nothing until that tab has loaded once. Work goes
 * through LogicRouter keys and ThreadDispatcher2, and results reach the view through LiveData
 * posts.
 */
package lorvario.task.aoi.pkg.record.list.viewmodel

import android.app.Application
import androidx.annotation.MainThread
import androidx.lifecycle.MutableLiveData
import com.alsavio.basic.base.recyclerviewfragment.view.RecyclerViewFragment
import com.alsavio.basic.base.recyclerviewfragment.viewmodel.RecyclerViewModel
import com.alsavio.basic.modules.GGCLiveData
import com.alsavio.basic.modules.mvvm.viewmodel.BaseViewModel
import java.util.LinkedList
import lorvario.task.aoi.AoiCommunityModule
import lorvario.task.aoi.pkg.record.list.view.bundle.Bundle
import lorvario.task.aoi.pkg.record.list.view.recyclerview.AuditResultItemView
import lorvario.task.aoi.pkg.record.list.view.recyclerview.WaitAuditItemView
import lorvario.task.aoi.pkg.record.list.view.recyclerview.WaitSubmitItemView
import lorvario.task.aoi.pkg.record.list.model.entity.RecordListResponse
import unnamed.unboxOrFalse
import unnamed.BusinessTrackLogger
import lorvario.task.aoi.pkg.record.list.model.entity.QueryTaskCountResponse
import com.prinefen.router.logic.LogicRouter
import lorvario.task.aoi.pkg.submit.CommunityPackSubmitManager
import lorvario.task.aoi.pkg.record.list.view.bundle.FragmentParamWrapper
import com.prinefen.router.logic.LogicResult
import unnamed.StringNumberUtils
import lorvario.task.aoi.pkg.record.list.model.entity.WaitSubmitModel
import unnamed.ThreadDispatcher2

class CommunityPackRecordViewModel(application: Application) : BaseViewModel(application) {
    /**
     * Copied into each tab's extraParams when the configs are built, so setUserId must run before
     * buildTabConfig; a later change does not reach configs already made.
     */
    private var userId: String? = null
    /**
     * Rows from the latest wait-submit load; null until then, and never touched by the two audit
     * loaders.
     */
    private var bundles: MutableList<Bundle>? = null

    /**
     * Lazy, so each loader is created once and the same instance is shared by every config built
     * afterwards.
     */
    val waitSubmitTransformer by lazy { waitSubmitTransformer() }
    val waitAuditTransformer by lazy { waitAuditTransformer() }
    val auditResultTransformer by lazy { auditResultTransformer() }
    /**
     * Posted with the number of wait-submit rows on every load of that tab.
     */
    var recordCount = GGCLiveData<Int>()
        private set
    var pendingTaskCount = GGCLiveData<Int>()
        private set
    var taskCount = GGCLiveData<Int>()
        private set
    val toastMessage = MutableLiveData<String>()

    fun buildTabConfig(): FragmentParamWrapper = FragmentParamWrapper(
        waitSubmitFragmentConfig(),
        waitAuditFragmentConfig(),
        auditResultFragmentConfig(),
    )

    private fun waitSubmitFragmentConfig(): RecyclerViewFragment.Params<WaitSubmitItemView, Bundle> {
        return RecyclerViewFragment.Params(
            WaitSubmitItemView::class.java, "区域任务.区域包.记录.获取待提交数据", waitSubmitTransformer
        ).apply {
            showLoading = true
            extraParams = mapOf("uid" to userId)
        }
    }

    private fun waitSubmitTransformer(): RecyclerViewModel.Loader<Bundle> {
        return RecyclerViewModel.Loader { _, data ->
            val summaries = data as List<WaitSubmitModel>
            // Every summary yields a row, even one without an order ID.
            val bundles: MutableList<Bundle> = LinkedList<Bundle>()
            val trackIdList = ArrayList<String>()
            for (summary in summaries) {
                val bundle = toBundleFromSummary(summary)
                bundles.add(bundle)
                val trackId = summary.orderID()
                // Rows without an order ID stay listed but are left out of the exposure log.
                if (trackId != null) trackIdList.add(trackId)
            }
            // All collected IDs are joined with commas and logged as one exposure event per load.
            BusinessTrackLogger.logAoiUnsubmittedTaskExposure(StringNumberUtils.joinWithComma(trackIdList))
            recordCount.postValue(bundles.size)
            // Replaces the cache outright, so choices made on the previous rows are dropped.
            this.bundles = bundles
            bundles
        }
    }

    fun deleteOrder(orderID: String?) {
        // Null or empty IDs return before the loading indicator is shown, so no hideLoading is
        // needed.
        if (orderID.isNullOrEmpty()) return
        showLoading()
        // The log and router call run off the caller's thread. The callback ignores the result, so
        // hideLoading and the toast follow success and failure alike.
        ThreadDispatcher2.runConcurrent {
            val orderIDs = LinkedList<String>()
            orderIDs.add(orderID)
            BusinessTrackLogger.logAoiDeleteTask(orderID)
            LogicRouter.asynExecute("区域任务.区域包.记录.删除任务", mapOf("orderIDs" to orderIDs)) {
                hideLoading()
                toastMessage.postValue("删除完成")
            }
        }
    }

    fun deleteAll() {
        showLoading()
        ThreadDispatcher2.runConcurrent {
            // The selection is read when the background task runs, not when deleteAll is called.
            // With no cache or no chosen row, an empty list is still sent.
            val selectedOrderIds = getSelectedOrderIds()
            BusinessTrackLogger.logAoiDeleteTask(StringNumberUtils.joinWithComma(selectedOrderIds))
            LogicRouter.asynExecute("区域任务.区域包.记录.删除任务", mapOf("orderIDs" to selectedOrderIds)) {
                hideLoading()
                toastMessage.postValue("删除完成")
            }
        }
    }

    /**
     * Chosen rows contribute their category, and chosen rows with a null category are skipped.
     */
    private fun getSelectedOrderIds(): MutableList<String> {
        val selectedOrderIds = LinkedList<String>()
        bundles?.forEach {
            if (it.isChosen) it.category?.let { id -> selectedOrderIds.add(id) }
        }
        return selectedOrderIds
    }

    fun hasValidSelection(): Boolean {
        // Uses the same filter as getSelectedOrderIds and stops at the first match, so it is true
        // exactly when that list would be non-empty.
        bundles?.forEach { bundle ->
            if (bundle.isChosen && bundle.category != null) {
                return true
            }
        }
        return false
    }

    fun setUserId(uid: String) {
        this.userId = uid
    }

    fun unselectAll() {
        // Sets status 0 on every cached row; does nothing before the first wait-submit load.
        bundles?.forEach { it.updateStatus(0) }
    }

    @MainThread
    fun markLocallyMissing() {
        // Rows whose category is neither queued nor submitting in CommunityPackSubmitManager get
        // status 1; the others keep their status.
        bundles?.forEach { bundle ->
            val packInfo = CommunityPackSubmitManager.getInstance().isPackageInQueueOrSubmitting(bundle.category)
            if (!packInfo) bundle.updateStatus(1)
        }
    }

    fun handleCountsResult(bizResult: LogicResult) {
        // Failures are ignored. Results whose data is not CountsData are dropped without
        // updating any count.
        if (bizResult.isFailure) return

        val data = bizResult.data as? QueryTaskCountResponse.Data ?: return

        // postValue lets this run on the router's callback thread; the UI sees the values later on
        // the main thread.
        pendingTaskCount.postValue(data.todoNum)
        taskCount.postValue(data.doneNum)

        // The module-wide copy of the counts is updated in the background after the LiveData posts
        // are queued.
        ThreadDispatcher2.runConcurrent {
            AoiCommunityModule.updateTaskCounts(data.todoNum, data.doneNum)
        }
    }

    fun loadCounts() {
        // Sends no parameters, and the router result goes straight to handleCountsResult.
        LogicRouter.asynExecute("区域任务.区域包.记录.网络请求.获取任务数量", null, this::handleCountsResult)
    }

    private fun toAuditBundle(model: RecordListResponse.Data): Bundle {
        // Example: eventTaskCount 4 and eventStatus 2 give a count of 6 and a second count of 2. A
        // null field counts as 0, the fourth argument is always 0.0 and the last is null.
        return Bundle(
            model.orderID,
            model.name,
            model.money,
            0.0,
            intOrZero(model.eventTaskCount) + intOrZero(model.eventStatus),
            intOrZero(model.eventStatus),
            model.status == 1,
            model.timeTips,
            null
        )
    }

    private fun toBundleFromSummary(model: WaitSubmitModel): Bundle {
        // Precedence: a submitTaskCount of -1 or -2 replaces the missing-database message. For
        // example, a null database with -2 ends with the -2 message.
        var trackMessage = if (model.database == null) "本地数据丢失，请手动删除" else null
        if (model.network?.submitTaskCount == -1) trackMessage = "过期任务无法提交，请手动删除"
        else if (model.network?.submitTaskCount == -2) trackMessage = "任务数据异常"
        // Uses the eleven-argument form: it adds 0 and the necessary-finish flag, and a null
        // isMarkCannotEnter becomes false.
        return Bundle(
            model.orderID(),
            model.name(),
            doubleOrZero(model.price()),
            0.0,
            model.totalCount,
            model.finishCount,
            unboxOrFalse(model.database?.isMarkCannotEnter),
            model.timeTips(),
            trackMessage,
            0,
            model.isNecessaryFinish
        )
    }

    private fun doubleOrZero(value: Double?): Double {
        if (value == null) return 0.0
        return value
    }

    private fun intOrZero(value: Int?): Int {
        if (value == null) return 0
        return value
    }

    /**
     * Builds the same values as toAuditBundle through named locals. number is eventTaskCount plus
     * eventStatus, and judge is true only when status is exactly 1.
     */
    private fun toBundle(model: RecordListResponse.Data): Bundle {
        val id = model.orderID
        val title = model.name
        val totalNumber = model.money
        val finishedNumber: Double = 0.0
        val rank: Int = intOrZero(model.eventStatus)
        val number: Int = intOrZero(model.eventTaskCount) + rank
        val anyoneError: Int = intOrZero(model.eventStatus)
        val judge = model.status == 1
        val trackId = model.timeTips
        return Bundle(
            id, title, totalNumber, finishedNumber, number, anyoneError, judge, trackId, null
        )
    }

    private fun auditResultFragmentConfig(): RecyclerViewFragment.Params<AuditResultItemView, Bundle> {
        return RecyclerViewFragment.Params(
            AuditResultItemView::class.java,
            "区域任务.区域包.记录.网络请求.获取用户的审核结果任务",
            auditResultTransformer
        ).apply {
            showLoading = true
            extraParams = mapOf("uid" to userId)
            // The audit-result tab sets resId to 1, while the wait-submit config keeps the
            // default.
            resId = 1
        }
    }

    private fun auditResultTransformer(): RecyclerViewModel.Loader<Bundle> {
        return RecyclerViewModel.Loader { _, data ->
            val items = data as List<RecordListResponse.Data>
            val bundles: MutableList<Bundle> = LinkedList<Bundle>()
            for (item in items) {
                bundles.add(toBundle(item))
            }
            bundles
        }
    }

    private fun waitAuditFragmentConfig(): RecyclerViewFragment.Params<WaitAuditItemView, Bundle> {
        return RecyclerViewFragment.Params(
            WaitAuditItemView::class.java,
            "区域任务.区域包.记录.网络请求.获取用户的待审核任务",
            waitAuditTransformer
        ).apply {
            showLoading = true
            extraParams = mapOf("uid" to userId)
            // Same extraParams and resId as the audit-result tab; only the item view, router key
            // and loader differ.
            resId = 1
        }
    }

    private fun waitAuditTransformer(): RecyclerViewModel.Loader<Bundle> {
        return RecyclerViewModel.Loader { _, data ->
            val items = data as List<RecordListResponse.Data>
            // Like the audit-result rows, these are not cached and do not update recordCount.
            val bundleList: MutableList<Bundle> = LinkedList<Bundle>()
            for (item in items) {
                val bundle: Bundle = toAuditBundle(item)
                bundleList.add(bundle)
            }
            bundleList
        }
    }
}
