/*
 * Drives the area explore screen. It fetches area details, unlocks and removes areas over the
 * network, and turns the server's AreaExploreNetInfo into per-section items for display. Requests
 * are enqueued through RetrofitManager, and each CommonCallBack passes its outcome to the ui,
 * which may be null, in which case the outcome is dropped. unlockArea and getDetail send the best
 * known location and do nothing when there is none. The lookup helpers scan exploreList by its
 * functionType string and fall back to -1 or null when the list is null, empty or lacks the wanted
 * section.
 */
package com.autonavi.gxdtaojin.function.areaexplore

import com.autonavi.gxdtaojin.function.areaexplore.bundle.AreaExploreChoseInfo
import com.autonavi.gxdtaojin.function.areaexplore.bundle.AreaExploreNetInfo
import com.autonavi.gxdtaojin.function.areaexplore.bundle.ExploreTaskBundle
import com.autonavi.gxdtaojin.function.areaexplore.bundle.FooterBundle
import com.autonavi.gxdtaojin.function.areaexplore.bundle.HeaderBundle
import com.autonavi.gxdtaojin.function.areaexplore.bundle.IncreasePriceBundle
import com.autonavi.gxdtaojin.function.areaexplore.bundle.IncreasePriceTaskBundle
import com.autonavi.gxdtaojin.function.areaexplore.bundle.NearbyAreaBundle
import com.autonavi.gxdtaojin.function.areaexplore.bundle.PointGiftBundle
import com.autonavi.gxdtaojin.function.areaexplore.bundle.SwitchAreaBundle
import com.autonavi.gxdtaojin.toolbox.location.LocationSourceManager
import com.autonavi.gxdtaojin.toolbox.retrofit.CommonCallBack
import com.autonavi.gxdtaojin.toolbox.retrofit.RetrofitManager

/**
 * The no-argument constructor leaves ui and areaId null; the secondary constructor sets both.
 */
class AreaExplorePresenter() : IAreaExploreInterface.Presenter {
    private var areaId: String? = null
    /**
     * Every callback reaches the ui through a safe call, so results that arrive while it is null
     * are lost.
     */
    private var ui: IAreaExploreInterface.UI? = null

    constructor(ui: IAreaExploreInterface.UI?, areaId: String?) : this() {
        this.areaId = areaId
        this.ui = ui
    }

    /**
     * Returns the index of the first entry whose functionType is "increasePrice". For example,
     * types [header, increasePrice, footer] give 1. A null or empty list, or no match, gives -1.
     */
    override fun getIncreasePricePosition(areaExploreNetInfo: AreaExploreNetInfo?): Int {
        if (areaExploreNetInfo == null || areaExploreNetInfo.exploreList == null || areaExploreNetInfo.exploreList.isEmpty()) {
            return -1
        }
        var index = 0
        for (exploreNetInfo in areaExploreNetInfo.exploreList) {
            if (exploreNetInfo.functionType.equals("increasePrice")) {
                return index
            }
            index++
        }
        return -1
    }

    /**
     * Same scan for "increasePriceTask". The index counts every raw entry, including ones
     * transResponseForList drops for a missing payload, so it can differ from the position in that
     * method's result.
     */
    override fun getIncreasePriceTaskPosition(areaExploreNetInfo: AreaExploreNetInfo?): Int {
        if (areaExploreNetInfo == null || areaExploreNetInfo.exploreList == null || areaExploreNetInfo.exploreList.isEmpty()) {
            return -1
        }
        var index = 0
        for (exploreNetInfo in areaExploreNetInfo.exploreList) {
            if (exploreNetInfo.functionType.equals("increasePriceTask")) {
                return index
            }
            index++
        }
        return -1
    }

    /**
     * Builds bundles from the first "switchAreas" entry that has a non-null switchAreaList.
     * Entries with a null list are passed over by continue and the scan goes on. It returns null
     * when no entry qualifies, and an empty, non-null list when the matching list is empty.
     */
    override fun getSwitchAreaList(areaExploreNetInfo: AreaExploreNetInfo?): ArrayList<SwitchAreaBundle>? {
        if (areaExploreNetInfo == null || areaExploreNetInfo.exploreList == null || areaExploreNetInfo.exploreList.isEmpty()) {
            return null
        }
        for (exploreNetInfo in areaExploreNetInfo.exploreList) {
            if (exploreNetInfo.functionType.equals("switchAreas")) {
                val switchAreas = exploreNetInfo.switchAreaList ?: continue
                val list: ArrayList<SwitchAreaBundle> = ArrayList()
                for (area in switchAreas) {
                    // Each area is copied field by field; isCurrent becomes isCurrentArea.
                    val bundle = SwitchAreaBundle()
                    bundle.isCurrentArea = area.isCurrent
                    bundle.areaId = area.areaId
                    bundle.areaName = area.areaName
                    bundle.canRemove = area.canRemove
                    bundle.picUrl = area.picUrl
                    bundle.unlockInfo = area.unlockInfo
                    list.add(bundle)
                }
                return list
            }
        }
        return null
    }

