/*
 * Feeds a three-tab record screen: wait-submit, wait-audit and audit result. Each tab gets
 * fragment params that pair an item view class and a request string with a lazily built Loader,
 * which turns raw list data into Bundle rows. The wait-submit loader also refreshes
 * LocalRegionPackCache, posts the row count and keeps the rows in `bundles`, which the selection,
 * local-missing and delete-all methods later read and mutate. Task counts arrive through
 * requestRecordCount and onCountResult, and deletes show loading, run on ThreadDispatcher2 and end
 * with hideLoading and a toast. setUserUid has to run before the build methods, which copy userUid
 * into their params.
 */
package lorvario.task.region.record.viewmodel

import android.app.Application
import androidx.annotation.MainThread
import androidx.lifecycle.MutableLiveData
import com.alsavio.basic.base.recyclerviewfragment.view.RecyclerViewFragment
import com.alsavio.basic.base.recyclerviewfragment.viewmodel.RecyclerViewModel
import com.alsavio.basic.modules.GGCLiveData
import com.alsavio.basic.modules.mvvm.viewmodel.BaseViewModel
import java.util.LinkedList
import kotlin.Lazy
import lorvario.task.region.RegionCommunityModule
import lorvario.task.region.record.model.entity.QueryTaskCountResponse
import lorvario.task.region.record.model.entity.WaitSubmitModel
import lorvario.task.region.record.view.bundle.Bundle
import lorvario.task.region.record.view.bundle.FragmentParamWrapper
import lorvario.task.region.record.view.recyclerview.AuditResultItemView
import lorvario.task.region.record.view.recyclerview.WaitAuditItemView
import lorvario.task.region.record.view.recyclerview.WaitSubmitItemView
import unnamed.ApiResponse4
import unnamed.BusinessTrackLogger
import unnamed.LocalRegionPackCache
import com.prinefen.router.logic.LogicRouter
import com.prinefen.router.logic.LogicResult
import unnamed.StringNumberUtils
import unnamed.ThreadDispatcher2

/**
 * LiveData here is updated only through postValue, so the loaders and LogicRouter callbacks may
 * post from any thread.
 */
class RegionPackRecordViewModel(application: Application) : BaseViewModel(application) {
    /** 用户Id */
    private var userUid: String? = null

    /** 缓存page1 中的bundles */
    private var bundles: List<Bundle>? = null

    /** 获取tab page1 的数据变化 */
    private val waitSubmitTransformer: Lazy<RecyclerViewModel.Loader<Bundle>> =
        lazy { this.createWaitSubmitTransformer() }

    /**
     * Each loader is built on the first call to its getter, and that same instance is returned
     * afterwards for the life of the view model.
     */
    private val waitAuditTransformer: Lazy<RecyclerViewModel.Loader<Bundle>> =
        lazy { this.createWaitAuditTransformer() }

    private val auditResultTransformer: Lazy<RecyclerViewModel.Loader<Bundle>> =
        lazy { this.createAuditResultTransformer() }

    /** 待提交任务总数监听 */
    private var totalCount: GGCLiveData<Int> = GGCLiveData()

    /** 待提交任务总数监听 */
    private var waitSubmitCount: GGCLiveData<Int> = GGCLiveData()

    /** 审核中任务总数监听 */
    private var auditingCount: GGCLiveData<Int> = GGCLiveData()

    /** 审核完成任务总数监听 */
    private var auditResultCount: GGCLiveData<Int> = GGCLiveData()

    /**
     * Receives the same completion text after every delete callback, and getToastMessage hands it
     * out as mutable.
     */
    private val toastMessage: MutableLiveData<String> = MutableLiveData()


    /** 获取待提交的数据 */
    private fun transformWaitSubmit(recyclerViewModel: RecyclerViewModel<*>, srcData: Any): List<Bundle> {
        // Unchecked cast: a non-list srcData throws here, while a list with other element types
        // throws only when an element is read as WaitSubmitModel in the loop.
        var data = srcData as List<WaitSubmitModel>
        // Models with a null database add no id to the cache, so the cache holds ids only for rows
        // that still have local data.
        LocalRegionPackCache.getInstance().update(data.mapNotNull { it.database?.pkgOrderID })
        var bundles = LinkedList<Bundle>()
        for (model in data) {
            var bundle = toWaitSubmitBundle(model)
            bundles.add(bundle)
        }
        // Counts every row, including rows whose remark marks them as lost or expired.
        totalCount.postValue(bundles.size)
        // Replaced wholesale on each load; until the first load it is null, and the selection
        // methods then return false, an empty list or nothing.
        this.bundles = bundles
        return bundles
    }

