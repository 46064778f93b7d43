/*
 * Drives a task-package claiming screen. loadDetail fetches the package detail by productId,
 * separates the yard package from the other points, and publishes a summary, map points, an entry
 * name, the receive state and the full task list through LiveData. onReceiveTask sends the claim
 * with the location, then a Workflow matches each returned subtask to a detail entry by productId,
 * builds a CommunityPack with its SinglePoi rows, inserts them through the community DAO and fires
 * finishTaskAction on the main thread. bindIds must run before loadDetail, and loadDetail must
 * fill curDetailTask and taskListLiveData before a claim can build anything.
 */
package lorvario.task.aoi.pkg.obtain.viewmodel

import android.app.Application
import androidx.annotation.MainThread
import androidx.lifecycle.MutableLiveData
import com.amap.api.maps.model.LatLng
import com.autonavi.floor.android.extention.SingleLiveEvent
import com.alsavio.basic.modules.mvvm.viewmodel.BaseViewModel
import com.prinefen.thread.workflow.Workflow
import java.util.LinkedList
import lorvario.task.aoi.AoiCommunityModule
import lorvario.taskdb.database.CommunityDatabase
import lorvario.taskdb.database.entity.CommunityPack
import lorvario.taskdb.database.entity.SinglePoi
import com.prinefen.router.logic.LogicRouter
import lorvario.task.aoi.pkg.obtain.model.entity.ObtainTaskResponse.Data as ResponseData
import lorvario.task.aoi.pkg.obtain.model.entity.ObtainTaskResponse.Data.Subtasks as Subtask
import com.autonavi.floor.android.modules.kassadin.Kassadin
import lorvario.task.aoi.AoiIExamineAction
import lorvario.task.aoi.base.network.GsonUtils
import unnamed.OptionItem
import lorvario.task.aoi.pkg.obtain.view.bundle.PoiBundle
import lorvario.task.aoi.pkg.obtain.model.entity.QueryTaskDetailResponse.Data as TaskDetailData
import lorvario.task.aoi.pkg.obtain.model.entity.QueryTaskDetailResponse.Data.Subtasks as PackageDetail
import unnamed.ThreadDispatcher2
import unnamed.isNullOrFalse

class ObtainTaskViewModel(application: Application) : BaseViewModel(application) {
    // 用于跳转到考试
    val examineAction: AoiIExamineAction = AoiCommunityModule.getExamineAction()

    /**
     * Holds the entry whose productType is "yard_package", set by loadDetail. onReceiveTask
     * refuses to claim while it is null, and buildPack relies on that check because it
     * dereferences this with !!.
     */
    var curDetailTask: PackageDetail? = null
    var uid: String? = null
    var productId: String? = null
    /**
     * Comes from the claim response and is used as the package order id on the pack and on every
     * point; a null value ends the claim with a toast.
     */
    var pkgOrderId: String? = null

    val summaryLiveData = MutableLiveData<OptionItem>()
    val locationLiveData = MutableLiveData<List<PoiBundle>>()
    val closeWindowAction = SingleLiveEvent<Void>()
    val finishTaskAction = SingleLiveEvent<Void>()
    val enterTaskAction = MutableLiveData<String>()
    /**
     * first tells whether claiming is allowed, and second is the tip shown when it is not.
     */
    val receiveTaskAction = MutableLiveData<Pair<Boolean, String>>()
    /**
     * Holds the full detail list, yard package included, and buildPoiList matches claimed subtasks
     * against it.
     */
    val taskListLiveData = MutableLiveData<List<PackageDetail>>()

    fun bindIds(userId: String, productId: String) {
        uid = userId
        this.productId = productId
    }

