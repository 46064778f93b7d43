/*
 * Home-screen view model that loads several independent pieces of the home page, each into its own
 * private MutableLiveData exposed through a read-only LiveData getter. Each load method starts one
 * asynchronous request, either through a helper API object or the shared Retrofit service from
 * ApiClient. Its success or failure callback maps the response into view-side model objects and
 * publishes them with postValue, which works from any thread. Most failures post null so observers
 * can clear their view, but business-config, risk-status and message-center failures post nothing
 * and leave the last value. The activity is held weakly and read only for the risk dialog, device
 * registration and opening the login page, so it may already be gone when a callback runs.
 */
package com.autonavi.gxdtaojin

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.autonavi.gxdtaojin.application.CPApplication
import com.autonavi.gxdtaojin.function.login.CPLoginSelectActivity
import com.autonavi.gxdtaojin.home.bundle.NewPoiExcitationBundle
import com.autonavi.gxdtaojin.message.model.MessageCenterModel
import com.autonavi.gxdtaojin.taskmap.TaskMapSearchData
import com.autonavi.gxdtaojin.taskmap.TaskTypeSelectorData
import com.autonavi.gxdtaojin.widget.marqueetextview.Notice
import com.alsavio.basic.network.BaseResponse
import java.lang.ref.WeakReference
import java.util.HashMap
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import unnamed.BannerInfo
import unnamed.AdConfigResponse
import unnamed.ApiClient
import unnamed.BusinessConfigApi
import unnamed.BusinessConfigBundle
import unnamed.BusinessTrackLogger
import unnamed.DailyTask
import unnamed.HomeConfigApi
import unnamed.HomeInfo
import unnamed.Logger
import unnamed.LoginHelper
import unnamed.NoticeInfo
import unnamed.NoticeApi
import unnamed.RewardInfo
import unnamed.PoiRecord
import unnamed.RiskWarningDialog
import unnamed.SelectorItem
import unnamed.ShopApi
import unnamed.ShopListResponse
import unnamed.StatusRequester
import unnamed.ApiResponse8
import unnamed.TaskListResponse
import unnamed.ToastUtils
import unnamed.UserInfoManager
import unnamed.UserProfilePrefs

/**
 * 首页 ViewModel
 */
class CPMainVm(private val activityRef: WeakReference<FragmentActivity?>) : ViewModel() {
    /** 首页配置 */
    private val homeConfigList: MutableLiveData<List<HomeInfo>> = MutableLiveData()

    /** 业务配置 */
    private val businessConfigData: MutableLiveData<BusinessConfigBundle> = MutableLiveData()


    /** 消息提醒轮播图 */
    private val messageNotices: MutableLiveData<List<Notice>?> = MutableLiveData()

    /** 首页新店列表 */
    private val shopList: MutableLiveData<List<TaskMapSearchData>?> = MutableLiveData()

    /** 消息提醒 */
    private val messageCenter: MutableLiveData<MessageCenterModel> = MutableLiveData()

    /** 首页获取筛选栏 */
    private val filterList: MutableLiveData<List<SelectorItem>?> = MutableLiveData()

    /**
     * 首页配置
     */
    val getHomeConfigList: LiveData<List<HomeInfo>>
        get() = homeConfigList

    /**
     * 消息提醒
     */
    val getMessageCenter: LiveData<MessageCenterModel>
        get() = messageCenter

    /**
     * 消息提醒轮播图
     */
    val getMessageNotices: LiveData<List<Notice>?>
        get() = messageNotices

    /**
     * 首页新店列表
     */
    val getShopList: LiveData<List<TaskMapSearchData>?>
        get() = shopList

    /**
     * 首页筛选
     */
    val getFilterList: LiveData<List<SelectorItem>?>
        get() = filterList

    /**
     * The helper API objects are created once per view model and reused by every call to the
     * matching load method, so repeated loads share one instance.
     */
    private val businessConfigApi = BusinessConfigApi()
    private val excitationApi = StatusRequester()
    private val homeConfigApi = HomeConfigApi()
    private val messageApi = NoticeApi()
    private val shopApi = ShopApi()

    /**
     * 业务配置
     */
    val getBusinessConfigBundle: LiveData<BusinessConfigBundle>
        get() = businessConfigData

