/*
 * Claims a single in-yard task by passing an optional examine step and a router check, then
 * fetching the task detail and finally claiming the task. It builds a local record from the first
 * subtask and the claim response, and saves that record to the database. init must run first,
 * because the later requests read productId, lat, lng and uid from fields. The detail callback
 * caches its result in yardPoiDetail and the claim callback reads it, so the claim only follows a
 * successful detail load. Observers get the order ID through onQueryDetailSuccess, or a message
 * through onQueryDetailFailed.
 */
package lorvario.task.community.single.obtain

import android.app.Application
import androidx.annotation.MainThread
import com.autonavi.floor.android.extention.GGCLiveData
import com.autonavi.floor.android.extention.SingleLiveEvent
import com.autonavi.floor.android.modules.kassadin.getCurrentActivity
import com.autonavi.floor.android.modules.mvvm.viewmodel.BaseViewModel
import com.prinefen.router.logic.ILogicHandler
import com.prinefen.router.logic.LogicResult
import com.prinefen.router.logic.LogicRouter
import com.prinefen.thread.workflow.IAction
import com.prinefen.thread.workflow.Workflow
import java.util.LinkedList
import lorvario.task.community.CommunityModule
import lorvario.task.community.IExamineAction
import lorvario.task.community.base.network.GsonUtils
import lorvario.task.community.single.work.model.entity.QueryYardPoiDetailResponse
import lorvario.task.community.single.work.model.entity.QueryYardPoiResponse
import lorvario.taskdb.database.CommunityDatabase
import lorvario.taskdb.database.entity.IndividualYardPoi

class ObtainYardPoiViewModel(application: Application) : BaseViewModel(application) {

    /**
     * These fields are set only by init. Until then they are null, and they are passed on as null
     * in the request parameters and the saved record.
     */
    private var uid: String? = null
    private var productId: String? = null
    private var lat: String? = null
    private var lng: String? = null

    private val detailSuccessEvent = SingleLiveEvent<String>()
    private val detailFailedEvent = SingleLiveEvent<String>()

    /**
     * Holds the last detail response. It is written before the claim request is sent, so that
     * onQueryYardPoiFinish can read its subtasks.
     */
    private var yardPoiDetail: GGCLiveData<QueryYardPoiDetailResponse.Data> = GGCLiveData()
    private val examineAction: IExamineAction = CommunityModule.getExamineAction()

    val onQueryDetailFailed: SingleLiveEvent<String>
        get() = detailFailedEvent

    val onQueryDetailSuccess: SingleLiveEvent<String>
        get() = detailSuccessEvent

    fun init(uid: String, productId: String, lat: String, lng: String) {
        this.uid = uid
        this.productId = productId
        this.lat = lat
        this.lng = lng
    }

    /**
     * Once the InnerPointGuide flag is stored as examined, the server check is skipped. Otherwise
     * the server is asked first.
     */
    fun requestIndividualPoiDetail() {
        if (examineAction.hasExamined("InnerPointGuide")) {
            actuallyPoiRequest()
        } else {
            requestAfterExamine()
        }
    }

    private fun actuallyPoiRequest() {
        val params = HashMap<String, Any?>().apply {
            put("activity", getCurrentActivity())
            put("taskType", 3)
        }

        LogicRouter.asynExecute("支付宝.实名认证&佩仁协议.判断", params, object : ILogicHandler {
            override fun onResponse(result: LogicResult) {
                // 值判断
                if (result.isSuccess && (result.data as Boolean) == false) {
                    showLoading()
                    val params = mapOf("productID" to productId,)

                    LogicRouter.asynExecute("院内任务.院内单点.领取.网络请求.任务详情", params,
                            ILogicHandler(this@ObtainYardPoiViewModel::onQueryYardPoiDetailFinish))
                }

            }
        })
    }

    /**
     * Loading is shown while the server decides whether an examine is needed. If it is, the
     * examine page opens and no task request is made here. If not, the flag is saved so later
     * calls take the direct path. A network error is treated like no examine needed, but without
     * saving the flag, so the next call asks the server again.
     */
    private fun requestAfterExamine() {
        showLoading()
        examineAction.requestShouldExamine("InnerPointGuide", object : IExamineAction.IExamineNetCallback {
            override fun onFinished(shouldExamine: Boolean) {
                hideLoading()
                if (shouldExamine) {
                    examineAction.getExaminePageCaller().goToExaminePage(getCurrentActivity(), "InnerPointGuide")
                } else {
                    examineAction.saveExamine("InnerPointGuide", true)
                    actuallyPoiRequest()
                }
            }

            override fun onDataError(errorMsg: String?) {
                hideLoading()
                actuallyPoiRequest()
            }

        })
    }

    /**
     * Both post helpers hide loading before posting, so every outcome that reaches them clears the
     * loading state.
     */
    @MainThread
    private fun postFailure(failedReason: String) {
        hideLoading()
        detailFailedEvent.postValue(failedReason)
    }

    @MainThread
    private fun postSuccess(orderId: String) {
        hideLoading()
        detailSuccessEvent.postValue(orderId)
    }

    /**
     * 查询院内任务单点任务详情
     */
    private fun onQueryYardPoiDetailFinish(result: LogicResult) {
        // Success needs both a non-failure result and data of the detail type. On failure, a
        // String payload is shown as the message, and otherwise a fixed text is used.
        if (!result.isFailure && result.data is QueryYardPoiDetailResponse.Data) {
            val data: QueryYardPoiDetailResponse.Data = result.data as QueryYardPoiDetailResponse.Data
            yardPoiDetail.setValue(data)
            requestIndividualPoiCreate()
        } else {
            // 处理失败数据
            if (result.data is String) {
                postFailure(result.data as String)
            } else {
                postFailure("获取任务详情失败")
            }
        }
    }