    /** 获取待审核的数据 */
    private fun transformWaitAudit(recyclerViewModel: RecyclerViewModel<*>, srcData: Any): List<Bundle> {
        // Unlike the wait-submit path, nothing is cached or counted here, so `bundles` and
        // totalCount keep the wait-submit state.
        var data = srcData as List<ApiResponse4.DataItem>
        var bundles = LinkedList<Bundle>()
        for (model in data) {
            var bundle = toWaitAuditBundle(model)
            bundles.add(bundle)
        }
        return bundles
    }

    /**
     * Same shape as transformWaitAudit, but rows come from mapAuditResult.
     */
    private fun transformAuditResult(recyclerViewModel: RecyclerViewModel<*>, srcData: Any): List<Bundle> {
        var data = srcData as List<ApiResponse4.DataItem>
        var bundles = LinkedList<Bundle>()
        for (model in data) {
            var bundle = mapAuditResult(model)
            bundles.add(bundle)
        }
        return bundles
    }

    /** 获取个人任务的总量 */
    private fun onCountResult(result: LogicResult?) {
        // A null result ends the method with all three counts unchanged.
        if (result == null) {
            return
        }
        // A result whose data is not a QueryTaskCountResponse is dropped, and no count is posted.
        var countData = result.data as? QueryTaskCountResponse ?: return
        // take_count feeds waitSubmitCount, submit_count feeds auditingCount and audited_count
        // feeds auditResultCount.
        waitSubmitCount.postValue(countData.take_count)
        auditingCount.postValue(countData.submit_count)
        auditResultCount.postValue(countData.audited_count)
        // The counts are posted before the module is notified. The notification runs through
        // ThreadDispatcher2.runConcurrent, off the calling thread.
        ThreadDispatcher2.runConcurrent {
            // The module receives only the wait-submit and audited counts, not submit_count.
            RegionCommunityModule.dispatchRegionUpdated(countData.take_count, countData.audited_count)
        }
    }

    /**
     * The remark holds one error: a missing local package wins, because expiry is checked only
     * when database is non-null.
     */
    private fun toWaitSubmitBundle(model: WaitSubmitModel): Bundle {
        var error: String? = null
        // Expiry uses whole seconds with a strict less-than. At 1,700,000,000,500 ms the current
        // second is 1,700,000,000, so a package expiring at 1,699,999,999 is expired and one at
        // 1,700,000,000 is not.
        var regionPackage = model.database
        /* 本地没有对应的区域包 */
        if (regionPackage == null) {
            error = "本地数据丢失，请手动删除"
        }else if (regionPackage.expireTimeSeconds < System.currentTimeMillis() / 1000) {
            /* 任务过期 */
            error = "过期任务无法提交"
        }

        // buildingName holds orderID(), and the selection and delete code later treats that field
        // as the order id.
        return Bundle(
            buildingName = model.orderID(),
            address = model.network?.areaName,
            regionId = model.name(),
            estimatedIncome = model.price(),
            shopCount = model.totalCount, // 采集的点位数量
            pendingCount = model.finishCount, // 已完成的点位数量
            detail = model.timeTips(),
            remark = error,
            totalCount = model.submitThreshold,
            enabled = model.isCompletedTask,
            sortOrder = model.pictureCount
        )
    }

    /**
     * Null picNum or passNum become 0 through unboxInt, and picNum fills both photoCount and
     * totalCount.
     */
    private fun toWaitAuditBundle(model: ApiResponse4.DataItem): Bundle {
        return Bundle(
            buildingName = model.buildingId,
            address = model.areaName,
            estimatedIncome = model.money,
            photoCount = model.picNum.unboxInt(), // 采集的图片数量
            quantity = model.passNum.unboxInt(), // 审核通过的点位数量
            detail = "model.timeTips",
            remark = null,
            totalCount = model.picNum.unboxInt(),
            submitTime = model.submitTime
        )
    }