    /**
     * 加载业务配置
     */
    fun loadBusinessConfig() {
        // Success goes to onBusinessConfigLoaded and failure to onBusinessConfigFailed; the
        // failure path only logs, so businessConfigData keeps whatever it held before.
        businessConfigApi.fetchBusinessConfig(
            { a: AdConfigResponse -> this.onBusinessConfigLoaded(a) },
            { errorCode: Int, errorInfo: String? ->
                this.onBusinessConfigFailed(
                    errorCode,
                    errorInfo
                )
            })
    }

    /**
     * 加载首页配置
     */
    fun loadHomeConfig(mLng: String, mLat: String) {
        // Coordinates stay as strings, and mLat is passed ahead of mLng in the argument list;
        // outcomes are handled by onHomeConfigLoaded and onHomeConfigFailed.
        homeConfigApi.fetchHomeConfig(
            mLat, mLng,
            { data: TaskListResponse? -> this.onHomeConfigLoaded(data) },
            { errorCode: Int, errorInfo: String ->
                this.onHomeConfigFailed(
                    errorCode,
                    errorInfo
                )
            })
    }

    /**
     * 更新风险用户状态
     */
    fun loadRiskStatus() {
        // The flag sent is "0" when NewPoiExcitationBundle.isAllClear() returns true and "1"
        // otherwise; both success and failure are only logged and no LiveData changes.
        excitationApi.requestStatusUpdate(
            if (NewPoiExcitationBundle.isAllClear()) "0" else "1",
            { result: ApiResponse8 ->
                this.onRiskStatusUpdated(
                    result
                )
            },
            { errorCode: Int, errorInfo: String? ->
                this.onRiskStatusFailed(
                    errorCode,
                    errorInfo
                )
            })
    }

    /**
     * 首页筛选
     */
    fun loadFilterList() {
        // The call is enqueued, so this method returns at once and filterList changes later in one
        // of the two callbacks.
        ApiClient.getInstance().getService().getTaskSearchInfo().enqueue(object :
            Callback<BaseResponse<TaskTypeSelectorData?>> {
            override fun onResponse(
                call: Call<BaseResponse<TaskTypeSelectorData?>>,
                response: Response<BaseResponse<TaskTypeSelectorData?>>
            ) {
                // A successful response with a body can still carry null data or a null selector
                // list; null is then posted without any log, the same value observers get on
                // failure.
                if (response.isSuccessful && response.body() != null) {
                    val data =
                        response.body()?.data
                    val selectorList: List<SelectorItem>? =
                        data?.getSelectorList()
                    filterList.postValue(selectorList)
                } else {
                    filterList.postValue(null)
                    Logger.e(
                        TAG,
                        "首页获取筛选栏失败"
                    )
                }
            }

            // A transport failure posts null, the same as an unsuccessful response.
            override fun onFailure(
                call: Call<BaseResponse<TaskTypeSelectorData?>>?,
                t: Throwable?
            ) {
                filterList.postValue(null)
                Logger.e(
                    TAG,
                    "首页获取筛选栏失败"
                )
            }
        })
    }

    /**
     * 消息提醒
     */
    fun loadMessageCenter() {
        ApiClient.getInstance().getService()
            .getMessageCenter().enqueue(object : Callback<BaseResponse<MessageCenterModel>> {
                override fun onResponse(
                    call: Call<BaseResponse<MessageCenterModel>?>,
                    response: Response<BaseResponse<MessageCenterModel>?>
                ) {
                    // All three checks must pass before the !! calls run; a successful response
                    // whose data is null takes the else branch.
                    if (response.isSuccessful && response.body() != null && response.body()!!
                            .getData() != null
                    ) {
                        messageCenter.postValue(response.body()!!.getData())
                    } else {
                        // On the else branch only the HTTP status message is shown as a toast and
                        // messageCenter is not updated, so observers keep the previous model.
                        ToastUtils.showMessage(response.message())
                    }
                }

                // Transport failures are silent here: no value is posted and nothing is logged or
                // shown.
                override fun onFailure(
                    call: Call<BaseResponse<MessageCenterModel>?>,
                    t: Throwable
                ) {
                }
            })
    }

    /**
     * 消息提醒轮播图
     */
    fun loadMessageNotices() {
        // The result goes to onMessageNoticesLoaded, where a null, invalid or empty result all end
        // as a null post, as does any failure.
        messageApi.fetchNotice(
            "0",
            { data: NoticeInfo? ->
                this.onMessageNoticesLoaded(
                    data
                )
            },
            { errorCode: Int, errorInfo: String? ->
                this.onMessageNoticesFailed(
                    errorCode,
                    errorInfo
                )
            })
    }

