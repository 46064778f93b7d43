/*
 * Backs a yard POI record screen with three list tabs: items waiting to submit, items waiting for
 * audit and audit results. createFragmentParams gives each tab a route name for LogicRouter and a
 * transformer that turns the loaded data into YardPoiRecordItemBundle rows. Only the wait-submit
 * transformer stores its rows in bundles, and the choose, submit and delete methods all act on
 * that cached list. init must run before createFragmentParams, because the params read mUID when
 * they are built. Work moves between ThreadDispatcher queues and the main thread, and item status
 * updates are always posted back to the main thread.
 */
package lorvario.task.aoi.single.record.list.viewmodel

import android.app.Application
import android.text.TextUtils

import androidx.annotation.MainThread
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.autonavi.collection.recyclerview.recyclerview.fragment.view.RecyclerViewFragment
import com.autonavi.collection.recyclerview.recyclerview.fragment.viewmodel.RecyclerViewModel
import com.autonavi.floor.android.extention.GGCLiveData
import com.autonavi.floor.android.log.KxLog
import com.autonavi.floor.android.modules.mvvm.viewmodel.BaseViewModel
import com.autonavi.floor.android.ui.kotlin.extension.isNullOrEmpty
import com.prinefen.router.logic.LogicResult
import com.prinefen.router.logic.LogicRouter
import com.prinefen.thread.dispatcher.ThreadDispatcher

import java.util.LinkedList

import lorvario.task.aoi.AoiCommunityModule
import lorvario.task.aoi.pkg.record.list.model.entity.QueryTaskCountResponse
import lorvario.task.aoi.pkg.record.list.model.entity.RecordListResponse
import lorvario.task.aoi.single.record.list.model.entity.RecordYardPoiWaitSubmitListModel
import lorvario.task.aoi.single.record.list.view.bundle.FragmentParamWrapper
import lorvario.task.aoi.single.record.list.view.bundle.YardPoiRecordItemBundle
import lorvario.task.aoi.single.record.list.view.recyclerview.YardPoiAuditResultItemView
import lorvario.task.aoi.single.record.list.view.recyclerview.YardPoiWaitAuditItemView
import lorvario.task.aoi.single.record.list.view.recyclerview.YardPoiWaitSubmitItemView
import lorvario.task.aoi.single.submit.SubmitManager
import lorvario.taskdb.database.CommunityDatabase

class YardPoiRecordViewModel(application: Application) : BaseViewModel(application) {

    /**
     * Wait-submit rows from the latest load, replaced on each load. While this is null, every
     * batch method below does nothing.
     */
    private var bundles: List<YardPoiRecordItemBundle>? = null
    /**
     * Set by init. If init has not run yet, the "uid" entry passed to each route is null.
     */
    private var mUID: String? = null

    /**
     * The lazy delegates build each transformer once, so every reload of a tab reuses the same
     * transformer instance.
     */
    private val mWaitSubmitTransformer: RecyclerViewModel.IRecyclerTransformer<YardPoiRecordItemBundle> by lazy {
        buildWaitSubmitTransformer()
    }
    private val mWaitAuditTransformer: RecyclerViewModel.IRecyclerTransformer<YardPoiRecordItemBundle> by lazy {
        buildWaitAuditTransformer()
    }
    private val mAuditResultTransformer: RecyclerViewModel.IRecyclerTransformer<YardPoiRecordItemBundle> by lazy {
        buildAuditResultTransformer()
    }

    /**
     * Posted with the wait-submit list size on each load. The other two counts are posted only by
     * onQueryTaskCountFinish.
     */
    val waitSubmitCount = GGCLiveData<Int>()
    val waitAuditCount = GGCLiveData<Int>()
    val auditResultCount = GGCLiveData<Int>()
    /**
     * Receives a message after a deletion that included a row with non-null errorInfo.
     */
    val deleteInvalidData = MutableLiveData<String>()
    /**
     * Assigned later on the serial queue, so it can still be null right after init returns.
     */
    internal var mYardPoiCountFromDb: LiveData<Int>? = null

    val allWaitSubmitItemBundles: List<YardPoiRecordItemBundle>
        get() = bundles ?: emptyList()

    fun init(uid: String) {
        this.mUID = uid
        ThreadDispatcher.serialQueue {
            mYardPoiCountFromDb = CommunityDatabase.getInstance().individualYardPoiDao.queryTaskCountLiveDataWithUserId(mUID)
        }
    }