    fun loadDetail() {
        showLoading()
        LogicRouter.asynExecute(
            "区域任务.区域包.领取.网络请求.任务详情", mapOf<String, String?>(
                "productID" to productId
            )
        ) { response ->
            ThreadDispatcher2.runConcurrent {
                // Success needs both a non-failed response and data of type TaskDetailData;
                // anything else falls to the else branch, which toasts and closes the window.
                if (!response.isFailure && response.data is TaskDetailData) {
                    val responseData = response.data as TaskDetailData?
                    val taskDetailData = responseData?.subtasks
                    if (taskDetailData == null) {
                        hideLoading()
                        showToast("[0511]获取任务详情失败！")
                        // The callback runs on a concurrent thread, so LiveData is written with
                        // postValue and the close event is sent through runOnMain.
                        ThreadDispatcher2.runOnMain { closeWindowAction.call() }
                        return@runConcurrent
                    }
                    // The list is copied before the yard package is removed below, so observers
                    // and buildPoiList still see every entry.
                    taskListLiveData.postValue(ArrayList(taskDetailData))
                    curDetailTask = findYardPackage(taskDetailData)
                    // From here taskDetailData holds only the non-yard points; for example, six
                    // entries with one yard package leave five.
                    taskDetailData.remove(curDetailTask)
                    var underground = 0
                    // Counts the points whose taskOrigin is 2 or 3, the same test toPoiItems uses
                    // to set show2Screening.
                    taskDetailData.forEach {
                        when (it.taskOrigin) {
                            2, 3 -> underground++
                        }
                    }
                    summaryLiveData.postValue(buildSummary(curDetailTask, taskDetailData.size, underground))
                    val poiItems = toPoiItems(taskDetailData)
                    locationLiveData.postValue(poiItems)
                    val targetPoi = poiItems.firstOrNull { it.isNecessary }
                    // Use the first necessary item's name, or "院内包" when there is none.
                    enterTaskAction.postValue(targetPoi?.name ?: "院内包")
                    // Receiving is blocked when isCanTake is null or false, and the server tips
                    // (or "") is passed along.
                    if (isNullOrFalse(curDetailTask?.isCanTake)) {
                        receiveTaskAction.postValue(Pair(false, curDetailTask?.showTips ?: ""))
                    } else {
                        receiveTaskAction.postValue(Pair(true, ""))
                    }
                    hideLoading()
                    // Runs only after all detail values are posted, and it shows and hides its own
                    // loading indicator.
                    openGuide()
                } else {
                    hideLoading()
                    showToast("获取任务详情失败！")
                    ThreadDispatcher2.runOnMain { closeWindowAction.call() }
                }
            }
        }
    }

    fun onReceiveTask(lat: Double?, lng: Double?) {
        showLoading()
        LogicRouter.asynExecute(
            "区域任务.区域包.领取.网络请求.领取任务", mapOf<String, Any?>(
                "productID" to productId,
                "lat" to lat,
                "lng" to lng
            )
        ) { response ->
            if (response.isFailure) {
                // On failure a String payload is shown as the server message; any other payload
                // gets a generic text.
                if (response.data is String) {
                    showToast(response.data as String)
                } else {
                    showToast("获取任务详情失败")
                }
                hideLoading()
            } else if (curDetailTask == null) {
                showToast("[1114]数据异常")
                hideLoading()
            } else {
                // A successful claim is assumed to carry ResponseData.
                val rData = response.data as ResponseData
                pkgOrderId = rData.orderId
                if (pkgOrderId == null) {
                    hideLoading()
                    showToast("[1003]数据异常")
                    return@asynExecute
                }
                val expiredTime = rData.expireTime
                val cannotFindDiscount = rData.cannotFindDiscount
                // Each step gets the previous step's result: a null list from buildPoiList makes
                // buildPack return null, savePackWithPois then returns false, and finishObtain is
                // not reached.
                Workflow()
                    .thenConcurrent {
                        // Subtasks are matched against the value posted by loadDetail, which still
                        // includes the yard package.
                        return@thenConcurrent buildPoiList(pkgOrderId!!, rData.subtasks, taskListLiveData.value)
                    }
                    .thenConcurrent {
                        return@thenConcurrent buildPack(pkgOrderId!!, expiredTime, cannotFindDiscount, it)
                    }
                    .thenSerial {
                        return@thenSerial savePackWithPois(it)
                    }.thenMain {
                        // Only a completed insert finishes the screen, and this runs on the main
                        // thread as finishObtain requires.
                        if (it == true) {
                            finishObtain()
                        }
                        return@thenMain null
                    }
                    .start()
            }
        }
    }

