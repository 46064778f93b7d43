/*
 * Backs a record screen for yard POI tasks with three lists: tasks waiting to submit, loaded from
 * local data, and tasks waiting for audit and audit results, both fetched through logic routes. A
 * lazy transformer turns each list's data into YardPoiRecordItemBundle rows. Only the wait-submit
 * transformer keeps its rows in itemBundles, so the delete, choose and submit helpers all act on
 * that list and do nothing until it has loaded. init must run before createFragmentParams, because
 * each params map reads mUID at build time. Task counts arrive through queryTaskCount and
 * onQueryTaskCountFinish, and both delete paths finish by resetting every row to status 0 on the
 * main thread.
 */
package lorvario.task.community.single.record.list.viewmodel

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
import com.prinefen.router.logic.ILogicHandler
import com.prinefen.router.logic.LogicResult
import com.prinefen.router.logic.LogicRouter
import com.prinefen.thread.dispatcher.ThreadDispatcher

import java.util.LinkedList

import lorvario.task.community.CommunityModule
import lorvario.task.community.pkg.record.list.model.entity.QueryTaskCountResponse
import lorvario.task.community.pkg.record.list.model.entity.RecordListResponse
import lorvario.task.community.single.record.list.model.entity.RecordYardPoiWaitSubmitListModel
import lorvario.task.community.single.record.list.view.bundle.FragmentParamWrapper
import lorvario.task.community.single.record.list.view.bundle.YardPoiRecordItemBundle
import lorvario.task.community.single.record.list.view.recyclerview.YardPoiAuditResultItemView
import lorvario.task.community.single.record.list.view.recyclerview.YardPoiWaitAuditItemView
import lorvario.task.community.single.record.list.view.recyclerview.YardPoiWaitSubmitItemView
import lorvario.task.community.single.submit.SubmitManager
import lorvario.taskdb.database.CommunityDatabase

class YardPoiRecordViewModel(application: Application) : BaseViewModel(application) {

    /**
     * Assigned inside a job on the serial queue in init, so it is still null right after init
     * returns and observers must allow for that.
     */
    internal var mYardPoiCountFromDb: LiveData<Int>? = null

    private var mUID: String? = null

    /**
     * Holds the most recent wait-submit rows built by mWaitSubmitTransformer; null before the
     * first load and replaced, not merged, on each reload.
     */
    private var itemBundles: List<YardPoiRecordItemBundle>? = null

    /**
     * Gets the size of each wait-submit list, so rows that carry an errorInfo are counted too.
     */
    val waitSubmitCount = GGCLiveData<Int>()

    val waitAuditCount = GGCLiveData<Int>()

    val auditResultCount = GGCLiveData<Int>()

    /**
     * Gets a completion message only when a deletion included a row that had an errorInfo.
     */
    val deleteInvalidData = MutableLiveData<String>()

    /**
     * Fills the fields beyond id, name, money and time tips with fixed values, and passes the
     * money-flag label as the last argument.
     */
    private fun createAuditResultBundle(data: RecordListResponse.Data): YardPoiRecordItemBundle {
        return YardPoiRecordItemBundle(
                data.orderID,
                data.name,
                data.money,
                0.0,
                data.timeTips,
                null,
                0,
                false,
                null,
                null,
                describeMoneyFlag(data.moneyFlag)
        )
    }

    private fun createAuditResultParams(): RecyclerViewFragment.Params<YardPoiAuditResultItemView, YardPoiRecordItemBundle> {
        val params = RecyclerViewFragment.Params(
                YardPoiAuditResultItemView::class.java,
                "院内任务.院内单点.记录.网络请求.获取用户的审核结果任务",
                mAuditResultTransformer
        )
        params.autoStartLoad = true
        // mUID is read when this runs, so init must have set it first or the route receives a null
        // uid.
        params.extraParamsForLogic = mapOf("uid" to mUID)
        params.firstPageIndex = 1
        return params
    }

