/*
 * Loads a package task's details and then claims it. queryTaskDetail hands the router's reply to a
 * worker thread, which splits out the "yard_package" entry as pkgSubtask, keeps the full list in
 * subtaskList, and publishes the header, point bundles, title and obtain-button state through
 * LiveData. obtainTask sends productId and the location, and handleObtainResult then runs a
 * Workflow that pairs the claimed subtasks with the stored details, builds a CommunityPack and
 * saves both to the database. init must run first, and details must load before claiming, since
 * the claim path reads pkgSubtask and subtaskList.
 */
package lorvario.task.community.pkg.obtain.viewmodel

import android.app.Application

import androidx.annotation.MainThread
import androidx.annotation.WorkerThread
import androidx.lifecycle.MutableLiveData

import com.amap.api.maps.model.LatLng
import com.autonavi.floor.android.extention.SingleLiveEvent
import com.autonavi.floor.android.kotlin.extension.isNullOrFalse
import com.autonavi.floor.android.modules.kassadin.getCurrentActivity
import com.autonavi.floor.android.modules.mvvm.viewmodel.BaseViewModel
import com.prinefen.router.logic.ILogicHandler
import com.prinefen.router.logic.LogicResult
import com.prinefen.router.logic.LogicRouter
import com.prinefen.thread.dispatcher.ThreadDispatcher
import com.prinefen.thread.workflow.IAction
import com.prinefen.thread.workflow.Workflow

import java.util.LinkedList

import lorvario.task.community.CommunityModule
import lorvario.task.community.IExamineAction
import lorvario.task.community.base.network.GsonUtils
import lorvario.task.community.pkg.base.ui.bundle.HeaderBundle
import lorvario.task.community.pkg.obtain.model.entity.ObtainTaskResponse
import lorvario.task.community.pkg.obtain.model.entity.QueryTaskDetailResponse
import lorvario.task.community.pkg.obtain.view.bundle.PoiBundle
import lorvario.taskdb.database.CommunityDatabase
import lorvario.taskdb.database.entity.CommunityPack
import lorvario.taskdb.database.entity.SinglePoi

class ObtainTaskViewModel(application: Application) : BaseViewModel(application) {

    private val headerBundle = MutableLiveData<HeaderBundle>()
    /**
     * Full detail list, including the package entry; buildPois looks details up here by productId.
     */
    private val subtaskList = MutableLiveData<List<QueryTaskDetailResponse.Data.Subtasks>>()
    val poiBundles = MutableLiveData<List<PoiBundle>>()
    val onObtainSuccess = SingleLiveEvent<Void>()
    val onQueryDetailFailed = SingleLiveEvent<Void>()
    private var uid: String? = null
    private var productId: String? = null
    val titleName = MutableLiveData<String>()
    /**
     * First is whether claiming is allowed; second is the tip text shown when it is not, or empty.
     */
    val enableToObtain = MutableLiveData<Pair<Boolean, String>>()

    /**
     * Null until details load, or when they contain no package entry; handleObtainResult stops
     * with an error while it is null.
     */
    private var pkgSubtask: QueryTaskDetailResponse.Data.Subtasks? = null
    var pkgOrderID: String? = null
    private val examineAction: IExamineAction = CommunityModule.getExamineAction()

    fun getHeaderViewBundle(): MutableLiveData<HeaderBundle> {
        return headerBundle
    }

    /**
     * Each point starts with status 0, is necessary only when yardPointType is 1, and keeps its
     * material serialized as JSON in referenceIconUrl.
     */
    private fun buildPoi(pkgOrderId: String, poiOrderId: String, detail: QueryTaskDetailResponse.Data.Subtasks): SinglePoi {
        val poi = SinglePoi()
        poi.pkgOrderID = pkgOrderId
        poi.orderID = poiOrderId
        poi.uid = uid
        poi.lat = detail.lat
        poi.lng = detail.lng
        poi.name = detail.name
        poi.status = 0
        poi.necessary = detail.yardPointType == 1
        poi.label = detail.category
        poi.address = detail.address
        poi.price = detail.price
        poi.referenceIconUrl = GsonUtils.toJson(detail.material)
        // Without a shooting guide the sample fields are left unset.
        if (detail.shootGuide == null) return poi
        val (sampleUrls, sampleTexts) = buildSamples(detail)
        poi.sampleUrls = sampleUrls
        poi.sampleTexts = sampleTexts
        return poi
    }