    /**
     * 首页新店列表
     */
    fun loadShopList(
        mLng: String, mLat: String, pageNum: Int, pageSize: Int, radius: String,
        productType: String, tags: String, zoom: String
    ) {
        // The request parameters are logged at error level; pageSize is left out of the message.
        Logger.e(
            TAG,
            "首页获取新店列表请求参数：lng=$mLng lat=$mLat pageNum=$pageNum radius=$radius productType=$productType tags=$tags zoom=$zoom"
        )
        // All paging and filter arguments are forwarded unchanged and in the same order; the
        // response is mapped in onShopListLoaded and failures post null in onShopListFailed.
        shopApi.fetchShopList(
            mLng,
            mLat,
            pageNum,
            pageSize,
            radius,
            productType,
            tags,
            zoom,
            { it: ShopListResponse? ->
                this.onShopListLoaded(
                    it
                )
            },
            { errorCode: Int, errorInfo: String? ->
                this.onShopListFailed(
                    errorCode,
                    errorInfo
                )
            })
    }

    /**
     * Converts each server entry into a HomeInfo, keeping server order, and keeps only entries
     * whose functionType is one of the four handled values; others are silently dropped. Example:
     * entries [task_entry with null taskEntries, daily_task with null dailyTasks, an unknown type]
     * yield one item, the task_entry with an empty entries list. The method touches no view-model
     * state, so it can be called directly on any response.
     */
    fun buildHomeConfigList(data: TaskListResponse): List<HomeInfo> {
        val choseInfoList = mutableListOf<HomeInfo>()
        data.dataList.forEach { it_ ->
            val homeConfigItem_ = HomeInfo()
            // These shared fields are copied before the type check, so they are filled for every
            // item that is kept.
            homeConfigItem_.type = it_.functionType
            homeConfigItem_.title = it_.functionName
            homeConfigItem_.notice = it_.functionLabel
            homeConfigItem_.skipType = it_.labelSkipType
            homeConfigItem_.skipParam = it_.labelTarget
            when (it_.functionType) {
                "task_entry" -> {
                    // Consumers of entries must read them back with this same mapping, for example
                    // the icon value sits in orderId, skipType in status and the enabled flag in
                    // canNotFound.
                    val poiRecordList = mutableListOf<PoiRecord>()
                    it_.taskEntries?.forEach {
                        val poiRecord = PoiRecord()
                        poiRecord.uid = it.name
                        poiRecord.poiName = it.tips
                        poiRecord.orderId = it.icon
                        poiRecord.status = it.skipType
                        poiRecord.comment = it.target
                        poiRecord.canNotFound = it.enabled

                        poiRecordList.add(poiRecord)
                    }
                    // A task_entry is always added, even when taskEntries is null, in which case
                    // its entries list is empty.
                    homeConfigItem_.entries = poiRecordList
                    choseInfoList.add(homeConfigItem_)
                }
                "daily_task" -> it_.dailyTasks?.let { dailyTasks ->
                    val dailyTaskList = dailyTasks.map {
                        DailyTask().apply {
                            this.title = it.name
                            this.buttonText = it.button
                            this.iconUrl = it.icon
                            this.skipType = it.skipType
                            this.skipParam = it.target
                        }
                    }
                    // A daily_task is added only when dailyTasks is non-null; an empty server list
                    // still adds the item with an empty dailyTasks list.
                    homeConfigItem_.dailyTasks = dailyTaskList
                    choseInfoList.add(homeConfigItem_)
                }
                "picture_task" -> it_.pictureTask?.let { picture ->
                    val pictureTaskData = RewardInfo().apply {
                        // A picture_task is added only when pictureTask is non-null; the arrow
                        // fields become the rule link and the button fields the action link.
                        ruleText = picture.arrow
                        ruleSkipType = picture.arrowSkipType
                        ruleSkipParam = picture.arrowTarget
                        actionText = picture.button
                        actionSkipType = picture.buttonSkipType
                        actionSkipParam = picture.buttonTarget
                    }
                    homeConfigItem_.reward = pictureTaskData
                    choseInfoList.add(homeConfigItem_)
                }
                "activity_banner" -> it_.activityBanners?.let { bannerList ->
                    val mutableList = ArrayList<BannerInfo>()
                    // Every banner object is built and its type set before the filter, so banners
                    // of other types are created and then discarded without being added.
                    bannerList.forEach { banner ->
                        // 只保留类型为 3 的横幅
                        BannerInfo().apply {
                            type = banner.bannerType
                            if (type == 3) {
                                skipType = banner.skipType
                                skipParam = banner.target
                                imageUrl = banner.bannerUrl
                                mutableList.add(this)
                            }
                        }
                    }
                    // If no banner passes the filter, the whole activity_banner item is omitted.
                    // Example: banner types [1, 3] keep one banner; types [1, 2] add no item.
                    if (!mutableList.isEmpty()) {
                        homeConfigItem_.banners = mutableList
                        choseInfoList.add(homeConfigItem_)
                    }
                }
            }
        }

        // The list can be empty when nothing survives; onHomeConfigLoaded posts it as is, which
        // observers can tell apart from the null posted on failure.
        return choseInfoList
    }