    /**
     * Sends the area id with the best location's longitude and then latitude. With no location, no
     * request is made and the ui is never told.
     */
    override fun unlockArea(areaId: String?) {
        val locationSource = LocationSourceManager.getInstance().bestLocation
        if (locationSource != null) {
            RetrofitManager.getInstance().apiService()
                .unlockArea(areaId, locationSource.mLng, locationSource.mLat)
                .enqueue(object : CommonCallBack<String?>() {
                    override fun onRequestFailure(errCode: Int, msg: String) {
                        ui?.unlockAreaFailure(errCode, msg)
                    }

                    // The response body is ignored; success reports the areaId that was passed in.
                    override fun onRequestSuccess(data: String?) {
                        ui?.unlockAreaSuccess(areaId)
                    }
                })
        }
    }

    /**
     * Unlike unlockArea, removal needs no location and is sent unconditionally.
     */
    override fun removeArea(areaId: String?) {
        RetrofitManager.getInstance().apiService().removeArea(areaId)
            .enqueue(object : CommonCallBack<String?>() {
                override fun onRequestFailure(errCode: Int, msg: String?) {
                    ui?.removeAreaFailure(errCode, msg)
                }

                override fun onRequestSuccess(data: String?) {
                    ui?.removeAreaSuccess()
                }
            })
    }

    /**
     * Requests the area's detail at the best location. On success, the raw AreaExploreNetInfo goes
     * to the ui unchanged; that type is what transResponseForList and the position helpers take as
     * input.
     */
    override fun getDetail(areaId: String?) {
        val locationSource = LocationSourceManager.getInstance().bestLocation
        if (locationSource != null) {
            RetrofitManager.getInstance().apiService()
                .getAreaExploreInfo(areaId, locationSource.mLng, locationSource.mLat)
                .enqueue(object : CommonCallBack<AreaExploreNetInfo>() {
                    override fun onRequestSuccess(data: AreaExploreNetInfo) {
                        ui?.refreshDetailViews(data)
                    }

                    override fun onRequestFailure(statusCode: Int, msg: String?) {
                        ui?.refreshDetailFailure(statusCode, msg)
                    }
                })
        }
    }