    // Matches every obtained subtask with its detail by productId; null if any detail is missing
    private fun buildPois(pkgOrderId: String,
                          obtains: List<ObtainTaskResponse.Data.Subtasks>?,
                          remote: List<QueryTaskDetailResponse.Data.Subtasks>?): List<SinglePoi>? {
        // A null list on either side fails the whole claim with one hint.
        return if (obtains == null || remote == null) {
            postOnceHintMsg("[9205]领取任务失败了 T_T ")
            null
        } else {
            val list = LinkedList<SinglePoi>()
            obtains.forEach { item ->
                val itemDetail = remote.firstOrNull { it.productId == item.productId }
                if (itemDetail == null) {
                    postOnceHintMsg("[0511]详情接口与领取接口的数据不一致")
                    // This returns from buildPois itself, not just the lambda, so any points
                    // already built are dropped.
                    return null
                } else {
                    list.add(buildPoi(pkgOrderId, item.orderId, itemDetail))
                }
            }
            list
        }
    }

    /**
     * With price 12.5, expireDay 3 and subPoiCount 4, the title reads "预计12.50元" and the profile
     * gives 3 days, a fixed 1 for the first count and 3 for the second; the hint is the first
     * guide's description and may be null.
     */
    private fun buildHeader(pkg: QueryTaskDetailResponse.Data.Subtasks?, subPoiCount: Int): HeaderBundle {
        return if (pkg == null) HeaderBundle("未知", "未知", "未知", isChecked = false, isCheckBoxVisible = false)
        else {
            val title = String.format("预计%.2f元", pkg.price)
            val profileText = String.format("限%d天，院门名称%d条，院内地点%d条", pkg.expireDay, 1, subPoiCount - 1)
            val hintText = pkg.shootGuide?.firstOrNull()?.desc
            HeaderBundle(title, profileText, hintText, isChecked = false, isCheckBoxVisible = false)
        }
    }

    /**
     * pois is the previous workflow step's output, so a null from buildPois lands here and yields
     * null; pkgSubtask was checked non-null before the workflow began.
     */
    private fun buildPack(pkgOrderId: String, expireTime: Long, discount: Double, pois: Any?): Pair<CommunityPack, List<SinglePoi>>? {
        return if (pois !is List<*>) {
            null
        } else {
            val pack = CommunityPack()
            pack.name = pkgSubtask!!.name
            pack.orderID = pkgOrderId
            pack.price = pkgSubtask!!.price
            // Tips are the package's guide descriptions as a JSON array.
            pack.tips = buildSamples(pkgSubtask!!).second
            pack.expireTimeMills = expireTime
            pack.expireDay = pkgSubtask!!.expireDay
            pack.uid = uid
            pack.cannotFindDiscount = discount
            pack to (pois as List<SinglePoi>)
        }
    }

    // Serializes the shooting guide's urls and descriptions into two JSON arrays
    private fun buildSamples(detail: QueryTaskDetailResponse.Data.Subtasks): Pair<String, String> {
        // Null urls or descriptions are kept in place, so both arrays line up index by index; two
        // guide entries give two elements in each.
        val urls = LinkedList<String?>()
        val texts = LinkedList<String?>()
        detail.shootGuide?.forEach {
            urls.add(it.url)
            texts.add(it.desc)
        }
        return (GsonUtils.toJson(urls)!! to GsonUtils.toJson(texts)!!)
    }

    private fun toPoiBundles(models: List<QueryTaskDetailResponse.Data.Subtasks>?): List<PoiBundle> {
        // A null list gives an empty result.
        return LinkedList<PoiBundle>().apply {
            models?.forEach {
                toPoiBundle(it)?.let { poi -> add(poi) }
            }
        }
    }

    private fun findYardPackage(tasks: List<QueryTaskDetailResponse.Data.Subtasks>?): QueryTaskDetailResponse.Data.Subtasks? {
        return tasks?.firstOrNull { it.productType == "yard_package" }
    }

    /**
     * Anything but a Pair, such as a null from buildPack, writes nothing and returns false;
     * otherwise the pack and its points are inserted in one DAO call.
     */
    private fun saveToDatabase(pkgWithPois: Any?): Boolean {
        return if (pkgWithPois !is Pair<*, *>) {
            false
        } else {
            val pkg = pkgWithPois.first as CommunityPack
            val pois = pkgWithPois.second as SinglePois
            CommunityDatabase.getInstance().getCommunityDao().insert(pkg, pois)
            true
        }
    }

    private fun toPoiBundle(model: QueryTaskDetailResponse.Data.Subtasks?): PoiBundle? {
        return if (model == null) null
        else PoiBundle(
            productId = model.productId,
            isNecessary = model.yardPointType == 1,
            price = model.price,
            name = model.name,
            label = model.category,
            address = model.address,
            latLng = LatLng(model.lat, model.lng)
        )
    }

    /**
     * Must be called before either request; uid goes into every built point and pack.
     */
    fun init(uid: String, productID: String) {
        this.uid = uid
        this.productId = productID
    }