    /**
     * Sets status 2 only on rows that pass isItemFinishedAndUnSubmitting; all other rows keep
     * their status.
     */
    fun updateAllItemStatusChosen() {
        bundles?.forEach {
            if (isItemFinishedAndUnSubmitting(it)) {
                it.updateStatus(2)
            }
        }
    }

    fun updateAllItemStatusUnChosen() {
        bundles?.forEach {
            if (isItemFinishedAndUnSubmitting(it)) {
                it.updateStatus(1)
            }
        }
    }

    fun isItemFinishedAndUnSubmitting(bundle: YardPoiRecordItemBundle): Boolean {
        // When orderID is null this is null, and the `== false` test fails. Example: a row that is
        // finished, has empty errorInfo and orderID "A" not submitting returns true; the same row
        // with no orderID returns false.
        val isTaskSubmitting = bundle.orderID?.let { SubmitManager.isSubmittingOrWaiting(it) }
        return bundle.isFinished && TextUtils.isEmpty(bundle.errorInfo) && isTaskSubmitting == false
    }

    fun hasItemChosen(): Boolean {
        // Also requires orderID, because deletion sends only order IDs.
        return bundles?.any { it.isChosen() && it.orderID != null } == true
    }

    fun checkItemReadyToSubmit(): Boolean {
        // Unlike isItemFinishedAndUnSubmitting, this check ignores whether the order is already
        // submitting.
        return bundles?.any { it.isFinished && it.errorInfo.isNullOrEmpty() } == true
    }

    /**
     * Sets every row to 1 at once. Each row with an orderID then gets a SubmitManager check on the
     * serial queue, and the result is posted back to the main thread: submitting rows get 2, the
     * rest get 1. Rows without an orderID stay at 1.
     */
    fun notifySubmitBatchEvent() {
        bundles?.forEach { item ->
            item.updateStatus(1)
            ThreadDispatcher.serialQueue {
                item.orderID?.let {
                    val isSubmitting = SubmitManager.isSubmittingOrWaiting(it)
                    ThreadDispatcher.mainThread {
                        if (isSubmitting) {
                            item.updateStatus(2)
                        } else {
                            item.updateStatus(1)
                        }
                    }
                }
            }
        }
    }

    @MainThread
    fun notifyDeleteEvent() {
        // The SubmitManager checks run on the serial queue. Only rows whose orderID is non-null
        // and not submitting are set to 1 on the main thread; all other rows are left unchanged.
        ThreadDispatcher.serialQueue {
           bundles?.forEach { item ->
               val isSubmitting = item.orderID?.let {
                   SubmitManager.isSubmittingOrWaiting(it)
               }
               if (isSubmitting == false) {
                   ThreadDispatcher.mainThread {
                       item.updateStatus(1)
                   }
               }
           }
        }
    }

    /**
     * Sets every cached row to 0. Both delete callbacks call this on the main thread.
     */
    fun notifyCancelDeleteEvent() {
        bundles?.forEach { item ->
            item.updateStatus(0)
        }
    }

    fun createFragmentParams(activity: AppCompatActivity): FragmentParamWrapper {
        return FragmentParamWrapper(
            createWaitSubmitParams(activity),
            createWaitAuditParams(),
            createAuditResultParams()
        )
    }

    /**
     * Collects the chosen IDs on the concurrent queue and sends them to the delete route. When the
     * route calls back, the message is posted only if a chosen row had errorInfo, and the status
     * reset always runs.
     */
    fun deleteTask() {
        showLoading()
        ThreadDispatcher.concurrentQueue {
            val chosenTask = collectChosenOrderIds()
            LogicRouter.asynExecute(
                "区域任务.区域单点.记录.删除任务",
                mapOf(Pair("orderIDs", chosenTask.second))
            ) {
                if (chosenTask.first) {
                    deleteInvalidData.postValue("删除完成")
                }
                ThreadDispatcher.mainThread {
                    notifyCancelDeleteEvent()
                }
            }
        }
    }

    fun deleteCurrentTask(orderID: String?, errorInfo: String?) {
        // Returns before showLoading, so a null or empty ID has no effect at all.
        if (orderID.isNullOrEmpty()) {
            return
        }
        showLoading()
        ThreadDispatcher.concurrentQueue {
            LogicRouter.asynExecute(
                "区域任务.区域单点.记录.删除任务",
                mapOf(
                    Pair(
                        "orderIDs",
                        LinkedList<String>().also {
                            // orderID was checked above, so the list always holds exactly this one
                            // ID.
                            orderID?.let { ID ->
                                it.add(ID)
                            }
                        }
                    )
                )
            ) {
                // Any non-null errorInfo counts here, even an empty string.
                if (errorInfo != null) {
                    deleteInvalidData.postValue("删除完成")
                }
                ThreadDispatcher.mainThread {
                    notifyCancelDeleteEvent()
                }
            }
        }
    }