    /**
     * Only logged, so business configuration stays at its last posted value and
     * CPApplication.businessConfigBundle is left unchanged.
     */
    private fun onBusinessConfigFailed(errorCode: Int, errorInfo: String?) {
        Logger.debug(TAG, "获取活动配置失败！")
    }

    private fun onBusinessConfigLoaded(data: AdConfigResponse) {
        // Both a non-null data payload and isValid() are required; otherwise the response is
        // ignored with no post and no log.
        if (data.data != null && data.isValid()) {
            val result = BusinessConfigBundle()
            result.icon = data.data.icon
            result.status = data.data.status
            result.skipType = data.data.skipType
            result.target = data.data.target
            // The bundle is also stored on CPApplication before posting, so code without this view
            // model can read the latest business configuration.
            CPApplication.businessConfigBundle = result
            businessConfigData.postValue(result)
        }
    }

    private fun onHomeConfigFailed(errorCode: Int, errorInfo: String) {
        // This code sets the abandon flag to 1 and stores the server text on UserInfoManager,
        // posts null, records a tracking event, and shows the risk warning dialog for an activity
        // that may already be null.
        if (errorCode == -1005) {
            UserInfoManager.getInstance().setAbandonUser(1)
            UserInfoManager.getInstance().setAbandonText(errorInfo)
            homeConfigList.postValue(null)
            Logger.debug(TAG, "获取首页配置失败！$errorInfo")
            BusinessTrackLogger.logHomeLogMonitor("queryHomeConfigInfo", "black_user_code")
            RiskWarningDialog.getInstance().showRiskWarning(activityRef.get(), errorInfo)
        } else if (errorCode == -9999) {
            // Device registration runs only when a user id exists and the activity is still alive;
            // its success callback opens the login page, and no failure callback is given.
            // homeConfigList is not posted on this branch, so observers keep the previous list.
            if (UserInfoManager.getInstance()
                    .hasUserId() && activityRef.get() != null
            ) {
                LoginHelper.registerDevice(
                    activityRef.get()!!, LoginHelper.SuccessCallback {
                        this.openLoginPage()
                    },
                    null
                )
            }
        } else {
            // Every other code posts null, shows the server text as a toast, and logs and tracks
            // the failure with that text.
            homeConfigList.postValue(null)
            ToastUtils.showToast(errorInfo)

            val additionalInfos = HashMap<String?, String?>()
            val uid: String = UserProfilePrefs.getUid()
            additionalInfos["user_id"] = uid
            additionalInfos["net_error_info"] = errorInfo
            Logger.debug(TAG, "获取首页配置失败！$errorInfo")
            BusinessTrackLogger.logHomeLogMonitor(
                "queryHomeConfigInfo", "获取首页配置失败！" + errorInfo
            )
        }
    }