    /**
     * lat and lng are passed as given, null included.
     */
    fun obtainTask(lat: Double?, lng: Double?) {
        showLoading()
        LogicRouter.asynExecute("院内任务.院内包.领取.网络请求.领取任务", mapOf(
            "productID" to productId,
            "lat" to lat,
            "lng" to lng
        ),
            object : ILogicHandler {
                override fun onResponse(result: LogicResult) {
                    handleObtainResult(result)
                }
            })
    }

    private fun handleObtainResult(result: LogicResult) {
        if (result.isFailure) {
            // A String payload on failure is shown as the message itself.
            if (result.data is String) postOnceHintMsg(result.data as String)
            else postOnceHintMsg("获取任务详情失败")
            hideLoading()
            return
        }

        if (pkgSubtask == null) {
            postOnceHintMsg("[1114]数据异常")
            hideLoading()
            return
        }

        val response = (result.data as ObtainTaskResponse.Data?)!!
        // Kept public after a successful claim; the null check below stops the workflow when the
        // server sent no order id.
        pkgOrderID = response.orderId

        if (pkgOrderID == null) {
            postOnceHintMsg("[1003]数据异常")
            hideLoading()
            return
        }

        val pkgExpireTime = response.expireTime
        val cannotFindDiscount = response.cannotFindDiscount

        // Each step receives the previous step's result as it; a null or false anywhere ends with
        // only hideLoading at the last step.
        Workflow()
            .concurrent {
                buildPois(pkgOrderID!!, response.subtasks, subtaskList.value)
            }
            .concurrent {
                buildPack(pkgOrderID!!, pkgExpireTime, cannotFindDiscount, it)
            }
            .serial {
                saveToDatabase(it)
            }
            .main {
                if (it == true) notifyObtainSuccess() else hideLoading()
            }
            .start()
    }

    @MainThread
    private fun notifyObtainSuccess() {
        hideLoading()
        onObtainSuccess.call()
    }

    /**
     * The reply is moved onto the concurrent queue so the list work in handleDetailResult runs off
     * the callback thread.
     */
    fun queryTaskDetail() {
        showLoading()
        LogicRouter.asynExecute("院内任务.院内包.领取.网络请求.任务详情", mapOf(
            "productID" to productId
        ), object : ILogicHandler {
            override fun onResponse(result: LogicResult) {
                ThreadDispatcher.concurrentQueue { handleDetailResult(result) }
            }
        })
    }

    @WorkerThread
    private fun handleDetailResult(result: LogicResult) {
        // A failure and a payload of the wrong type are treated alike.
        if (result.isFailure || result.data !is QueryTaskDetailResponse.Data) {
            hideLoading()
            postOnceHintMsg("获取任务详情失败！")
            // The failure event is raised on the main thread.
            ThreadDispatcher.mainThread { onQueryDetailFailed.call() }
            return
        }

        val detailResult = result.data as QueryTaskDetailResponse.Data
        val subtasks = detailResult.subtasks
        if (subtasks == null) {
            postOnceHintMsg("[0511]获取任务详情失败！")
            hideLoading()
            ThreadDispatcher.mainThread { onQueryDetailFailed.call() }
            return
        }

        // A copy is posted before the removal below, so subtaskList keeps the package entry while
        // subtasks keeps only the points.
        subtaskList.postValue(ArrayList(subtasks))
        pkgSubtask = findYardPackage(subtasks)
        subtasks.remove(pkgSubtask)
        // After the removal, the size of subtasks is the point count used by the header.
        headerBundle.postValue(buildHeader(pkgSubtask, subtasks.size))
        val bundles = toPoiBundles(subtasks)
        poiBundles.postValue(bundles)
        val poi = bundles.firstOrNull { it.isNecessary }
        // The title is the first necessary point's name, else the fixed fallback.
        titleName.postValue(poi?.name ?: "院内包")

        // True when pkgSubtask is missing or isCanTake is null or false, which disables claiming
        // with showTips or an empty tip.
        val hideObtainButton = pkgSubtask?.isCanTake.isNullOrFalse()
        if (hideObtainButton) {
            enableToObtain.postValue(false to (pkgSubtask?.showTips ?: ""))
        } else {
            enableToObtain.postValue(true to "")
        }

        hideLoading()
        // The guide check runs only after a successful load.
        checkInnerPointGuide()
    }

    private fun checkInnerPointGuide() {
        val name = "InnerPointGuide"
        // A guide already marked as examined skips the network request entirely.
        if (examineAction.hasExamined(name)) return
        showLoading()
        examineAction.requestShouldExamine(name, object : IExamineAction.IExamineNetCallback {
            override fun onFinished(shouldExamine: Boolean) {
                hideLoading()
                if (shouldExamine) examineAction.examinePageCaller.goToExaminePage(getCurrentActivity(), name)
                else examineAction.saveExamine(name, true)
            }

            // A data error only hides loading, so the next successful load asks again.
            override fun onDataError(msg: String?) {
                hideLoading()
            }
        })
    }
}