    private fun requestIndividualPoiCreate() {
        // The coordinates sent here are the ones given to init, not those of the subtask.
        val params = mapOf("productID" to productId,"lat" to lat,"lng" to lng,)
        LogicRouter.asynExecute("院内任务.院内单点.领取.网络请求.领取任务", params,
                ILogicHandler(this::onQueryYardPoiFinish))
    }

    /**
     * 查询院内拆解任务的响应
     */
    private fun onQueryYardPoiFinish(result: LogicResult) {
        if (result.isFailure) {
            if (result.data is String) {
                postFailure(result.data.toString())
            } else {
                postFailure("获取任务失败")
            }
            return
        }

        val yardPoi = (result.data as QueryYardPoiResponse?)
        val detail = yardPoiDetail.value

        // Only the first subtask is used below, so a missing detail or an empty subtask list ends
        // as a failure.
        if (detail == null || detail.subtasks.isEmpty()) {
            postFailure("获取任务失败")
            return
        }

        // These values are null when the claim response carries no data. buildIndividualYardPoi
        // rejects that case.
        val expireTimeMills: Long? = yardPoi?.data?.expireTime

        val cannotFindDiscount:Double? = yardPoi?.data?.cannotFindDiscount
        val orderId:String? = yardPoi?.data?.orderId

        // Each step passes its result to the next. The record, or null, goes into
        // saveIndividualPoi, and its Pair goes into the main step.
        Workflow()
                .concurrent(object : IAction<Any, Any?> {
                    override fun run(any: Any?): IndividualYardPoi? {
                        return buildIndividualYardPoi(orderId, expireTimeMills, cannotFindDiscount,
                                detail.subtasks[0])
                    }
                })
                .serial(object : IAction<Any?, Pair<Boolean, String?>> {
                    override fun run(individualYardPoi: Any?): Pair<Boolean, String?> {
                        return saveIndividualPoi(individualYardPoi as IndividualYardPoi?)
                    }
                })
                .main(object : IAction<Any?, Unit> {
                    override fun run(orderUid: Any?) {
                        // A saved row gives (true, orderId) and posts success with that ID. A
                        // failed insert gives (false, orderId) and posts a failure. A null record
                        // gives (false, null) and posts nothing here, because
                        // buildIndividualYardPoi has already posted its own failure.
                        if (orderUid is Pair<*, *>) {
                            if (orderUid.first == true) {
                                postSuccess(orderUid.second as String)
                            } else if (orderUid.second != null) {
                                postFailure("获取任务失败")
                            }
                        }
                    }

                })
                .start()
    }

    private fun buildIndividualYardPoi(orderId: String?,
                                       expireTimeMills: Long?,
                                       cannotFindDiscount: Double?,
                                       data: QueryYardPoiDetailResponse.Data.SubTasks): IndividualYardPoi? {
        // All three claim fields are required. If any of them is null, a failure is posted and
        // null is returned, so nothing is saved.
        if (orderId == null || expireTimeMills == null || cannotFindDiscount == null) {
            postFailure("领取任务失败了")
            return null
        }

        val individualYardPoi = IndividualYardPoi()

        individualYardPoi.orderID = orderId
        individualYardPoi.expireTimeMills = expireTimeMills
        individualYardPoi.cannotFindDiscount = cannotFindDiscount

        // The subtask material is stored as a JSON string in referenceIconUrl.
        val materialGson = GsonUtils.toJson(data.material)
        individualYardPoi.uid = uid
        individualYardPoi.lat = data.lat
        individualYardPoi.lng = data.lng
        individualYardPoi.name = data.name
        individualYardPoi.status = 0
        individualYardPoi.label = data.category
        individualYardPoi.address = data.address

        individualYardPoi.price = data.price
        individualYardPoi.expireDay = data.expireDay
        individualYardPoi.referenceIconUrl = materialGson

        // Without a shoot guide, sampleUrls and sampleTexts are left unset instead of being filled
        // with empty JSON arrays.
        if (data.shootGuide == null) {
            return individualYardPoi
        }

        val pair = extractShootGuides(data)
        individualYardPoi.sampleUrls = pair.first
        individualYardPoi.sampleTexts = pair.second

        return individualYardPoi
    }

    /**
     * Builds two parallel JSON arrays, one of URLs and one of descriptions, in guide order, so
     * index i in both refers to the same guide. Null entries keep their place. For example, two
     * guides give two two-element arrays.
     */
    private fun extractShootGuides(data: QueryYardPoiDetailResponse.Data.SubTasks): Pair<String?, String?> {
        val urlList = LinkedList<String?>()
        val descList = LinkedList<String?>()

        for (guide in data.shootGuide.orEmpty()) {
            urlList.add(guide.url)
            descList.add(guide.desc)
        }

        return Pair(GsonUtils.toJson(urlList), GsonUtils.toJson(descList))
    }

    /**
     * 存入本地院内单点数据库
     */
    private fun saveIndividualPoi(individualYardPoi: IndividualYardPoi?): Pair<Boolean, String?> {
        // A null record means building failed. Returning (false, null) tells the main step not to
        // post a second failure.
        if (individualYardPoi == null) {
            return Pair(false, null)
        }

        val communityDatabase = CommunityDatabase.getInstance()
        // An insert that returns row ID -1 counts as not saved. The order ID is still returned, so
        // the main step posts a failure.
        val result = communityDatabase.individualYardPoiDao.insert(individualYardPoi) != -1L

        return Pair(result, individualYardPoi.orderID)
    }
}