    /**
     * Maps exploreList entries, in server order, to AreaExploreChoseInfo items. An entry is kept
     * only when its functionType has a case below and its payload passes that case's check. For
     * example, [header with headerInfo, footer with empty content, unknown] yields one item. A
     * null or empty exploreList gives null, but an empty list when no entry survives.
     */
    override fun transResponseForList(response: AreaExploreNetInfo?): List<AreaExploreChoseInfo>? {
        if (response == null || response.exploreList == null || response.exploreList.isEmpty()) {
            return null
        }
        val functionList: MutableList<AreaExploreChoseInfo> = ArrayList<AreaExploreChoseInfo>()
        for (exploreNetInfo in response.exploreList) {
            // The item receives the response-level newComer, areaId, areaName and regionPunchH5
            // before its type is checked. It is discarded unless a branch adds it.
            val exploreChoseInfo = AreaExploreChoseInfo()
            exploreChoseInfo.functionType = exploreNetInfo.functionType
            exploreChoseInfo.isNewComer = response.newComer
            exploreChoseInfo.areaId = response.areaId
            exploreChoseInfo.areaName = response.areaName
            exploreChoseInfo.regionPunchH5 = response.regionPunchH5
            // Types with no case here, such as "switchAreas", which getSwitchAreaList reads, add
            // nothing.
            when (exploreNetInfo.functionType) {
                "header" -> if (exploreNetInfo.headerInfo != null) {
                    val headerBundle = HeaderBundle()
                    val headerBean = exploreNetInfo.headerInfo
                    headerBundle.areaId = headerBean.areaId
                    headerBundle.areaName = headerBean.areaName
                    headerBundle.picUrl = headerBean.areaPicUrl
                    headerBundle.checkInDays = headerBean.checkInDays
                    headerBundle.checkInToday = headerBean.checkInToday
                    headerBundle.contentPicUrl = headerBean.contentPicUrl
                    headerBundle.submitNum = headerBean.submitNum
                    headerBundle.unlockedDays = headerBean.unlockedDays
                    exploreChoseInfo.headerBundle = headerBundle
                    functionList.add(exploreChoseInfo)
                }

                "exploreTask" -> if (exploreNetInfo.exploreTaskList != null) {
                    val exploreTaskBundleList: MutableList<ExploreTaskBundle> = mutableListOf()
                    for (newbieTask in exploreNetInfo.exploreTaskList) {
                        val bundle = ExploreTaskBundle()
                        // Each task's fields, zhudianId through lat, are copied one to one into
                        // its bundle.
                        bundle.zhudianId = newbieTask.zhudianId
                        bundle.taskType = newbieTask.taskType
                        bundle.title = newbieTask.title
                        bundle.predictPrice = newbieTask.predictPrice
                        bundle.indoorMapType = newbieTask.indoorMapType
                        bundle.tag = newbieTask.tag
                        bundle.guidePrice = newbieTask.guidePrice
                        bundle.lng = newbieTask.lng
                        bundle.lat = newbieTask.lat
                        exploreTaskBundleList.add(bundle)
                    }
                    exploreChoseInfo.exploreTaskBundleList = exploreTaskBundleList
                    functionList.add(exploreChoseInfo)
                }

                "footer" -> if (exploreNetInfo.footer != null && exploreNetInfo.footer.content.isNotEmpty()) {
                    val bundle = FooterBundle()
                    bundle.content = exploreNetInfo.footer.content
                    exploreChoseInfo.footerBundle = bundle
                    functionList.add(exploreChoseInfo)
                }

                "increasePrice" -> if (exploreNetInfo.increasePrice != null) {
                    val increasePriceBundle = IncreasePriceBundle()
                    val increasePrice = exploreNetInfo.increasePrice
                    increasePriceBundle.activityEndTime = increasePrice.activityEndTime
                    increasePriceBundle.taskId = increasePrice.taskId
                    increasePriceBundle.basePrice = increasePrice.basePrice
                    increasePriceBundle.backgroundUrl = increasePrice.backgroundUrl
                    increasePriceBundle.newPrice = increasePrice.newPrice
                    increasePriceBundle.currentRatio = increasePrice.currentRatio
                    increasePriceBundle.effectiveTaskNum = increasePrice.effectiveTaskNum
                    increasePriceBundle.incPriceNum = increasePrice.incPriceNum
                    increasePriceBundle.maxRatio = increasePrice.maxRatio
                    increasePriceBundle.status = increasePrice.status
                    increasePriceBundle.taskType = increasePrice.taskType
                    exploreChoseInfo.increasePriceBundle = increasePriceBundle
                    functionList.add(exploreChoseInfo)
                }

                "increasePriceTask" -> if (exploreNetInfo.increasePriceTaskList != null && exploreNetInfo.increasePriceTaskList.isNotEmpty()) {
                    val list: MutableList<IncreasePriceTaskBundle> = ArrayList<IncreasePriceTaskBundle>()
                    for (increasePriceTask in exploreNetInfo.increasePriceTaskList) {
                        val increasePriceTaskBundle = IncreasePriceTaskBundle()
                        // The server's id and target are renamed to taskId and skipTarget; the
                        // other fields keep their names.
                        increasePriceTaskBundle.taskId = increasePriceTask.id
                        increasePriceTaskBundle.rewardTag = increasePriceTask.rewardTag
                        increasePriceTaskBundle.skipTarget = increasePriceTask.target
                        increasePriceTaskBundle.skipType = increasePriceTask.skipType
                        increasePriceTaskBundle.status = increasePriceTask.status
                        increasePriceTaskBundle.subTitle = increasePriceTask.subTitle
                        increasePriceTaskBundle.tagUrl = increasePriceTask.tagUrl
                        increasePriceTaskBundle.title = increasePriceTask.title
                        list.add(increasePriceTaskBundle)
                    }
                    exploreChoseInfo.increasePriceTaskBundleList = list
                    functionList.add(exploreChoseInfo)
                }

                "pointsGift" -> if (exploreNetInfo.pointGiftList != null && exploreNetInfo.pointGiftList.isNotEmpty()) {
                    val list: MutableList<PointGiftBundle> = ArrayList<PointGiftBundle>()
                    for (bean in exploreNetInfo.pointGiftList) {
                        val bundle = PointGiftBundle()
                        bundle.giftId = bean.giftId
                        bundle.giftName = bean.giftName
                        bundle.giftPicUrl = bean.giftPicUrl
                        bundle.description = bean.description
                        bundle.requiredPoints = bean.requiredPoints
                        bundle.redemptionProgress = bean.redemptionProgress
                        bundle.state = bean.state
                        bundle.stock = bean.stock
                        list.add(bundle)
                    }
                    exploreChoseInfo.pointGiftBundles = list
                    functionList.add(exploreChoseInfo)
                }

                "nearbyAreas" -> {
                    val bundles = mutableListOf<NearbyAreaBundle>()
                    exploreNetInfo.nearbyAreaList?.forEach {
                        // run makes the new bundle the receiver, so the bare names set its fields
                        // while it is the server's area, and this adds the bundle.
                        NearbyAreaBundle().run {
                            areaId = it.areaId
                            areaName = it.areaName
                            picUrl = it.picUrl
                            inArea = it.inArea
                            // The area's centerLat and centerLng become the bundle's lat and lng.
                            lat = it.centerLat
                            lng = it.centerLng
                            coords = it.coords
                            bundles.add(this)
                        }
                    }
                    exploreChoseInfo.nearbyAreaBundles = bundles
                    functionList.add(exploreChoseInfo)
                }

                else -> {}
            }
        }
        // Items appear in the order of the kept entries; the list may be empty but is never null
        // here.
        return functionList
    }
}