    private val mAuditResultTransformer by lazy {
        object : RecyclerViewModel.IRecyclerTransformer<YardPoiRecordItemBundle> {
            override fun transform(
                    model: RecyclerViewModel<YardPoiRecordItemBundle?>?,
                    data: Any
            ): LinkedList<YardPoiRecordItemBundle> {
                // Because of erasure, this cast only checks for a List; a wrong element type fails
                // later, when createAuditResultBundle reads the element.
                data as List<RecordListResponse.Data>
                val list = LinkedList<YardPoiRecordItemBundle>()
                data.forEach { list.add(createAuditResultBundle(it)) }
                return list
            }
        }
    }

    /**
     * Same fields as the audit-result row, but without the money-flag label, so that parameter
     * takes the constructor's default.
     */
    private fun createWaitAuditBundle(data: RecordListResponse.Data): YardPoiRecordItemBundle {
        return YardPoiRecordItemBundle(
                data.orderID,
                data.name,
                data.money,
                0.0,
                data.timeTips,
                null,
                0,
                false,
                null,
                null
        )
    }

    private fun createWaitAuditParams(): RecyclerViewFragment.Params<YardPoiWaitAuditItemView, YardPoiRecordItemBundle> {
        val params = RecyclerViewFragment.Params(
                YardPoiWaitAuditItemView::class.java,
                "院内任务.院内单点.记录.网络请求.获取用户的待审核任务",
                mWaitAuditTransformer
        )
        params.autoStartLoad = true
        params.extraParamsForLogic = mapOf("uid" to mUID)
        params.firstPageIndex = 1
        return params
    }

    private val mWaitAuditTransformer by lazy {
        object : RecyclerViewModel.IRecyclerTransformer<YardPoiRecordItemBundle> {
            override fun transform(
                    model: RecyclerViewModel<YardPoiRecordItemBundle?>?,
                    data: Any
            ): LinkedList<YardPoiRecordItemBundle> {
                data as List<RecordListResponse.Data>
                val list = LinkedList<YardPoiRecordItemBundle>()
                data.forEach { list.add(createWaitAuditBundle(it)) }
                return list
            }
        }
    }

    /**
     * A missing price becomes 0.0, so a wait-submit row always carries a number.
     */
    private fun priceOrZero(number: Double?): Double {
        return number ?: 0.0
    }

    private fun createWaitSubmitBundle(model: RecordYardPoiWaitSubmitListModel): YardPoiRecordItemBundle {
        // Example: local null and network status 0 gives the missing-local message; network status
        // -1 gives the expired message whether or not local is present.
        val localErrorInfo = if (model.local == null) "本地数据丢失，请手动删除" else null

        // Network status errors take precedence over a missing local record
        val errorInfo = when {
            model.network?.status == -1 -> "过期任务无法提交，请手动删除"
            model.network?.status == -2 -> "任务数据异常"
            else -> localErrorInfo
        }

        return YardPoiRecordItemBundle(
                model.orderID(),
                model.name(),
                priceOrZero(model.price()),
                0.0,
                model.timeTips(),
                errorInfo,
                0,
                model.isFinished,
                model.progressLiveData,
                model.poiLiveData
        )
    }

    @get:Suppress("UNCHECKED_CAST")
    private val mWaitSubmitTransformer by lazy {
        object : RecyclerViewModel.IRecyclerTransformer<YardPoiRecordItemBundle> {
            override fun transform(
                    model: RecyclerViewModel<YardPoiRecordItemBundle?>?,
                    data: Any
            ): LinkedList<YardPoiRecordItemBundle> {
                data as List<RecordYardPoiWaitSubmitListModel>
                val list = LinkedList<YardPoiRecordItemBundle>()

                data.forEach { list.add(createWaitSubmitBundle(it)) }

                // postValue can be called from any thread, and calling it here updates the count
                // on every reload.
                waitSubmitCount.postValue(list.size)

                // Saved for the selection, delete and submit helpers below, which read only this
                // list.
                itemBundles = list

                // Hides the loading that createWaitSubmitParams showed.
                hideLoading()

                return list
            }
        }
    }

