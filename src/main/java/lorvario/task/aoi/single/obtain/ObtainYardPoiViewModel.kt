/*
 * Claims a single yard POI task and stores it locally, reporting the outcome through two one-shot
 * events. The sequence is a guide-examine check, then a detail request, then a claim request, then
 * building and inserting an IndividualYardPoi. Its parameters come from init, so init must run
 * before requestIndividualPoiDetail. The detail response is parked in yardPoiDetail between the
 * two asynchronous router callbacks, and the claim callback needs it. Loading is shown before each
 * network step, and every path that reaches postFailure or postSuccess hides it.
 */
package lorvario.task.aoi.single.obtain

import android.app.Application

import androidx.annotation.MainThread

import com.autonavi.floor.android.extention.GGCLiveData
import com.autonavi.floor.android.extention.SingleLiveEvent
import com.autonavi.floor.android.modules.kassadin.getCurrentActivity
import com.autonavi.floor.android.modules.mvvm.viewmodel.BaseViewModel
import com.prinefen.router.logic.LogicResult
import com.prinefen.router.logic.LogicRouter
import com.prinefen.thread.workflow.IAction
import com.prinefen.thread.workflow.Workflow

import java.util.LinkedList

import lorvario.task.aoi.AoiCommunityModule
import lorvario.task.aoi.AoiIExamineAction
import lorvario.task.aoi.base.network.GsonUtils
import lorvario.task.aoi.single.work.model.entity.QueryYardPoiDetailResponse
import lorvario.task.aoi.single.work.model.entity.QueryYardPoiResponse
import lorvario.taskdb.database.CommunityDatabase
import lorvario.taskdb.database.entity.IndividualYardPoi

class ObtainYardPoiViewModel(application: Application) : BaseViewModel(application) {

    private val queryDetailSuccess = SingleLiveEvent<String>()
    private val queryDetailFailed = SingleLiveEvent<String>()

    val onQueryDetailFailed: SingleLiveEvent<String>
        get() = queryDetailFailed
    val onQueryDetailSuccess: SingleLiveEvent<String>
        get() = queryDetailSuccess

    private val yardPoiDetail = GGCLiveData<QueryYardPoiDetailResponse.Data>()
    private var uid: String? = null
    private var productId: String? = null
    private var lat: String? = null
    private var lng: String? = null

    private val examineAction = AoiCommunityModule.getExamineAction()

    /**
     * Only stores the values, and nothing is validated here; until this runs, productId, lat and
     * lng are null and go into the request maps as null.
     */
    fun init(uid: String, productId: String, lat: String, lng: String) {
        this.uid = uid
        this.productId = productId
        this.lat = lat
        this.lng = lng
    }

    /**
     * A recorded "AoiGuide" examine skips the network check entirely; otherwise the check decides
     * whether the detail request is sent at all.
     */
    fun requestIndividualPoiDetail() {
        if (examineAction.hasExamined("AoiGuide")) {
            requestYardPoiDetail()
        } else {
            checkExamineThenRequest()
        }
    }

    private fun requestYardPoiDetail() {
        showLoading()

        val payload = mapOf("productID" to productId)
        // The reply arrives in onQueryYardPoiDetailFinish, which expects a
        // QueryYardPoiDetailResponse.Data on success.
        LogicRouter.asynExecute("区域任务.区域单点.领取.网络请求.任务详情", payload,
            ::onQueryYardPoiDetailFinish)
    }

    private fun buildIndividualPoi(
        orderId: String?,
        expireTimeMills: Long?,
        discount: Double?,
        detail: QueryYardPoiDetailResponse.Data.SubTasks
    ): IndividualYardPoi? {
        // All three claim fields are needed, and if any is missing the failure is posted here and
        // null flows on to saveIndividualPoi.
        if (orderId == null || expireTimeMills == null || discount == null) {
            postFailure("领取任务失败了")
            return null
        }
        val poi = IndividualYardPoi()
        poi.orderID = orderId
        poi.expireTimeMills = expireTimeMills
        poi.cannotFindDiscount = discount
        poi.uid = this.uid
        poi.lat = detail.lat
        poi.lng = detail.lng
        poi.name = detail.name
        poi.status = 0
        poi.label = detail.category
        poi.address = detail.address
        poi.price = detail.price
        poi.expireDay = detail.expireDay
        poi.referenceIconUrl = GsonUtils.toJson(detail.material)

        // Without a shoot guide the POI is returned with sampleUrls and sampleTexts left unset.
        detail.shootGuide ?: return poi

        val (urlJsonArray, textJsonArray) = extractSampleLists(detail)

        poi.sampleUrls = urlJsonArray
        poi.sampleTexts = textJsonArray
        return poi
    }

