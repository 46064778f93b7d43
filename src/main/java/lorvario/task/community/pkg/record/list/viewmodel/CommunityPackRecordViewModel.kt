/*
 * Backs a record screen with three paged lists: items waiting to be submitted, items waiting for
 * audit, and audit results. createFragmentParams gives each list a logic-router route, a row view
 * class and a transformer. Each transformer turns the loaded raw list into Bundle rows. The
 * wait-submit transformer also caches its rows and posts their count. The delete and selection
 * methods work only on that cached list. queryTaskCount fills the other two counts. Call init
 * first, because each Params captures userId when it is built.
 */
package lorvario.task.community.pkg.record.list.viewmodel

import android.app.Application

import androidx.annotation.MainThread
import androidx.lifecycle.MutableLiveData

import com.autonavi.collection.recyclerview.recyclerview.fragment.view.RecyclerViewFragment
import com.autonavi.collection.recyclerview.recyclerview.fragment.viewmodel.RecyclerViewModel
import com.autonavi.floor.android.extention.GGCLiveData
import com.autonavi.floor.android.modules.mvvm.viewmodel.BaseViewModel
import com.autonavi.gxdtaojin.toolbox.utils.TypeUtils
import com.prinefen.router.logic.ILogicHandler
import com.prinefen.router.logic.LogicResult
import com.prinefen.router.logic.LogicRouter
import com.prinefen.thread.dispatcher.ThreadDispatcher

import java.util.LinkedList

import lorvario.task.community.CommunityModule
import lorvario.task.community.pkg.record.list.model.entity.QueryTaskCountResponse
import lorvario.task.community.pkg.record.list.model.entity.RecordListResponse
import lorvario.task.community.pkg.record.list.model.entity.WaitSubmitModel
import lorvario.task.community.pkg.record.list.view.bundle.Bundle
import lorvario.task.community.pkg.record.list.view.bundle.FragmentParamWrapper
import lorvario.task.community.pkg.record.list.view.recyclerview.AuditResultItemView
import lorvario.task.community.pkg.record.list.view.recyclerview.WaitAuditItemView
import lorvario.task.community.pkg.record.list.view.recyclerview.WaitSubmitItemView
import lorvario.task.community.pkg.submit.CommunityPackSubmitManager

class CommunityPackRecordViewModel(application: Application) : BaseViewModel(application) {
    /**
     * Stays null until init runs. Each Params copies it into its logic map at creation, so calling
     * init later does not change Params that already exist.
     */
    private var userId: String? = null
    /**
     * Rows from the most recent wait-submit load, replaced as a whole on each transform. While
     * this is null, the selection and delete helpers find nothing to act on.
     */
    private var waitSubmitBundles: List<Bundle>? = null

    /**
     * Lazy, so each transformer is built once and the same instance is reused by every
     * createFragmentParams call.
     */
    private val waitSubmitTransformer by lazy {
        createWaitSubmitTransformer()
    }

    private val waitAuditTransformer by lazy {
        createWaitAuditTransformer()
    }

    private val auditResultTransformer by lazy {
        createAuditResultTransformer()
    }

    /**
     * Counts are set with postValue, so they can be updated from whatever thread runs a
     * transformer or router callback.
     */
    val waitSubmitCount = GGCLiveData<Int>()
    val waitAuditCount = GGCLiveData<Int>()
    val auditResultCount = GGCLiveData<Int>()
    val deleteData = MutableLiveData<String>()

    private fun createWaitSubmitTransformer(): RecyclerViewModel.IRecyclerTransformer<Bundle> {
        return object : RecyclerViewModel.IRecyclerTransformer<Bundle> {
            override fun transform(
                recyclerViewModel: RecyclerViewModel<Bundle>, data: Any
            ): LinkedList<Bundle> {
                // The cast only checks that data is a List. A non-List throws ClassCastException
                // here, while a wrong element type fails only when the loop reads that element.
                val listData = data as List<WaitSubmitModel>
                val queryBundles = LinkedList<Bundle>()
                for (model in listData) {
                    queryBundles.add(toWaitSubmitBundle(model))
                }
                // This count is simply the number of rows, so three models post 3. The other two
                // counts come from queryTaskCount instead.
                waitSubmitCount.postValue(queryBundles.size)
                // The delete and selection helpers later read this snapshot, so the row objects
                // they mark are the ones shown in the list.
                waitSubmitBundles = queryBundles
                return queryBundles
            }
        }
    }

    private fun createWaitAuditTransformer(): RecyclerViewModel.IRecyclerTransformer<Bundle> {
        return object : RecyclerViewModel.IRecyclerTransformer<Bundle> {
            override fun transform(
                recyclerViewModel: RecyclerViewModel<Bundle>, data: Any
            ): LinkedList<Bundle> {
                // This is the same unchecked list cast as in the wait-submit transformer, applied
                // to network records.
                val listData = data as List<RecordListResponse.Data>
                val queryBundles = LinkedList<Bundle>()
                for (data1 in listData) {
                    queryBundles.add(toWaitAuditBundle(data1))
                }
                return queryBundles
            }
        }
    }