    private fun onHomeConfigLoaded(data: TaskListResponse?) {
        // The flag is reset to 0 on every success callback, including ones whose data turns out
        // invalid, so a flag set by the -1005 failure path lasts only until the next successful
        // response.
        UserInfoManager.getInstance().setAbandonUser(0)
        // Null or invalid data posts null and tracks "data is null", matching the generic failure
        // path for observers.
        if (data == null || !data.isValid()) {
            Logger.debug(TAG, "获取首页配置失败！")
            BusinessTrackLogger.logHomeLogMonitor("queryHomeConfigInfo", "data is null")
            val additionalInfos = HashMap<String?, String?>()
            val uid: String = UserProfilePrefs.getUid()
            additionalInfos["user_id"] = uid
            additionalInfos.put("net_error_info", "data is null")
            homeConfigList.postValue(null)
        } else {
            val choseInfoList: List<HomeInfo> = buildHomeConfigList(data)

            // The built list is posted and its size tracked; for example, three kept items log
            // "choseInfoList size is 3".
            homeConfigList.postValue(choseInfoList)
            BusinessTrackLogger.logHomeLogMonitor(
                "queryHomeConfigInfo",
                "choseInfoList size is " + choseInfoList.size
            )
        }
    }

    /**
     * A failure posts null, so observers clear the carousel rather than keep stale notices.
     */
    private fun onMessageNoticesFailed(errorCode: Int, errorInfo: String?) {
        Logger.debug(TAG, "获取消息提醒失败！")
        messageNotices.postValue(null)
    }


    /** 请求消息提醒成功 */
    private fun onMessageNoticesLoaded(body: NoticeInfo?) {
        // A null body, an invalid body or a null message list all post null and return early.
        if (body == null || !body.isValid() || body.messageList == null) {
            Logger.debug(TAG, "获取消息提醒失败！")
            messageNotices.postValue(null)
            return
        }

        // An empty message list also posts null, so observers see the same value for no notices
        // and for failure; a non-empty list is copied field by field in server order.
        if (body.messageList.isNotEmpty()) {
            val sourceList = mutableListOf<Notice>()
            for (item in body.messageList) {
                val notice = Notice()
                notice.content = item.content
                notice.type = item.type
                notice.id = item.id
                notice.detail = item.detail
                sourceList.add(notice)
            }
            messageNotices.postValue(sourceList)
        } else {
            messageNotices.postValue(null)
        }
    }

    /**
     * Only logged; the risk status request changes no state in this view model.
     */
    private fun onRiskStatusFailed(errorCode: Int, errorInfo: String?) {
        Logger.debug(TAG, "风险用户状态更新 失败")
    }

    /**
     * The result object is not read; success is only logged.
     */
    private fun onRiskStatusUpdated(result: ApiResponse8) {
        Logger.debug(TAG, "风险用户状态更新 成功")
    }

    /**
     * The error code and message appear only in the log; observers receive null.
     */
    private fun onShopListFailed(errorCode: Int, errorInfo: String?) {
        shopList.postValue(null)
        Logger.e(TAG, "首页获取新店列表失败 T_T，errorCode = $errorCode,errorInfo=$errorInfo")
    }

    private fun onShopListLoaded(response: ShopListResponse?) {
        // A missing response, data or taskList at any level posts null; an empty taskList passes
        // and leads to an empty list being posted.
        if (response == null || response.data == null || response.data!!.taskList == null) {
            shopList.postValue(null)
            Logger.e(TAG, "首页获取新店列表失败 T_T")
            return
        }

        val shops = mutableListOf<TaskMapSearchData>()
        for (item in response.data!!.taskList!!) {
            val shop = TaskMapSearchData()
            shop.setTaskId(item.taskId)
            shop.setAddress(item.address)
            // Null lat, lng and distance become 0.0 and a null price becomes an empty string, so
            // such a shop is still listed, while other fields are copied even when null.
            shop.setLat(if (item.lat == null) 0.0 else item.lat!!)
            shop.setLng(if (item.lng == null) 0.0 else item.lng!!)
            shop.setDistance(if (item.distance == null) 0.0 else item.distance!!)
            shop.setPositionName(item.positionName)
            shop.setPrice(if (item.price == null) "" else item.price)
            shop.setProductType(item.productType)
            shop.setSubProductType(item.subProductType)
            shops.add(shop)
        }
        Logger.e(TAG, "首页获取新店列表成功 size=" + shops.size)
        // An empty list is posted as is here, unlike message notices, where an empty list turns
        // into null.
        shopList.postValue(shops)
    }


    /**
     * Called only from the device-registration success callback in onHomeConfigFailed; the weakly
     * held activity is passed as is, so it may be null by then.
     */
    private fun openLoginPage() {
        CPLoginSelectActivity.start(activityRef.get(), true)
    }

    companion object {
        /**
         * Every Logger call in this class uses this tag.
         */
        private const val TAG: String = "CPMainFragment"
    }
}