    private fun extractSampleLists(detail: QueryYardPoiDetailResponse.Data.SubTasks?): Pair<String?, String?> {
        val urlList = LinkedList<String?>()
        val textList = LinkedList<String?>()
        detail?.shootGuide?.forEach { guide ->
            urlList.add(guide.url)
            textList.add(guide.desc)
        }
        // The two JSON arrays are index-aligned: guide i supplies entry i of both, null url or
        // desc included, so three guides give two three-element arrays.
        return GsonUtils.toJson(urlList) to GsonUtils.toJson(textList)
    }

    private fun saveIndividualPoi(poi: IndividualYardPoi?): Pair<Boolean, String?> {
        // A null poi has already posted its own failure in buildIndividualPoi; this reports not
        // saved with no order id, so no further failure is posted.
        if (poi == null) return false to null
        val dao = CommunityDatabase.getInstance().individualYardPoiDao
        // A row id of -1 counts as not saved, but the order id is still returned so the main step
        // can tell this apart from a build failure.
        return (dao.insert(poi) != -1L) to poi.orderID
    }

    @MainThread
    private fun postFailure(failedReason: String) {
        this.hideLoading()
        queryDetailFailed.postValue(failedReason)
    }

    @MainThread
    private fun postSuccess(orderId: String) {
        this.hideLoading()
        queryDetailSuccess.postValue(orderId)
    }

    private fun onQueryYardPoiDetailFinish(it: LogicResult) {
        // A String payload is used as the failure message; any other failure or payload type falls
        // back to the fixed text.
        if (it.isFailure || it.data !is QueryYardPoiDetailResponse.Data) {
            if (it.data is String) {
                postFailure(it.data as String)
            } else {
                postFailure("获取任务详情失败")
            }
            return
        }

        val detail = (it.data as? QueryYardPoiDetailResponse.Data?) ?: run {
            this@ObtainYardPoiViewModel.postFailure("获取任务详情失败")
            return@onQueryYardPoiDetailFinish
        }

        // The detail is kept because the claim reply only carries order fields; the name,
        // location, price and guides for the POI come from here.
        yardPoiDetail.value = detail

        requestCreateIndividualPoi()
    }

    private fun onQueryYardPoiFinish(it: LogicResult) {
        if (it.isFailure) {
            if (it.data !is String) {
                postFailure("获取任务失败")
            } else {
                postFailure(it.data as String)
            }
            return
        }

        val data = it.data as QueryYardPoiResponse?
        val detail = this.yardPoiDetail.value //由上一次请求所存

        // A missing detail or an empty subtasks list fails the claim, since only subtasks[0] is
        // turned into a POI.
        if (detail == null || detail.subtasks.isEmpty()) {
            postFailure("获取任务失败")
            return
        }

        val expireTimeMills = data?.data?.expireTime
        val discount: Double? = data?.data?.cannotFindDiscount
        val orderId = data?.data?.orderId


        // Building runs off the main thread and the insert runs after it in a serial step. The
        // main step then reports the result, so database work never blocks the UI.
        Workflow()
            .concurrent(IAction<Any?, IndividualYardPoi?> {
                buildIndividualPoi(orderId, expireTimeMills, discount, detail.subtasks[0])
            })
            .serial(IAction<IndividualYardPoi?, Pair<Boolean, String?>> { saveIndividualPoi(it) })
            .main(IAction<Any?, Any?> {
                if (it is Pair<*, *>) {
                    // With (true, id) success is posted with the order id. With (false, id) the
                    // insert failed and a failure is posted. With (false, null) building already
                    // posted its failure, so nothing more is sent.
                    if (true == it.first) {
                        postSuccess(it.second as String)
                    } else if (it.second != null) {
                        postFailure("获取任务失败")
                    }
                }
            })
            .start()
    }

    private fun checkExamineThenRequest() {
        showLoading()
        examineAction.requestShouldExamine(
            productId,
            "AoiGuide",
            object : AoiIExamineAction.IExamineNetCallback {
                // A failed examine check is not treated as blocking, and the detail request goes
                // ahead anyway.
                override fun onDataError(errorMsg: String?) {
                    hideLoading()
                    requestYardPoiDetail()
                }

                override fun onFinished(shouldExamine: Boolean, url: String) {
                    hideLoading()
                    // When an examine is required, the user is sent to the examine page and no
                    // detail request is made from here.
                    if (shouldExamine) {
                        examineAction.examinePageCaller.goToExaminePage(
                            getCurrentActivity(),
                            "AoiGuide",
                            productId
                        )
                    } else {
                        // Recording the pass makes later calls take the direct path in
                        // requestIndividualPoiDetail.
                        examineAction.saveExamine("AoiGuide", true)
                        requestYardPoiDetail()
                    }
                }
            })
    }

    private fun requestCreateIndividualPoi() {
        val map = mapOf(
            "productID" to productId,
            "lat" to lat,
            "lng" to lng
        )
        // The reply goes to onQueryYardPoiFinish, which casts it to QueryYardPoiResponse and
        // combines it with the stored detail.
        LogicRouter.asynExecute("区域任务.区域单点.领取.网络请求.领取任务",
            map,
            ::onQueryYardPoiFinish)
    }
}
