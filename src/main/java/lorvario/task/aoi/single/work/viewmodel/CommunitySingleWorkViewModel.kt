/*
 * Backs the work screen for a single-point area task. initTaskInfo stores orderID and loads the
 * task through a LogicRouter route, keeping the returned LiveData sources for the POI, photo
 * count, latest photo path and photos. It then builds a UiBundle on a worker queue for the view to
 * observe. detect, save, submit and toggleCannotFoundStatus all rely on that load, since they read
 * orderID or the POI value. Each request pairs showLoading with hideLoading and reports through
 * one-shot hint messages, and save and submit post true to shouldExit when their route returns.
 */
package lorvario.task.aoi.single.work.viewmodel

import android.app.Application
import androidx.annotation.WorkerThread
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.amap.api.maps.model.LatLng
import com.amap.api.maps.model.LatLngBounds
import com.autonavi.floor.android.modules.mvvm.viewmodel.BaseViewModel
import com.autonavi.floor.android.ui.kotlin.extension.sizeOrZero
import com.google.gson.reflect.TypeToken
import com.prinefen.router.logic.ILogicController
import com.prinefen.router.logic.ILogicHandler
import com.prinefen.router.logic.LogicResult
import com.prinefen.router.logic.LogicRouter
import com.prinefen.thread.dispatcher.ThreadDispatcher
import java.util.LinkedList
import java.util.Locale
import lorvario.task.aoi.base.network.GsonUtils
import lorvario.task.aoi.single.submit.SubmitManager
import lorvario.task.aoi.single.submit.isCheckValid
import lorvario.task.aoi.single.work.model.entity.PoiModel
import lorvario.task.aoi.single.work.view.Tip
import lorvario.task.aoi.single.work.view.UiBundle
import lorvario.taskdb.database.CommunityDatabase
import lorvario.taskdb.database.entity.IndividualPhoto
import lorvario.taskdb.database.entity.IndividualYardPoi

class CommunitySingleWorkViewModel(application: Application) : BaseViewModel(application) {

    /**
     * Filled from a worker queue, so it is only ever set with postValue.
     */
    val uiBundle = MutableLiveData<UiBundle?>()
    /**
     * Posted true after save or submit returns, whether or not the save succeeded.
     */
    var shouldExit = MutableLiveData<Boolean>()

    var orderID: String? = null

    /**
     * These stay null until a load succeeds, so every reader goes through safe calls.
     */
    var poi: LiveData<IndividualYardPoi>? = null
    var photoCount: LiveData<Int>? = null
    var latestPhotoPath: LiveData<String>? = null
    var photos: LiveData<List<IndividualPhoto>>? = null

    var poiLocation: LatLng? = null

    fun initTaskInfo(orderID: String) {
        this.orderID = orderID
        showLoading()
        val param = mapOf("orderID" to orderID)
        LogicRouter.asynExecute(
            "区域任务.区域单点.作业.数据库.获取任务信息", param,
            ILogicHandler { onQueryDetailFinish(it) }
        )
    }

    /**
     * A failed or empty result hides loading and posts a hint; otherwise the PoiModel supplies the
     * plain POI used for display and the LiveData sources kept on this model.
     */
    private fun onQueryDetailFinish(result: LogicResult) {
        if (result.isFailure || result.data == null) {
            hideLoading()
            postOnceHintMsg("获取任务信息失败")
            return
        }
        val model = result.data as PoiModel? ?: return
        // Destructuring follows PoiModel's component order: POI, POI LiveData, photo count, latest
        // photo path, photos.
        val (poi, poiLD, photoCount, lastPhotoLD,  photos) = model
        if (poi == null) {
            postOnceHintMsg("无法获取任务信息")
            hideLoading()
            return
        }

        this.poi = poiLD
        this.photoCount = photoCount
        this.latestPhotoPath = lastPhotoLD

        poiLocation = LatLng(poi.lat, poi.lng)
        this.photos = photos
        // JSON parsing and formatting run off the main thread, and loading is hidden only after
        // the bundle is posted.
        ThreadDispatcher.concurrentQueue {
            val tips = createTips(poi)
            val name = poi.name
            val label = poi.label
            // Two decimals with a dot separator, e.g. 12.5 becomes "12.50元".
            val price = String.format(Locale.CHINA, "%.02f元", poi.price)
            val address = poi.address ?: ""
            val sampleImageUrls = createSampleImageUrls(poi)
            val comment = poi.comment

            val newUiBundle = UiBundle(
                tips,
                name,
                label,
                price,
                address,
                sampleImageUrls,
                comment
            )
            uiBundle.postValue(newUiBundle)

            hideLoading()
        }
    }