    /**
     * Takes the untyped output of buildPack; a Pair is written as one pack plus its points in a
     * single DAO insert and gives true, while null or anything else writes nothing and gives
     * false.
     */
    fun savePackWithPois(return2input: Any?): Boolean {
        if (return2input is Pair<*, *>) {
            CommunityDatabase.getInstance()
                .getCommunityDao().insert(return2input.first as CommunityPack, return2input.second as List<SinglePoi>)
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
        // A non-list input means buildPoiList failed, so no pack is built.
        if (poiList !is List<*>) {
            return null
        }
        val detailTask = curDetailTask!!
        val pkg = CommunityPack()
        pkg.setName(detailTask.name)
        pkg.setOrderId(pkgOrderId)
        pkg.setPrice(detailTask.price)
        // The pack tips are the JSON array of shoot-guide texts from the yard package.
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
        // Either list being null stops the claim with a toast, and the null result stops the later
        // steps.
        if (oList == null || tList == null) {
            showToast("[9205]领取任务失败了 T_T ")
            return null
        }
        val poiList: MutableList<SinglePoi> = LinkedList()
        for (subtask in oList) {
            // The first detail entry with the same productId is used; one unmatched subtask drops
            // the whole list, so with three subtasks and the second unmatched the result is null,
            // not two points.
            val mTask = tList.firstOrNull {
                it.productId == subtask.productId
            } ?: run {
                showToast("[0511]详情接口与领取接口的数据不一致")
                return null
            }
            // Each point gets the package order id plus the order id of its own subtask.
            poiList.add(buildSinglePoi(pkgOrderId, subtask.orderId, mTask))
        }
        return poiList
    }

    /**
     * The same "AoiGuide" key is used to ask whether an exam is needed and to save the passed
     * state.
     */
    fun openGuide() {
        showLoading()
        // On error the exam check is skipped and only the loading indicator is hidden. When an exam
        // is needed its page opens, otherwise the module is marked as examined.
        examineAction.requestShouldExamine("AoiGuide", productId, object : AoiIExamineAction.IExamineNetCallback {
            override fun onDataError(error: String?) {
                hideLoading()
            }

            override fun onFinished(needExamine: Boolean, guideUrl: String?) {
                hideLoading()
                if (needExamine) {
                    // The exam page opens from the activity that Kassadin reports as current.
                    examineAction.examinePageCaller.goToExaminePage(Kassadin.getInstance().getCurrentActivity(), "AoiGuide", guideUrl)
                } else {
                    examineAction.saveExamine("AoiGuide", true)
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
        // New points always start with status 0.
        poi.setStatus(0)
        // A point is necessary only when yardPointType is 1, the same rule toPoiItems uses.
        poi.setNecessary(1 == originBean.yardPointType)
        poi.setLabel(originBean.category)
        poi.setAddress(originBean.address)
        poi.setPrice(originBean.price)
        // The material field is stored as its JSON form.
        poi.setReferenceIconUrl(GsonUtils.toJson(originBean.material))
        // Without shoot guides the point is returned here, so sample URLs and texts, guide URL,
        // shoot distance, task origin and explore options stay unset.
        originBean.shootGuide ?: return poi
        val strPair = splitCategories(originBean)
        poi.setSampleUrls(strPair.first)
        poi.setSampleTexts(strPair.second)
        poi.setDetailGuideUrl(originBean.detailGuideUrl)
        poi.setShootDistance(originBean.shootDistance)
        poi.setTaskOrigin(originBean.taskOrigin)
        poi.setExploreOptions(GsonUtils.toJson(originBean.exploreOptions))
        return poi
    }

    /**
     * URLs and texts are written as JSON arrays in the same guide order, and null fields are kept
     * in place. Null guides give two empty arrays.
     */
    fun splitCategories(pkg: PackageDetail): Pair<String?, String?> {
        val urlData: MutableList<String?> = LinkedList()
        val textData: MutableList<String?> = LinkedList()
        pkg.shootGuide?.forEach {
            urlData.add(it.url)
            textData.add(it.desc)
        }
        return Pair(GsonUtils.toJson(urlData), GsonUtils.toJson(textData))
    }

    /**
     * Builds the map markers in input order. A null list gives an empty list, and null entries are
     * skipped through continue.
     */
    fun toPoiItems(models: List<PackageDetail?>?): List<PoiBundle> {
        val poiItems: MutableList<PoiBundle> = LinkedList()
        models ?: return poiItems
        for (model in models) {
            poiItems.add(
                model?.let {
                    val necessary = 1 == it.yardPointType
                    val latitude = it.lat
                    val longitude = it.lng
                    // Latitude and longitude from the detail become the marker position.
                    val position = LatLng(latitude, longitude)
                    val productID = it.productId
                    val price = it.price
                    val name = it.name
                    val desc = it.category
                    val adr = it.address
                    //直接交互到屏蔽页
                    val show2Screening = it.taskOrigin == 2 || it.taskOrigin == 3
                    PoiBundle(productID, necessary, price, name, desc, adr, position, show2Screening)
                } ?: continue
            )
        }
        return poiItems
    }

    @MainThread
    fun finishObtain() {
        // The loading indicator is hidden before the one-shot finish event fires.
        hideLoading()
        finishTaskAction.call()
    }

    /**
     * Returns the first entry whose productType is "yard_package", or null for a null list or when
     * no entry matches.
     */
    fun findYardPackage(taskDetailData: List<PackageDetail>?): PackageDetail? {
        taskDetailData ?: return null
        for (model in taskDetailData) {
            if ("yard_package" == model.productType) {
                return model
            }
        }
        return null
    }

    fun buildSummary(yardPackage: PackageDetail?, total: Int, underground: Int): OptionItem {
        // Without a yard package, every text field shows the placeholder "未知".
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
            yardPackage.shootGuide?.firstOrNull()?.desc,
            false,
            false,
            yardPackage.detailGuideUrl
        )
    }
}