    private fun createWaitSubmitParams(activity: AppCompatActivity): RecyclerViewFragment.Params<YardPoiWaitSubmitItemView, YardPoiRecordItemBundle> {
        // Loading starts when the params are built, not when the load begins, and stays on until
        // the transformer runs.
        showLoading()
        val params = RecyclerViewFragment.Params(
                YardPoiWaitSubmitItemView::class.java,
                "院内任务.院内单点.记录.获取待提交数据",
                mWaitSubmitTransformer
        )
        params.autoStartLoad = true
        // The local-data route receives the activity along with uid, and unlike the two network
        // lists no firstPageIndex is set.
        params.extraParamsForLogic = mapOf("uid" to mUID, "ACTIVITY" to activity)
        return params
    }

    /**
     * Maps flags 0 to 3 to fixed labels; null or any other value logs a warning and returns an
     * empty label.
     */
    private fun describeMoneyFlag(moneyFlag: Int?): String {
        return when {
            moneyFlag == 0 -> {
                "未入账"
            }
            moneyFlag == 1 -> {
                "已入账"
            }
            moneyFlag == 2 -> {
                "冻结不需入账"
            }
            moneyFlag == 3 -> {
                "未发放"
            }
            else -> {
                KxLog.w("院内单点审核结果列表", "moneyFlag 值为[$moneyFlag], 无法识别！")
                ""
            }
        }
    }

    private fun onQueryTaskCountFinish(result: LogicResult) {
        hideLoading()

        // On failure the counts keep their previous values; loading was already hidden above.
        if (result.isFailure) {
            return
        }

        (result.data as? QueryTaskCountResponse.Data)?.let {
            waitAuditCount.postValue(it.todoNum)
            auditResultCount.postValue(it.doneNum)
            // The module gets the pending and done counts on the concurrent queue, off the calling
            // thread.
            ThreadDispatcher.concurrentQueue {
                CommunityModule.onYardPoiTaskCountUpdate(it.todoNum, it.doneNum)
            }
        }
    }

    /**
     * Argument order is wait-submit, wait-audit, audit-result, and building them shows loading
     * through createWaitSubmitParams.
     */
    fun createFragmentParams(activity: AppCompatActivity) =
            FragmentParamWrapper(
                    createWaitSubmitParams(activity),
                    createWaitAuditParams(),
                    createAuditResultParams()
            )

    fun deleteCurrentTask(orderID: String?, errorInfo: String?) {
        // Null or empty ids return before loading is shown, so no hideLoading is needed here.
        if (orderID.isNullOrEmpty()) {
            return
        }

        showLoading()
        ThreadDispatcher.concurrentQueue {
            val orderIDs = LinkedList<String>()
            orderID?.let { orderIDs.add(it) }

            LogicRouter.asynExecute("院内任务.院内单点.记录.删除任务", mapOf("orderIDs" to orderIDs), object : ILogicHandler {
                override fun onResponse(it: LogicResult) {
                    // A non-null errorInfo marks the deleted row as invalid, which is what
                    // triggers the completion message.
                    if (errorInfo != null) {
                        deleteInvalidData.postValue("删除完成")
                    }
                    // The reset touches row state, so it is posted back to the main thread.
                    ThreadDispatcher.mainThread { notifyCancelDeleteEvent() }
                }
            })
        }
    }

    /**
     * Returns whether any chosen row has errorInfo, plus the chosen ids. Example: A chosen and
     * valid, B chosen with error, C not chosen gives (true, [A, B]). A chosen row with a null id
     * is left out of the list but can still set the flag.
     */
    private fun collectChosenItems(): Pair<Boolean, List<String>> {
        val allSelectOrderIDs = LinkedList<String>()
        var hasInvalidItem = false
        itemBundles?.forEach {
            if (it.isChosen) {
                it.orderID?.let { orderID -> allSelectOrderIDs.add(orderID) }
                if (it.errorInfo != null) {
                    hasInvalidItem = true
                }
            }
        }
        return Pair(hasInvalidItem, allSelectOrderIDs)
    }