    /**
     * Differs from the wait-audit row by taking pMoney instead of money and by adding the new and
     * updated shop counts and auditStatus.
     */
    private fun mapAuditResult(model: ApiResponse4.DataItem): Bundle {
        return Bundle(
            buildingName = model.buildingId,
            address = model.areaName,
            estimatedIncome = model.pMoney,
            photoCount = model.picNum.unboxInt(), // 采集的图片数量
            quantity = model.passNum.unboxInt(), // 审核通过的点位数量
            detail = "model.timeTips",
            remark = null,
            totalCount = model.picNum.unboxInt(),
            newShopCount = model.addPoiNum.unboxInt(),
            updatedShopCount = model.updatePoiNum.unboxInt(),
            auditStatus = model.auditResult,
            submitTime = model.submitTime,
        )
    }

    /** 创建三个view 和对应的数据转换器 */
    fun createPagerConfig(): FragmentParamWrapper {
        // FragmentParamWrapper takes the tabs by position: wait-submit, then wait-audit, then audit result.
        var pageWaitSubmitParams = buildWaitSubmitFragment()
        var pageWaitAuditParams = buildWaitAuditFragment()
        var auditResultParams = buildAuditResultFragment()
        return FragmentParamWrapper(pageWaitSubmitParams, pageWaitAuditParams, auditResultParams)
    }

    /**
     * 创建待提交的tab页
     */
    fun buildWaitSubmitFragment(): RecyclerViewFragment.Params<WaitSubmitItemView, Bundle> {
        // Reuses the cached loader, so building the params again does not create a second
        // transformer.
        var transformer = getWaitSubmitTransformer()
        var params = RecyclerViewFragment.Params(
            WaitSubmitItemView::class.java,
            "区域包任务.记录.获取待提交数据",
            transformer)
        params.showLoading = true
        // The uid is read once here: if setUserUid has not run yet, "uid" maps to null, and a
        // later setUserUid does not change params already built.
        params.extraParams = mapOf<Any, Any?>(
            "uid" to userUid
        )
        return params
    }

    /**
     * 创建待审核的tab页
     */
    fun buildWaitAuditFragment(): RecyclerViewFragment.Params<WaitAuditItemView, Bundle> {
        var transformer = getWaitAuditTransformer()
        var params = RecyclerViewFragment.Params(
            WaitAuditItemView::class.java,
            "区域包任务.记录.网络请求.获取用户的待审核任务",
            transformer)
        params.showLoading = true
        params.extraParams = mapOf<Any, Any?>(
            "uid" to userUid
        )
        // Set to 1 on the wait-audit and audit-result tabs only, and the wait-submit tab keeps the
        // Params default.
        params.resId = 1
        return params
    }

    /**
     * 创建审核结果的tab页
     */
    fun buildAuditResultFragment(): RecyclerViewFragment.Params<AuditResultItemView, Bundle> {
        var transformer = getAuditResultTransformer()
        var params = RecyclerViewFragment.Params(
            AuditResultItemView::class.java,
            "区域包任务.记录.网络请求.获取用户的审核结果任务",
            transformer)
        params.showLoading = true
        params.extraParams = mapOf<Any, Any?>(
            "uid" to userUid
        )
        params.resId = 1
        return params
    }

    /**
     * Must run before the build methods, since each copies the uid into its extraParams at build
     * time.
     */
    fun setUserUid(userUid: String) {
        this.userUid = userUid
    }

    fun getWaitSubmitCount(): GGCLiveData<Int> {
        return waitSubmitCount
    }

    fun getWaitSubmitTransformer(): RecyclerViewModel.Loader<Bundle> {
        return waitSubmitTransformer.value
    }

    fun getWaitAuditTransformer(): RecyclerViewModel.Loader<Bundle> {
        return waitAuditTransformer.value
    }

    fun getAuditResultTransformer(): RecyclerViewModel.Loader<Bundle> {
        return auditResultTransformer.value
    }

    fun getTotalCount(): GGCLiveData<Int> {
        return totalCount
    }

    fun getAuditingCount(): GGCLiveData<Int> {
        return auditingCount
    }

    fun getAuditResultCount(): GGCLiveData<Int> {
        return auditResultCount
    }

    /**
     * 获取首页记录的数量
     */
    fun requestRecordCount() {
        var api = "区域包任务.记录.网络请求.获取任务数量"
        // The callback's result goes straight to onCountResult, so a null result leaves every
        // count as it was.
        LogicRouter.asynExecute(api, null) {
            onCountResult(it)
        }
    }