    /**
     * filter runs only for its side effects and its result is thrown away. Chosen rows add their
     * non-null orderID to the list. Any chosen row with non-null errorInfo sets the flag, even if
     * it has no orderID. Example: chosen rows A (errorInfo null) and B (errorInfo "x") give (true,
     * [A, B]).
     */
    private fun collectChosenOrderIds(): Pair<Boolean, List<String>> {
        var invalidData = false
        val chosenList = LinkedList<String>().also { list ->
            bundles?.filter { model ->
                model.isChosen().also {
                    if (it) {
                        model.orderID?.run {
                            list.add(this)
                        }
                        if (model.errorInfo != null) invalidData = true
                    }
                }
            }
        }
        return Pair(invalidData, chosenList)
    }

    /**
     * data must be a List of RecordYardPoiWaitSubmitListModel. The method posts the count, caches
     * the rows in bundles and ends the loading state that createWaitSubmitParams started.
     */
    private fun buildWaitSubmitTransformer() = object : RecyclerViewModel.IRecyclerTransformer<YardPoiRecordItemBundle> {
        override fun transform(
            model: RecyclerViewModel<YardPoiRecordItemBundle>?,
            data: Any
        ): LinkedList<YardPoiRecordItemBundle> {
            val rawList = data as List<RecordYardPoiWaitSubmitListModel>
            val linkedList = LinkedList<YardPoiRecordItemBundle>().also { list ->
                rawList.forEach {
                    list.add(toWaitSubmitBundle(it))
                }
            }
            // 更新未提交任务统计显示
            waitSubmitCount.postValue(linkedList.size)
            // The new rows replace the old ones, so statuses set on the previous rows are lost.
            bundles = linkedList
            hideLoading()
            return linkedList
        }
    }

    /**
     * Leaves both bundles and the counts unchanged. The audit counts come from queryTaskCount
     * instead.
     */
    private fun buildAuditResultTransformer() = object : RecyclerViewModel.IRecyclerTransformer<YardPoiRecordItemBundle> {
        override fun transform(
            model: RecyclerViewModel<YardPoiRecordItemBundle>?,
            data: Any
        ): LinkedList<YardPoiRecordItemBundle> {
            val rawList = data as List<RecordListResponse.Data>
            return LinkedList<YardPoiRecordItemBundle>().also { list ->
                rawList.forEach {
                    list.add(toAuditResultBundle(it))
                }
            }
        }
    }

    private fun buildWaitAuditTransformer() = object : RecyclerViewModel.IRecyclerTransformer<YardPoiRecordItemBundle> {
        override fun transform(
            model: RecyclerViewModel<YardPoiRecordItemBundle>?,
            data: Any
        ): LinkedList<YardPoiRecordItemBundle> {
            val rawList = data as List<RecordListResponse.Data>
            return LinkedList<YardPoiRecordItemBundle>().also { list ->
                rawList.forEach {
                    list.add(toWaitAuditBundle(it))
                }
            }
        }
    }

    private fun createWaitSubmitParams(activity: AppCompatActivity): RecyclerViewFragment.Params<YardPoiWaitSubmitItemView, YardPoiRecordItemBundle> {
        // Ended by hideLoading in the wait-submit transformer once data arrives.
        showLoading()
        return RecyclerViewFragment.Params<YardPoiWaitSubmitItemView, YardPoiRecordItemBundle>(
            YardPoiWaitSubmitItemView::class.java,
            "区域任务.区域单点.记录.获取待提交数据",
            mWaitSubmitTransformer
        ).apply {
            this.autoStartLoad = true
            // This route alone also receives the activity, under the key "ACTIVITY".
            this.extraParamsForLogic = mapOf(Pair("uid", mUID), Pair("ACTIVITY", activity))
        }
    }

    private fun toWaitSubmitBundle(model: RecordYardPoiWaitSubmitListModel): YardPoiRecordItemBundle {
        // Network status overrides the local-missing message. Example: local data is null and
        // status is -1, giving the expired-task message. Statuses other than -1 and -2 keep the
        // local result, which is null when local data is present.
        var invalidReason = if (model.local == null) "本地数据丢失，请手动删除" else null
        // 网络状态异常的提示优先于本地数据丢失的提示
        when (model.network?.status) {
            -1 -> {
                invalidReason = "过期任务无法提交，请手动删除"
            }
            -2 -> {
                invalidReason = "任务数据异常"
            }
        }
        return YardPoiRecordItemBundle(
            orderID = model.orderID(),
            name = model.name(),
            price = toDoubleOrZero(model.price()),
            award = 0.0,
            expireTimeDsec = model.timeTips(),
            errorInfo = invalidReason,
            isFinished = model.isFinished,
            progressLiveData = model.progressLiveData,
            poiLiveData = model.poiLiveData
        )
    }