    fun deleteTask() {
        showLoading()
        ThreadDispatcher.concurrentQueue {
            // Reads the selection when the queued job runs, not when deleteTask is called.
            val result = collectChosenItems()
            LogicRouter.asynExecute("院内任务.院内单点.记录.删除任务", mapOf("orderIDs" to result.second), object : ILogicHandler {
                override fun onResponse(it: LogicResult) {
                    if (result.first) {
                        deleteInvalidData.postValue("删除完成")
                    }
                    ThreadDispatcher.mainThread { notifyCancelDeleteEvent() }
                }
            })
        }
    }

    @MainThread
    fun notifyDeleteEvent() {
        ThreadDispatcher.serialQueue {
            itemBundles?.forEach {
                val isSubmitting = it.orderID?.let { id -> SubmitManager.isSubmittingOrWaiting(id) }
                if (false == isSubmitting) {
                    ThreadDispatcher.mainThread {
                        it.updateStatus(1)
                    }
                }
            }
        }
    }

    /**
     * Sets every row to 0, with no check; the delete callbacks call it on the main thread.
     */
    fun notifyCancelDeleteEvent() {
        itemBundles?.forEach { it.updateStatus(0) }
    }

    /**
     * Chosen rows without an orderID do not count.
     */
    fun hasItemChosen(): Boolean {
        itemBundles?.let {
            it.forEach { bundle ->
                if ((bundle.isChosen) && bundle.orderID != null) {
                    return true
                }
            }
        }
        return false
    }

    /**
     * True if any row is finished and has no error text; unlike isItemFinishedAndUnSubmitting, it
     * does not ask SubmitManager.
     */
    fun checkItemReadyToSubmit(): Boolean {
        itemBundles?.forEach {
            if (it.isFinished && it.errorInfo.isNullOrEmpty()) {
                return true
            }
        }
        return false
    }

    /**
     * A null orderID makes isSubmitting null, so such a bundle never qualifies.
     */
    fun isItemFinishedAndUnSubmitting(bundle: YardPoiRecordItemBundle): Boolean {
        val isSubmitting = bundle.orderID?.let { id -> SubmitManager.isSubmittingOrWaiting(id) }
        return bundle.isFinished && TextUtils.isEmpty(bundle.errorInfo) && false == isSubmitting
    }

    fun getAllWaitSubmitItemBundles(): List<YardPoiRecordItemBundle> {
        return itemBundles ?: emptyList()
    }

    fun updateAllItemStatusChosen() {
        // Only eligible rows change to status 2; the rest keep whatever status they had.
        itemBundles?.forEach {
            if (isItemFinishedAndUnSubmitting(it)) {
                it.updateStatus(2)
            }
        }
    }

    fun updateAllItemStatusUnChosen() {
        itemBundles?.forEach {
            if (isItemFinishedAndUnSubmitting(it)) {
                it.updateStatus(1)
            }
        }
    }

    fun queryTaskCount() {
        showLoading()
        // onQueryTaskCountFinish hides the loading whether the request succeeds or fails.
        LogicRouter.asynExecute("院内任务.院内单点.记录.网络请求.获取任务数量", ::onQueryTaskCountFinish)
    }

    fun notifySubmitBatchEvent() {
        // Each row is set to 1 at once, then corrected to 2 on the main thread if SubmitManager
        // reports it submitting or waiting; rows without an id stay at 1.
        itemBundles?.forEach {
            it.updateStatus(1)
            ThreadDispatcher.serialQueue {
                it.orderID?.let { id ->
                    val isSubmitting = SubmitManager.isSubmittingOrWaiting(id)
                    ThreadDispatcher.mainThread {
                        if (isSubmitting) {
                            it.updateStatus(2)
                        } else {
                            it.updateStatus(1)
                        }
                    }
                }
            }
        }
    }

    fun init(uid: String) {
        // Set synchronously, so params built right after init already carry this uid, while
        // mYardPoiCountFromDb arrives later.
        mUID = uid
        ThreadDispatcher.serialQueue {
            mYardPoiCountFromDb = CommunityDatabase.getInstance().individualYardPoiDao.queryTaskCountLiveDataWithUserId(mUID)
        }
    }
}