    /** 获取待提交任务的list */
    fun createWaitSubmitTransformer(): RecyclerViewModel.Loader<Bundle> {
        // Calling this directly yields a new Loader rather than the cached one, though both write
        // the same `bundles` and totalCount.
        return RecyclerViewModel.Loader { model, data -> transformWaitSubmit(model, data) }
    }

    /** 获取待审核任务的list */
    fun createWaitAuditTransformer(): RecyclerViewModel.Loader<Bundle> {
        return RecyclerViewModel.Loader { model, data -> transformWaitAudit(model, data) }
    }

    private fun createAuditResultTransformer(): RecyclerViewModel.Loader<Bundle> {
        return RecyclerViewModel.Loader { model, data -> transformAuditResult(model, data) }
    }

    /**
     * 是否有选择的
     */
    fun hasSelectedOrders(): Boolean {
        // A row counts as selected when isPassed is true and buildingName is non-null. For
        // example, rows (passed, null name) and (not passed, "A") give false.
        var bundles = this.bundles ?: return false
        for (bundle in bundles) {
            if (!bundle.isPassed) {
                continue
            }
            if (bundle.buildingName == null) {
                continue
            }
            return true
        }
        return false
    }

    /**
     * 获取带删除的订单信息
     */
    fun getSelectedOrderIds(): List<String> {
        // Same filter as hasSelectedOrders, so this list is non-empty exactly when that method
        // returns true. Ids keep the row order.
        val orderIds : MutableList<String> = LinkedList()
        val bundles = this.bundles ?: return orderIds
        for (bundle in bundles) {
            if (!bundle.isPassed) {
                continue
            }
            val buildingName = bundle.buildingName ?: continue
            orderIds.add(buildingName)
        }
        return orderIds
    }

    /** 清空选择的 */
    fun clearSelection() {
        val bundles = this.bundles ?: return
        for (bundle in bundles) {
            // Writes status 0 to every row, whereas markLocalMissing writes 1.
            bundle.updateStatus(0)
        }
    }

    fun deleteOrder(orderId: String?) {
        if (orderId == null) {
            return
        }
        // A null or empty id returns before logging or showLoading, so no loading state is left
        // open.
        if (orderId.isEmpty()) {
            return
        }
        // Logging and showLoading run on the calling thread, and only the request moves to
        // ThreadDispatcher2.
        BusinessTrackLogger.logRegionTaskDelete(orderId)
        showLoading()
        ThreadDispatcher2.runConcurrent {
            deleteOrderRequest(orderId)
        }
    }

    fun deleteAllOrders() {
        // The selected ids are read inside the background task, not at call time, so the selection
        // as it stands when the task runs is what gets deleted.
        showLoading()
        ThreadDispatcher2.runConcurrent {
            deleteAllOrdersRequest()
        }
    }

    /**
     * 标记本地数据已丢失的任务
     */
    @MainThread
    fun markLocalMissing() {
        // Rows whose buildingName is absent from the cache get status 1. Rows still cached are
        // left alone and keep any earlier status, and a null `bundles` makes this a no-op.
        val bundles = this.bundles
        for (bundle in bundles.orEmpty()) {
            if (!LocalRegionPackCache.getInstance().hasPack(bundle.buildingName)) {
                bundle.updateStatus(1)
            }
        }
    }

    fun getToastMessage(): MutableLiveData<String> {
        return toastMessage
    }

    private fun deleteOrderRequest(orderId: String) {
        var orderIds = LinkedList<String>()
        orderIds.add(orderId)
        LogicRouter.asynExecute(
            "区域包任务.记录.删除任务",
            mapOf( "orderIDs" to orderIds)) {
            // The result is not inspected, so loading is hidden and the same toast is posted
            // whatever the request returned.
            hideLoading()
            toastMessage.postValue("删除完成")
        }
    }

    private fun deleteAllOrdersRequest() {
        // Read on the dispatcher thread, and the log gets all ids as one comma-joined string.
        var orderIds = getSelectedOrderIds()
        BusinessTrackLogger.logRegionTaskDelete(StringNumberUtils.joinWithComma(orderIds))
        LogicRouter.asynExecute(
            "区域包任务.记录.删除任务",
            mapOf( "orderIDs" to orderIds)) {
            hideLoading()
            toastMessage.postValue("删除完成")
        }
    }

    fun Double?.unboxDouble(): Double {
        return this ?: 0.0
    }

    /**
     * Turns a null count into 0 so the row builders never pass null counts into Bundle.
     */
    fun Int?.unboxInt(): Int {
        return this ?: 0
    }
}
