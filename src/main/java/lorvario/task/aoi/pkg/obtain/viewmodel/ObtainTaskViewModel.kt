package lorvario.task.aoi.pkg.obtain.viewmodel

import android.app.Application
import androidx.annotation.MainThread
import androidx.lifecycle.MutableLiveData
import com.amap.api.maps.model.LatLng
import com.alsavio.basic.modules.SingleLiveEvent
import com.alsavio.basic.modules.mvvm.viewmodel.BaseViewModel
import com.prinefen.thread.workflow.Workflow
import java.util.LinkedList
import lorvario.task.aoi.AoiCommunityModule
import lorvario.taskdb.database.CommunityDatabase
import lorvario.taskdb.database.entity.CommunityPack
import lorvario.taskdb.database.entity.SinglePoi
import unnamed.ApiRequest
import unnamed.ApiResponse.ResponseData
import unnamed.ApiResponse.ResponseData.Subtask
import unnamed.ContextProvider
import unnamed.GuideAction
import unnamed.ListUtils
import unnamed.OptionItem
import unnamed.ProductBundle
import unnamed.TaskDetailResponse.TaskDetailData
import unnamed.TaskDetailResponse.TaskDetailData.PackageDetail
import unnamed.ThreadDispatcher2
import unnamed.isNullOrFalse

class ObtainTaskViewModel(application: Application) : BaseViewModel(application) {
    // 用于跳转到考试
    val examineAction: GuideAction = AoiCommunityModule.getExamineAction()

    var curDetailTask: PackageDetail? = null
    var uid: String? = null
    var productId: String? = null
    var pkgOrderId: String? = null

    val summaryLiveData = MutableLiveData<OptionItem>()
    val locationLiveData = MutableLiveData<List<ProductBundle>>()
    val closeWindowAction = SingleLiveEvent<Void>()
    val finishTaskAction = SingleLiveEvent<Void>()
    val enterTaskAction = MutableLiveData<String>()
    val receiveTaskAction = MutableLiveData<Pair<Boolean, String>>()
    val taskListLiveData = MutableLiveData<List<PackageDetail>>()

    fun bindIds(userId: String, productId: String) {
        uid = userId
        this.productId = productId
    }

    fun loadDetail() {
        showLoading()
        ApiRequest.request(
            "区域任务.区域包.领取.网络请求.任务详情", mapOf<String, String?>(
                "productID" to productId
            )
        ) { response ->
            ThreadDispatcher2.runConcurrent {
                if (!response.isFailed() && response.payload is TaskDetailData) {
                    val responseData = response.getData() as TaskDetailData?
                    val taskDetailData = responseData?.tasks
                    if (taskDetailData == null) {
                        showToast("[0511]获取任务详情失败！")
                        return@runConcurrent
                    }
                    // Post a copy before the yard package is removed below, so this list keeps
                    // every entry, and buildPoiList later matches subtasks against it.
                    taskListLiveData.postValue(ArrayList(taskDetailData))
                    curDetailTask = findYardPackage(taskDetailData)
                    // Summary and map items cover only the remaining entries. When no yard package
                    // is found, nothing is removed.
                    taskDetailData.remove(curDetailTask)
                    // Origins 2 and 3 are the same set that toPoiItems flags as show2Screening.
                    var underground = 0
                    taskDetailData.forEach {
                        when (it.taskOrigin) {
                            2, 3 -> underground++
                        }
                    }
                    // buildSummary prints total - 1 as region points. For example, 5 remaining
                    // entries show "院门名称1条，区域地点4条".
                    summaryLiveData.postValue(buildSummary(curDetailTask, taskDetailData.size, underground))
                    val poiItems = toPoiItems(taskDetailData)
                    locationLiveData.postValue(poiItems)
                    val targetPoi = poiItems.firstOrNull { it.isEnabled }
                    // Use the first enabled item's address, or "院内包" when no item is enabled.
                    enterTaskAction.postValue(targetPoi?.address ?: "院内包")
                    // Receiving is blocked when available is null or false, and the server message
                    // (or "") is passed along.
                    if (isNullOrFalse(curDetailTask?.available)) {
                        receiveTaskAction.postValue(Pair(false, curDetailTask?.message ?: ""))
                    } else {
                        receiveTaskAction.postValue(Pair(true, ""))
                    }
                    hideLoading()
                    openGuide()
                } else {
                    hideLoading()
                    showToast("获取任务详情失败！")
                    // call() sets the value, which LiveData only allows on the main thread.
                    ThreadDispatcher2.runOnMain { closeWindowAction.call() }
                }
            }
        }
    }