    /**
     * Pairs each entry of sampleTexts with the title at the same index in sampleUrls. Texts past
     * the title count get a null title, and extra titles are dropped. If the texts parse to null,
     * no tips are produced. For example, three texts and two titles give three tips, the last one
     * untitled.
     */
    @WorkerThread private fun createTips(poi: IndividualYardPoi): List<Tip> {
        val tipTitles = GsonUtils.safeFromJson<MutableList<String>>(
            poi.sampleUrls,
            object : TypeToken<MutableList<String>?>() {}.type
        )
        val tipTexts = GsonUtils.safeFromJson<MutableList<String>>(
            poi.sampleTexts, object : TypeToken<MutableList<String>?>() {}.type
        )

        val tips: MutableList<Tip> = LinkedList<Tip>()
        // sizeOrZero treats a null title list as 0, so the index check also keeps the !! below
        // from reaching a null list.
        val count = tipTitles.sizeOrZero()
        if (tipTexts != null) {
            for ((i, text) in tipTexts.withIndex()) {
                var title: String? = null
                if (i < count) {
                    title = tipTitles!![i]
                }
                tips.add(Tip(text, title))
            }
        }
        return tips
    }

    /**
     * A null parse result becomes an empty list.
     */
    private fun createSampleImageUrls(poi: IndividualYardPoi): List<String> {
        return GsonUtils.safeFromJson<MutableList<String>>(
            poi.referenceIconUrl,
            object : TypeToken<MutableList<String?>?>() {}.type
        ).orEmpty()
    }

    /**
     * Uses the serial queue because it queries the database directly. With no photos for the
     * order, it sets the POI status to 0 and skips detection. Otherwise the detect route's result
     * goes to handleDetectResult.
     */
    fun detect() {
        if (orderID == null) {
            return
        }
        ThreadDispatcher.serialQueue {
            val dao = CommunityDatabase.getInstance().individualYardPoiDao
            val photos = CommunityDatabase.getInstance().individualPhotoDao
                .queryAllPhotosWithOrderId(orderID)
            if (photos.isNullOrEmpty()) {
                dao.updateStatus(orderID, 0)
                return@serialQueue
            }

            showLoading()
            LogicRouter.asynExecute("区域任务.区域单点.作业.检测",
                mapOf("orderID" to orderID)) { result ->
                handleDetectResult(result)
            }
        }
    }

    private fun handleDetectResult(result: LogicResult) {
        hideLoading()
        if (result.isFailure) {
            if (result.data is String) {
                postOnceHintMsg(result.data as String)
            }
            return
        }
        // Data that is not a Pair counts as a failed check. A missing reason falls back to the
        // default pass or fail text.
        val (isPass, reason) = result.data as? Pair<Boolean, String?> ?: Pair(false, "检测未通过")
        if (isPass) {
            postOnceHintMsg(reason ?: "检测通过")
        } else {
            postOnceHintMsg(reason ?: "检测未通过")
        }
    }

    /**
     * Rebuilt on every read from the current photo and POI values, so it covers every photo
     * location plus the POI as they stand at that moment.
     */
    val overviewBoundsBuilder: LatLngBounds.Builder
        get() {
            val builder = LatLngBounds.builder()
            val photoPoints = photos?.value.orEmpty()
            for (photo in photoPoints) {
                builder.include(LatLng(photo.lat, photo.lng))
            }
            val poi = poi?.value
            if (poi != null) {
                builder.include(LatLng(poi.lat, poi.lng))
            }
            return builder
        }

    fun getOverviewBounds(): LatLngBounds {
        return overviewBoundsBuilder.build()
    }

    fun save(comment: String?) {
        showLoading()
        LogicRouter.asynExecute("区域任务.区域单点.作业.数据库.更新备注",
            mapOf("orderID" to orderID, "comment" to comment)) {
            hideLoading()
            if (it.isFailure) {
                postOnceHintMsg("保存失败")
            } else {
                postOnceHintMsg("保存成功")
            }
            shouldExit.postValue(true)
        }
    }

    fun submit(comment: String?) {
        // The loaded POI must pass isCheckValid before anything is saved or queued.
        if (!poi?.value.isCheckValid()) {
            onceHintMsg.postValue("请完成任务后再提交~")
            return
        }
        showLoading()
        // Saves the comment through the same route as save, then hands orderID to SubmitManager
        // inside the callback, after the route returns.
        LogicRouter.asynExecute("区域任务.区域单点.作业.数据库.更新备注",
            mapOf("orderID" to orderID, "comment" to comment)) {
            val nonNullOrderId = orderID
            if (nonNullOrderId != null) {
                SubmitManager.enqueue(nonNullOrderId)
            }
            hideLoading()
            shouldExit.postValue(true)
        }
    }

    /**
     * Chooses the route that reverses the POI's current isCanNotFound flag. Returns null without a
     * request when no POI is loaded, otherwise the router's controller.
     */
    fun toggleCannotFoundStatus(): ILogicController? {
        val nonNullPoi = poi?.value ?: return null
        showLoading()
        return LogicRouter.asynExecute(
            if (nonNullPoi.isCanNotFound) "区域任务.区域单点.作业.数据库.取消标记为找不到" else "区域任务.区域单点.作业.数据库.标记为找不到",
            mapOf("orderID" to orderID)) {
            hideLoading()
        }
    }
}