    private fun createAuditResultTransformer(): RecyclerViewModel.IRecyclerTransformer<Bundle> {
        return object : RecyclerViewModel.IRecyclerTransformer<Bundle> {
            override fun transform(
                recyclerViewModel: RecyclerViewModel<Bundle>, data: Any
            ): LinkedList<Bundle> {
                val listData = data as List<RecordListResponse.Data>
                val queryBundles = LinkedList<Bundle>()
                for (data1 in listData) {
                    queryBundles.add(toAuditResultBundle(data1))
                }
                return queryBundles
            }
        }
    }

    private fun createWaitSubmitParams(): RecyclerViewFragment.Params<WaitSubmitItemView, Bundle> {
        return RecyclerViewFragment.Params(
            WaitSubmitItemView::class.java,
            "院内任务.院内包.记录.获取待提交数据",
            waitSubmitTransformer
        ).apply {
            autoStartLoad = true
            // If init was never called, "uid" is mapped to null here.
            extraParamsForLogic = mapOf("uid" to userId)
        }
    }

    private fun createWaitAuditParams(): RecyclerViewFragment.Params<WaitAuditItemView, Bundle> {
        return RecyclerViewFragment.Params(
            WaitAuditItemView::class.java,
            "院内任务.院内包.记录.网络请求.获取用户的待审核任务",
            waitAuditTransformer
        ).apply {
            autoStartLoad = true
            extraParamsForLogic = mapOf("uid" to userId)
            // Paging for this list starts at 1 rather than at the Params default.
            firstPageIndex = 1
        }
    }

    private fun createAuditResultParams(): RecyclerViewFragment.Params<AuditResultItemView, Bundle> {
        return RecyclerViewFragment.Params(
            AuditResultItemView::class.java,
            "院内任务.院内包.记录.网络请求.获取用户的审核结果任务",
            auditResultTransformer
        ).apply {
            autoStartLoad = true
            extraParamsForLogic = mapOf("uid" to userId)
            firstPageIndex = 1
        }
    }

    /**
     * Each call builds new Params objects, but they share the lazily created transformers.
     */
    fun createFragmentParams(): FragmentParamWrapper {
        return FragmentParamWrapper(
            createWaitSubmitParams(),
            createWaitAuditParams(),
            createAuditResultParams()
        )
    }

    fun init(uid: String) {
        userId = uid
    }

    /**
     * The request carries no parameters, and its result is handled by onQueryTaskCountFinish.
     */
    fun queryTaskCount() {
        LogicRouter.asynExecute(
            "院内任务.院内包.记录.网络请求.获取任务数量",
            ::onQueryTaskCountFinish
        )
    }

    private fun onQueryTaskCountFinish(result: LogicResult) {
        // On failure nothing is posted, so the counts keep their previous values.
        if (result.isFailure) {
            return
        }
        // A safe cast, so null data or data of another type posts nothing.
        val data = result.data as? QueryTaskCountResponse.Data
        if (data != null) {
            waitAuditCount.postValue(data.todoNum)
            auditResultCount.postValue(data.doneNum)
            // TaskCountUpdater runs on a background queue, so the module update does not happen on
            // the router callback thread.
            ThreadDispatcher.concurrentQueue(TaskCountUpdater(data))
        }
    }

    /**
     * Loading is shown on the caller's thread. The chosen IDs are collected later, when the
     * runnable runs, from whatever waitSubmitBundles holds at that moment.
     */
    fun deleteTask() {
        showLoading()
        ThreadDispatcher.concurrentQueue(object : Runnable {
            override fun run() {
                LogicRouter.asynExecute(
                    "院内任务.院内包.记录.删除任务",
                    mapOf("orderIDs" to collectChosenOrderIds()),
                    object : ILogicHandler {
                        override fun onResponse(it: LogicResult) {
                            // This runs for every response, whether it failed or not. The loading
                            // state always ends, and the same message is posted either way.
                            hideLoading()
                            deleteData.postValue("删除完成")
                        }
                    }
                )
            }
        })
    }

    fun deleteCurrentTask(orderId: String?) {
        // Null or empty IDs return before showLoading, so no loading state is left open.
        if (orderId.isNullOrEmpty()) {
            return
        }
        showLoading()
        ThreadDispatcher.concurrentQueue(object : Runnable {
            override fun run() {
                // The single ID is wrapped in a list so that the "orderIDs" parameter has the same
                // shape as in deleteTask.
                val orderIds = LinkedList<String>()
                orderIds.add(orderId)
                LogicRouter.asynExecute(
                    "院内任务.院内包.记录.删除任务",
                    mapOf("orderIDs" to orderIds),
                    object : ILogicHandler {
                        override fun onResponse(it: LogicResult) {
                            hideLoading()
                            deleteData.postValue("删除完成")
                        }
                    }
                )
            }
        })
    }