    fun onReceiveTask(lat: Double?, lng: Double?) {
        showLoading()
        ApiRequest.request(
            "区域任务.区域包.领取.网络请求.领取任务", mapOf<String, Any?>(
                "productID" to productId,
                "lat" to lat,
                "lng" to lng
            )
        ) { response ->
            if (response.isFailed()) {
                if (response.payload is String) {
                    showToast(response.getData() as String)
                } else {
                    showToast("获取任务详情失败")
                }
                hideLoading()
            } else if (curDetailTask == null) {
                showToast("[1114]数据异常")
            } else {
                val rData = response.getData() as ResponseData
                pkgOrderId = rData.orderId
                if (pkgOrderId == null) {
                    showToast("[1003]数据异常")
                    return@request
                }
                val expiredTime = rData.expireTime
                val cannotFindDiscount = rData.cannotFindDiscount
                // The two builds run concurrently, the database write runs serially, and the
                // finish runs on main. A null from buildPoiList makes buildPack return null and
                // savePackWithPois return false, so finishObtain is skipped.
                Workflow()
                    .thenConcurrent {
                        // taskListLiveData.value is filled by loadDetail via postValue. If it is
                        // still null, buildPoiList shows a toast and returns null.
                        return@thenConcurrent buildPoiList(pkgOrderId!!, rData.subtasks, taskListLiveData.value)
                    }
                    .thenConcurrent {
                        return@thenConcurrent buildPack(pkgOrderId!!, expiredTime, cannotFindDiscount, it)
                    }
                    .thenSerial {
                        return@thenSerial savePackWithPois(it)
                    }.thenMain {
                        if (it == true) {
                            finishObtain()
                        }
                        return@thenMain
                    }
                    .start()
            }
        }
    }

    /**
     * Returns true only for a Pair from buildPack and inserts the pack and its points together.
     * Any other input writes nothing.
     */
    fun savePackWithPois(return2input: Any?): Boolean {
        if (return2input is Pair<*, *>) {
            CommunityDatabase.getInstance()
                .packDao().insertPackWithPois(return2input.first as CommunityPack, return2input.second as List<SinglePoi>)
            return true
        }
        return false
    }

    fun buildPack(
        pkgOrderId: String,
        expireTime: Long,
        discount: Double,
        poiList: Any?
    ): Pair<CommunityPack, List<SinglePoi>>? {
        if (poiList !is List<*>) {
            return null
        }
        // curDetailTask was checked for null in onReceiveTask before the workflow started.
        val detailTask = curDetailTask!!
        val pkg = CommunityPack()
        pkg.setName(detailTask.name)
        pkg.setOrderId(pkgOrderId)
        pkg.setPrice(detailTask.price)
        // Tips are the joined category texts of the package.
        pkg.setTips(splitCategories(detailTask).second)
        pkg.setExpireTimeMillis(expireTime)
        pkg.setExpireDay(detailTask.expireDay)
        pkg.setUid(uid)
        pkg.setCannotFindDiscount(discount)
        pkg.setDetailGuideUrl(curDetailTask?.detailGuideUrl)
        pkg.setShootDistance(curDetailTask?.shootDistance)
        val list = poiList as List<SinglePoi>
        return Pair(pkg, list)
    }

    /**
     * @return null表示错误
     */
    fun buildPoiList(
        pkgOrderId: String,
        oList: List<Subtask>?,
        tList: List<PackageDetail>?
    ): List<SinglePoi>? {
        if (oList == null || tList == null) {
            showToast("[9205]领取任务失败了 T_T ")
            return null
        }
        // All or nothing: each subtask takes the first detail entry with the same productId, and
        // one unmatched subtask discards the whole list.
        val poiList: MutableList<SinglePoi> = LinkedList()
        for (subtask in oList) {
            val mTask = tList.firstOrNull {
                it.productId == subtask.productId
            } ?: run {
                showToast("[0511]详情接口与领取接口的数据不一致")
                return null
            }
            poiList.add(buildSinglePoi(pkgOrderId, subtask.orderId, mTask))
        }
        return poiList
    }