    private fun toWaitAuditBundle(model: RecordListResponse.Data): YardPoiRecordItemBundle {
        // Network rows carry no errorInfo and no live data, so isItemFinishedAndUnSubmitting never
        // needs to act on them.
        return YardPoiRecordItemBundle(
            orderID = model.orderID,
            name = model.name,
            price = model.money,
            award = 0.0,
            expireTimeDsec = model.timeTips,
            errorInfo = null,
            progressLiveData = null,
            poiLiveData = null
        )
    }

    private fun createWaitAuditParams(): RecyclerViewFragment.Params<YardPoiWaitAuditItemView, YardPoiRecordItemBundle> {
        return RecyclerViewFragment.Params<YardPoiWaitAuditItemView, YardPoiRecordItemBundle>(
            YardPoiWaitAuditItemView::class.java,
            "区域任务.区域单点.记录.网络请求.获取用户的待审核任务",
            mWaitAuditTransformer
        ).apply {
            this.autoStartLoad = true
            this.extraParamsForLogic = mapOf(Pair("uid", mUID))
            // Paging for the two network tabs starts at 1. The wait-submit tab keeps the default
            // from Params.
            this.firstPageIndex = 1
        }
    }

    private fun createAuditResultParams(): RecyclerViewFragment.Params<YardPoiAuditResultItemView, YardPoiRecordItemBundle> {
        return RecyclerViewFragment.Params<YardPoiAuditResultItemView, YardPoiRecordItemBundle>(
            YardPoiAuditResultItemView::class.java,
            "区域任务.区域单点.记录.网络请求.获取用户的审核结果任务",
            mAuditResultTransformer
        ).apply {
            this.autoStartLoad = true
            this.extraParamsForLogic = mapOf(Pair("uid", mUID))
            this.firstPageIndex = 1
        }
    }

    private fun toAuditResultBundle(model: RecordListResponse.Data): YardPoiRecordItemBundle {
        return YardPoiRecordItemBundle(
            orderID = model.orderID,
            name = model.name,
            price = model.money,
            award = 0.0,
            expireTimeDsec = model.timeTips,
            errorInfo = null,
            progressLiveData = null,
            poiLiveData = null,
            moneyFlag = moneyFlagText(model.moneyFlag)
        )
    }

    /**
     * Same as d ?: 0.0, so a missing price shows as 0.0.
     */
    private fun toDoubleOrZero(d: Double?): Double {
        return if (d == null) 0.0 else d
    }

    private fun moneyFlagText(moneyFlag: Int?): String {
        return when (moneyFlag) {
            0 -> "未入账"
            1 -> "已入账"
            2 -> "冻结不需入账"
            3 -> "未发放"
            else -> {
                // Any code outside 0 to 3, including null, is logged as a warning and shown as an
                // empty label.
                KxLog.w(TAG, "moneyFlag 值为[$moneyFlag], 无法识别！")
                return ""
            }
        }
    }

    fun queryTaskCount() {
        showLoading()
        // The route is called with no parameters, and the result goes to onQueryTaskCountFinish.
        LogicRouter.asynExecute("区域任务.区域单点.记录.网络请求.获取任务数量", ::onQueryTaskCountFinish)
    }

    private fun onQueryTaskCountFinish(result: LogicResult) {
        // Hides the loading state first, so it ends even when the query fails. Data of any other
        // type is ignored without a message.
        hideLoading()
        if (result.isFailure) {
            return
        }
        val data = result.data as? QueryTaskCountResponse.Data
        data?.let {
            waitAuditCount.postValue(data.todoNum)
            auditResultCount.postValue(data.doneNum)
            ThreadDispatcher.concurrentQueue {
                // Forwards the same two counts to the module on the concurrent queue, after they
                // are posted to the UI.
                AoiCommunityModule.onYardPoiTaskCountUpdate(data.todoNum, data.doneNum)
            }
        }
    }

    companion object {
        /**
         * Used as the log tag in moneyFlagText.
         */
        private const val TAG = "院内单点审核结果列表"
    }


}