    /**
     * Keeps only rows that are chosen and have a non-null orderID, in list order. For example,
     * chosen "a", chosen with a null ID, and unchosen "c" give ["a"].
     */
    private fun collectChosenOrderIds(): List<String> {
        val orderIds = LinkedList<String>()
        waitSubmitBundles?.let { bundles ->
            for (bundle in bundles) {
                if (bundle.isChosen() && bundle.orderID != null) {
                    orderIds.add(bundle.orderID ?: throw NullPointerException())
                }
            }
        }
        return orderIds
    }

    /**
     * Uses the same filter as collectChosenOrderIds, so on the same snapshot this returns true
     * exactly when that list would be non-empty.
     */
    fun hasItemChosen(): Boolean {
        waitSubmitBundles?.let { bundles ->
            for (bundle in bundles) {
                if (bundle.isChosen() && bundle.orderID != null) {
                    return true
                }
            }
        }
        return false
    }

    /**
     * Only rows that CommunityPackSubmitManager reports as neither queued nor submitting are set
     * to status 1. The other rows keep their current status.
     */
    @MainThread
    fun notifyDeleteEvent() {
        waitSubmitBundles?.let { bundles ->
            for (bundle in bundles) {
                if (!CommunityPackSubmitManager.getInstance().isPackageInQueueOrSubmitting(bundle.orderID)) {
                    bundle.updateStatus(1)
                }
            }
        }
    }

    /**
     * Resets every row to 0, including the rows that notifyDeleteEvent skipped.
     */
    fun notifyCancelDeleteEvent() {
        waitSubmitBundles?.let { bundles ->
            for (bundle in bundles) {
                bundle.updateStatus(0)
            }
        }
    }

    /**
     * A null price becomes 0.0. The fourth argument is fixed at 0.0 in all three mappers.
     */
    private fun toWaitSubmitBundle(model: WaitSubmitModel): Bundle {
        return Bundle(
            model.orderID(),
            model.name(),
            toDoubleOrZero(model.price()),
            0.0,
            model.totalCount,
            model.finishCount,
            TypeUtils.isTrue(model.database?.isMarkCannotEnter),
            model.timeTips(),
            // Network status tips take precedence over the missing local data tip
            when {
                // A null network or a null status fails both status checks, so the case falls
                // through to the database check. If database is also present, the tip is null.
                model.network?.status.let { it != null && it == -1 } -> "过期任务无法提交，请手动删除"
                model.network?.status.let { it != null && it == -2 } -> "任务数据异常"
                model.database == null -> "本地数据丢失，请手动删除"
                else -> null
            },
            isNecessaryFinish = model.isNecessaryFinish
        )
    }

    /**
     * Total is submitted plus event count, and finished is submitted count. For example, 4
     * submitted and 2 events give total 6 and finished 4. Only eventStatus 1 maps to true; null or
     * any other value gives false.
     */
    private fun toWaitAuditBundle(model: RecordListResponse.Data): Bundle {
        return model.run {
            return@run Bundle(
                orderID,
                name,
                money,
                0.0,
                toIntOrZero(submitTaskCount) + toIntOrZero(eventTaskCount),
                toIntOrZero(submitTaskCount),
                eventStatus?.let { it == 1 } ?: false,
                timeTips,
                null
            )
        }
    }

    /**
     * The field mapping is identical to toWaitAuditBundle and differs only in which list uses it.
     */
    private fun toAuditResultBundle(model: RecordListResponse.Data): Bundle {
        return model.run {
            return@run Bundle(
                orderID,
                name,
                money,
                0.0,
                toIntOrZero(submitTaskCount) + toIntOrZero(eventTaskCount),
                toIntOrZero(submitTaskCount),
                eventStatus?.let { it == 1 } ?: false,
                timeTips,
                null
            )
        }
    }

    /**
     * Treats a missing count as 0 so the totals above can be summed without null checks.
     */
    private fun toIntOrZero(value: Int?): Int {
        return value ?: 0
    }

    /**
     * Treats a missing price as 0.0 so the Bundle always gets a number.
     */
    private fun toDoubleOrZero(value: Double?): Double {
        return value ?: 0.0
    }

    /**
     * This is a nested class rather than an inner one, so it holds only the response data and
     * keeps no reference to the view model.
     */
    class TaskCountUpdater(private val data: QueryTaskCountResponse.Data) : Runnable {
        override fun run() {
            CommunityModule.onTaskCountUpdate(data.todoNum, data.doneNum)
        }
    }
}