    fun openGuide() {
        showLoading()
        // On error the guide is skipped and only the loading indicator is hidden. A passed exam
        // opens the guide page, otherwise the exam starts.
        examineAction.checkExamine("AoiGuide", productId, object : GuideAction.ExamineCallback {
            override fun onError(error: String?) {
                hideLoading()
            }

            override fun onResult(hasPass: Boolean, guideUrl: String) {
                hideLoading()
                if (hasPass) {
                    examineAction.getRouter().openGuidePage(ContextProvider.getContext(), guideUrl, productId)
                } else {
                    examineAction.startExamine("AoiGuide", true)
                }
            }
        })
    }

    fun buildSinglePoi(pkgOrderId: String, orderId: String, originBean: PackageDetail): SinglePoi {
        val poi = SinglePoi()
        poi.setPkgOrderId(pkgOrderId)
        poi.setOrderId(orderId)
        poi.setUid(uid)
        poi.setLat(originBean.lat)
        poi.setLng(originBean.lng)
        poi.setName(originBean.name)
        poi.setStatus(0)
        poi.setNecessary(1 == originBean.necessary)
        poi.setLabel(originBean.label)
        poi.setAddress(originBean.address)
        poi.setPrice(originBean.price)
        poi.setTags(ListUtils.join(originBean.tags))
        // Without categories the point is returned here, so sample URLs and texts, guide URL,
        // shoot distance, task origin and explore options stay unset.
        originBean.categories ?: return poi
        val strPair = splitCategories(originBean)
        poi.setSampleUrls(strPair.first)
        poi.setSampleTexts(strPair.second)
        poi.setDetailGuideUrl(originBean.detailGuideUrl)
        poi.setShootDistance(originBean.shootDistance)
        poi.setTaskOrigin(originBean.taskOrigin)
        poi.setExploreOptions(ListUtils.join(originBean.exploreOptions))
        return poi
    }

    /**
     * URLs and texts are joined in the same category order, and null fields are kept in place.
     * Null categories give two joins of empty lists.
     */
    fun splitCategories(pkg: PackageDetail): Pair<String, String> {
        val urlData: MutableList<String?> = LinkedList()
        val textData: MutableList<String?> = LinkedList()
        pkg.categories?.forEach {
            urlData.add(it.url)
            textData.add(it.text)
        }
        return Pair(ListUtils.join(urlData), ListUtils.join(textData))
    }

    /**
     * Null entries are skipped, and a null list gives an empty result.
     */
    fun toPoiItems(models: List<PackageDetail?>?): List<ProductBundle> {
        val poiItems: MutableList<ProductBundle> = LinkedList()
        models ?: return poiItems
        for (model in models) {
            poiItems.add(
                model?.let {
                    val necessary = 1 == it.necessary
                    val latitude = it.lat
                    val longitude = it.lng
                    val position = LatLng(latitude, longitude)
                    val productID = it.productId
                    val price = it.price
                    val name = it.name
                    val desc = it.label
                    val adr = it.address
                    //直接交互到屏蔽页
                    val show2Screening = it.taskOrigin == 2 || it.taskOrigin == 3
                    ProductBundle(productID, necessary, price, name, desc, adr, position, show2Screening)
                } ?: continue
            )
        }
        return poiItems
    }

    @MainThread
    fun finishObtain() {
        hideLoading()
        finishTaskAction.call()
    }

    /**
     * The first entry of type "yard_package" wins.
     */
    fun findYardPackage(taskDetailData: List<PackageDetail>?): PackageDetail? {
        taskDetailData ?: return null
        for (model in taskDetailData) {
            if ("yard_package" == model.type) {
                return model
            }
        }
        return null
    }

    fun buildSummary(yardPackage: PackageDetail?, total: Int, underground: Int): OptionItem {
        // Without a yard package every text field is "未知".
        yardPackage ?: return OptionItem("未知", "未知", "未知", false, false, "")
        return OptionItem(
            String.format("预计%.2f元", yardPackage.price),
            String.format(
                "限%d天，院门名称%d条，区域地点%d条，探索金矿%d处",
                yardPackage.expireDay,
                1,
                total - 1,
                underground
            ),
            yardPackage.categories?.first()?.text,
            false,
            false,
            yardPackage.detailGuideUrl
        )
    }
}
