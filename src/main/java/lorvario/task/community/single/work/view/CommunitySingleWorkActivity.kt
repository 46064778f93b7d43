/*
 * Runs the work screen for one work order: a drawer holding the point's details, a comment box,
 * photo and sample thumbnails and action buttons sits over a map. onCreate sets the layout, wires
 * the views, posts map creation to the main thread, then binds a CommunitySingleWorkViewModel to
 * the order ID taken from the launch intent. Map drawing goes through mapActions: callers enqueue
 * lambdas that receive a MapBox, and attachMapView hands that MapBox over through notifyReady once
 * the map exists. The first UI bundle from the view model registers the remaining observers, which
 * redraw markers, thumbnails and the cannot-find state. Drawer heights are recomputed whenever the
 * bottom handle or the comment area changes height.
 */
package lorvario.task.community.single.work.view

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils

import androidx.annotation.MainThread
import androidx.appcompat.app.AppCompatActivity

import com.amap.api.maps.MapView
import com.amap.api.maps.model.LatLng
import com.autonavi.floor.android.kotlin.extension.observe
import com.autonavi.floor.android.ui.Colors
import com.autonavi.floor.android.ui.kotlin.extension.addHeightChangedListener
import com.autonavi.floor.android.ui.kotlin.extension.attachCharCountView
import com.autonavi.floor.android.ui.kotlin.extension.background
import com.autonavi.floor.android.ui.kotlin.extension.dip
import com.autonavi.floor.android.ui.kotlin.extension.getBottomMargin
import com.autonavi.floor.android.ui.kotlin.extension.obtainViewModel
import com.autonavi.floor.android.ui.kotlin.extension.onClick
import com.autonavi.floor.android.ui.kotlin.extension.screenWidth
import com.autonavi.floor.android.ui.kotlin.extension.setBottomMargin
import com.autonavi.floor.android.ui.kotlin.extension.updateTextAndVisible
import com.autonavi.floor.android.ui.statusbar.StatusBarUtils
import com.autonavi.floor.android.ui.toast.KxToast
import com.autonavi.floor.android.ui.widget.drawerlayout.GTDrawerLayout
import com.autonavi.floor.android.ui.widget.drawerlayout.advance.OnScrollingListener
import com.autonavi.floor.android.ui.widget.drawerlayout.advance.OnlyTopBottomCalculator
import com.autonavi.floor.android.ui.widget.loading.LoadingView
import com.autonavi.gxdtaojin.base.others.glide.PhotoInfoWrapper
import com.prinefen.thread.dispatcher.ThreadDispatcher

import kotlinx.android.synthetic.main.community_single_work_activity.*

import lorvario.task.community.R
import lorvario.task.community.base.ui.extension.addViewAsMatchParent
import lorvario.task.community.base.ui.map.MapOperateView
import lorvario.task.community.pkg.work.view.subviews.SampleImageFragment
import lorvario.task.community.pkg.work.view.subviews.TipsPopupWindow
import lorvario.task.community.single.submit.log
import lorvario.task.community.single.work.view.entity.MarkersBundle
import lorvario.task.community.single.work.view.entity.PhotoBundle
import lorvario.task.community.single.work.view.entity.PoiMarkerBundle
import lorvario.task.community.single.work.view.map.MapActionsCache
import lorvario.task.community.single.work.view.map.MapBox
import lorvario.task.community.single.work.view.map.MapLifecycleHandler
import lorvario.task.community.single.work.view.map.MapPainter
import lorvario.task.community.single.work.view.map.MapSetting
import lorvario.task.community.single.work.viewmodel.CommunitySingleWorkViewModel
import lorvario.taskdb.database.CommunityDatabase
import lorvario.taskdb.database.entity.IndividualPhoto
import lorvario.taskdb.database.entity.IndividualYardPoi

class CommunitySingleWorkActivity : AppCompatActivity() {
    companion object {
        /**
         * start writes the order ID under this extra key, and orderID reads it back.
         */
        const val INTENT_KEY_ORDER_ID = "工单ID"

        fun start(activity: Activity, orderID: String) {
            log("打开单点工作界面，orderID = $orderID")
            val intent = Intent(activity, CommunitySingleWorkActivity::class.java)
            intent.putExtra(INTENT_KEY_ORDER_ID, orderID)
            activity.startActivity(intent)
        }
    }

    /**
     * Read from the current intent on each access; it is null when the extra is missing, and then
     * initViewModel returns before binding anything.
     */
    val orderID: String?
        get() = intent?.getStringExtra(INTENT_KEY_ORDER_ID)

    /**
     * Set inside the lazy initializer below, so code can ask whether the popup exists without
     * forcing it to be built.
     */
    private var isTipsWindowCreated = false
    val tipsPopupWindow: TipsPopupWindow by lazy {
        isTipsWindowCreated = true
        TipsPopupWindow(this)
    }
    val sampleImageFragment: SampleImageFragment by lazy {
        SampleImageFragment()
    }

    // 地图操作 View，地图初始化后赋值
    var mapOperateView: MapOperateView? = null

    // 保存 viewModel
    var viewModel: CommunitySingleWorkViewModel? = null

    private var observing: Boolean = false

    override fun onBackPressed() {
        // The flag is checked first, and && short-circuits, so a back press never builds the popup
        // just to read isShowing.
        if (isTipsWindowCreated && tipsPopupWindow.isShowing) {
            tipsPopupWindow.dismiss()
        } else {
            super.onBackPressed()
        }
    }

    /**
     * The layout must be set before initViews touches the synthetic view references, and views are
     * wired before initViewModel so that bindUi has views to fill.
     */
    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.community_single_work_activity)
        StatusBarUtils.setLightStatusBar(this)
        initViews()
        initViewModel()
    }

    @MainThread
    private fun attachMapView() {
        // The map view is built in code and added to mapContainer, and its own onCreate is called
        // here with no saved state.
        val mapView = MapView(this).apply {
            mapContainer.addViewAsMatchParent(this)
            onCreate(null)
        }
        // 注册 AMap 操作方法
        val mapPainter = MapPainter(mapView)
        val mapSetting = MapSetting(mapView)
        // MapBox bundles the painter and the setting, and it is the object every queued map action
        // receives.
        val mapBox = MapBox(mapPainter, mapSetting)
        // 关联地图 View，管理生命周期
        lifecycle.addObserver(MapLifecycleHandler(mapView))
        // 关联地图所需的操作 View
        mapOperateView = MapOperateView(this).apply mapOperateViewInit@{
            this@mapOperateViewInit.attachMapView(mapView)
            mapContainer.addViewAsMatchParent(this@mapOperateViewInit)
            setCannotFoundButtonVisible(true)

            // 关联任务相关按钮
            this@mapOperateViewInit.setCannotFoundClickListener {
                this@CommunitySingleWorkActivity.onCannotFoundClick()
            }
            this@mapOperateViewInit.setOnOverviewClickListener {
                this@CommunitySingleWorkActivity.onOverviewClick()
            }
            this@mapOperateViewInit.setOnDetectClickListener {
                this@CommunitySingleWorkActivity.onDetectClick()
            }

            // Example at density 3 once the handle listener has set the bottom margin equal to the
            // handle height of 300px: 300 - (300 - 192) = 192, which is dip(64). Padding is then
            // 192 + 123 = 315px and the location button padding is 192 + 48 = 240px.
            val initBottomPadding =
                handleView.measuredHeight - (mapContainer.getBottomMargin() - dip(64))
            this@mapOperateViewInit.updatePaddingBottom(initBottomPadding + dip(41))
            this@mapOperateViewInit.myLocationBottomPadding = initBottomPadding + dip(16)
        }
        // 地图就绪，执行缓存的地图任务
        mapActions.notifyReady(mapBox)
    }

    private fun initViews() {
        // 指导界面
        toolBar.setHelpUrl(
            this,
            "https://activity.example/static/app/yuannei_package/index.html?tab=jbcz"
        )
        // The toolbar back arrow goes through onBackPressed, so an open tips popup is dismissed
        // first here as well.
        toolBar.setOnBackClick { onBackPressed() }
        // 顶部提示
        tipsView.apply {
            onClick { this@CommunitySingleWorkActivity.onTipsViewClick() }
            background { setColor(Color.parseColor("#FFF0E4")) }
        }

        // 保存按钮
        saveButton.apply {
            onClick { this@CommunitySingleWorkActivity.onSaveButtonClick() }
            background {
                setColor(Color.WHITE); setRadius(dip(4))
                stroke { setWidth(dip(1)); setColor(Colors.colorPrimary) }
            }
        }
        // 提交按钮
        submitButton.apply {
            onClick { this@CommunitySingleWorkActivity.onSubmitButtonClick() }
            background {
                setColor(Colors.colorPrimary); setRadius(dip(4))
                stroke { setWidth(dip(1)); setColor(Colors.colorPrimary) }
            }
        }
        // 拍照按钮
        captureButton.apply {
            onClick { this@CommunitySingleWorkActivity.onCaptureClick(this@CommunitySingleWorkActivity) }
            background {
                setColor(Colors.colorPrimary); setRadius(dip(25))
            }
        }

        // 输入框字数统计
        commentEditText.attachCharCountView(charCountTextView, 200)
        // 示例图和拍照图文件容器
        sampleImageView.onClick { onSampleClick() }
        photosImageView.onClick { onPhotoClick() }
        // 楼栋标签
        buildingLabel.background { setRadius(dip(2)); stroke { setColor(Color.parseColor("#979797")); setWidth(dip(0.5f)) } }

        // 抽屉布局---------------------------------------------------------------------------------
        drawerLayout.apply {
            setHandleViewTopMarginCalculator(OnlyTopBottomCalculator(0.05f, 0.95f))
            // post runs forceMoveTo(1) later from the view's message queue instead of during
            // initViews.
            post(DrawerForceMoveTask(this))
            setOnScrollingListener(object : OnScrollingListener {
                override fun onScroll(smoothDrawer: GTDrawerLayout, offset: Int) {
                    // Maps the drawer offset to an arrow angle. Example: containHeight 1000px and
                    // an offset 500px below topRemainHeightPx gives 180 * 0.5 = 90 degrees; an
                    // offset equal to topRemainHeightPx gives 0.
                    val rotation =
                        180 * ((offset - smoothDrawer.topRemainHeightPx) * 1f / smoothDrawer.containHeight)
                    topIndicatorImageView.rotation = rotation
                }
            })
        }
        // 动态更新抽屉的隐藏高度
        editTextScrollView.apply {
            // Capping the measured height lets long comments scroll inside the view rather than
            // stretch the drawer.
            addMeasuredListener { view ->
                // 输入框最大高度为 64dp
                val maxHeight = dip(64)
                if (view.measuredHeight > maxHeight) {
                    view.setMeasuredHeight(maxHeight)
                }
            }
            // Only the comment height is passed; updateDrawerHeights reads the handle height
            // itself.
            addHeightChangedListener { _, editScrollHeight ->
                updateDrawerHeights(null, editScrollHeight)
            }
        }
        // 底部操作区高度变化时，更新抽屉高度和地图边距
        handleView.apply {
            // One height change updates three things: the drawer limits, the map's bottom margin,
            // and the map overlay padding. The padding part is queued, so it still applies if the
            // map is not ready yet.
            addHeightChangedListener { _, handleHeight ->
                updateDrawerHeights(handleHeight, null)

                // 更新地图容器的 bottomMargin
                mapContainer.setBottomMargin(handleHeight)
                // 调整地图右侧浮窗和 OverView 操作的 paddingBottom
                mapActions.enqueue { mapBox ->
                    val mapViewMargin = handleView.measuredHeight -
                            (mapContainer.getBottomMargin() - dip(64))
                    // The queued action reads handleView.measuredHeight when it runs, not
                    // handleHeight from this callback, so a late run uses the latest height.
                    mapOperateView?.updatePaddingBottom(mapViewMargin + dip(41))
                    // 调整我的位置按钮位置
                    mapOperateView?.myLocationBottomPadding = mapViewMargin + dip(16)
                }
            }
            // Only the top corners are rounded.
            background { setColor(Color.WHITE); radius { setTop(dip(6).toFloat()) } }
        }

        // 初始化地图
        ThreadDispatcher.defaultDispatcher().postOnMainThread {
            // Map creation is deferred through the dispatcher, not run inline in initViews.
            attachMapView()
        }
    }

    /**
     * Moves the drawer to state 1 when run; updateDrawerHeights calls the same forceMoveTo with
     * the drawer's current state.
     */
    private class DrawerForceMoveTask(val layout: DrawerLayout) : Runnable {
        override fun run() { layout.forceMoveTo(1) }
    }

    /**
     * Runs location detection on every return to the screen, including the first display.
     */
    public override fun onResume() {
        super.onResume()
        // 回到页面，检测位置
        onDetectClick()
    }

    private fun initViewModel() {
        // 获取 ViewModel
        val model = obtainViewModel(CommunitySingleWorkViewModel::class.java)

        // 工单ID
        val orderID = this.orderID
        // Without an order ID no observers are registered and viewModel stays null, so the
        // viewModel?. reads in onPhotosUpdate and initVisualField give null.
        if (orderID == null) return

        // ViewModel 绑定 UI
        model.uiBundle.observe(this) { uiBundle ->
            bindUi(uiBundle)

            // 首次收到 UI 数据后再监听其它数据
            if (!observing) {
                // The flag registers the four secondary observers only once; without it each new
                // uiBundle would add another observer of each kind.
                observing = true

                // 监听照片地址变化，更新拍照缩略图
                model.latestPhotoPath?.observe(this@CommunitySingleWorkActivity) { imagePath ->
                    updatePhotoImage(imagePath)
                }

                // 监听当前点拍摄的照片数量
                model.photoCount?.observe(this@CommunitySingleWorkActivity) { photoCount ->
                    onPhotoCountUpdate(photoCount)
                }
                // 更新是否无法找到按钮的状态
                model.poi?.observe(this@CommunitySingleWorkActivity) { poi ->
                    updateCannotFoundState(poi)
                }
                // 监听已拍摄的照片列表
                (model.photos)?.observe(this@CommunitySingleWorkActivity) { photos ->
                    onPhotosUpdate(photos)
                }
            }
        }

        // ViewModel 绑定 Loading 状态
        LoadingView(this).observe(this, model.showLoading)

        // ViewModel 监听 Toast 提示文本
        model.onceHintMsg.observe(this) { msg ->
            KxToast.showShort(msg)
        }

        // 监听退出指令
        model.shouldExit.observe(this) {
            // Any emission closes the screen; the emitted value is ignored.
            finish()
        }

        // 根据工单ID初始化任务信息
        model.initTaskInfo(orderID)

        // 缓存 ViewModel 供其它地方使用
        viewModel = model
    }

    /**
     * A null bundle changes nothing and the function returns null.
     */
    private fun bindUi(uiBundle: UiBundle?) = uiBundle?.apply {
        // 顶部提示
        tipsView.updateUiWithBundle(topTips)
        toolBar.setTitle(poiName)

        // 名称、标签、价格、地址
        nameTextView.text = poiName
        nameTextView.maxWidth = calcNameMaxWidth()
        buildingLabel.updateTextAndVisible(label)
        priceTextView.text = price
        addressTextView.text = address

        // 示例图
        sampleImageUrls.firstOrNull().let { sampleUrl ->
            if (sampleUrl == null) {
                // Only the first sample URL is used; an empty list shows the placeholder text.
                sampleImageView.markEmpty("暂无示例图")
            } else {
                sampleImageView.updateImage(sampleUrl)
                sampleImageView.updateLabelTitle("示例图")
            }
        }
        // 用户填写的评论
        commentEditText.setText(comment)
    }

    private fun calcNameMaxWidth(): Int {
        // Reserves 40 + 22 + 4 = 66dp beside the name. Example at density 2 on a 1080px screen:
        // 1080 - 132 = 948px.
        return screenWidth() - dip(40) - dip(22) - dip(4)
    }

    private fun updatePhotoImage(imagePath: String?) {
        if (imagePath == null) {
            photosImageView.markEmpty("暂无照片")
        } else if (!TextUtils.equals(photosImageView.tag as? String, imagePath)){
            photosImageView.updateImage(PhotoInfoWrapper(imagePath))
        }
    }

    private fun onPhotoCountUpdate(photoCount: Int?) {
        photosImageView.updateLabelTitle("已拍${photoCount}张")
        // With zero photos, the map is repainted with only the point marker and an empty photo
        // list. The database read runs on the serial queue and stops early when there is no order
        // ID.
        if (photoCount == 0) {
            ThreadDispatcher.serialQueue {
                val poiDao = CommunityDatabase.getInstance().individualYardPoiDao
                val poi = poiDao.queryPoiWithOrderId(orderID ?: return@serialQueue)
                mapActions.enqueue { mapBox ->
                    mapBox.painter.paintMarkers(
                        MarkersBundle(
                            PoiMarkerBundle(poi.status, poi.lat, poi.lng),
                            emptyList()
                        )
                    )
                }
            }
        }
    }

    /**
     * A null list produces no photo markers. Each photo becomes a bundle of status, position and
     * orientation.
     */
    private fun onPhotosUpdate(photos: List<IndividualPhoto>?) {
        mapActions.enqueue { mapBox ->
            val markers = photos?.map {
                PhotoBundle(it.photoStatus, it.lat, it.lng, it.orientation)
            } ?: emptyList()
            val poi = viewModel?.poi?.value
            // While the point is not loaded, this posts itself again on the main thread with the
            // latest photos. It keeps re-queuing until the view model's poi has a value.
            if (poi == null) {
                // POI 尚未加载，稍后在主线程重试
                ThreadDispatcher.defaultDispatcher().postOnMainThread {
                    onPhotosUpdate(viewModel?.photos?.value)
                }
                return@enqueue
            }
            val marksBundle = MarkersBundle(
                PoiMarkerBundle(poi.status, poi.lat, poi.lng),
                markers
            )
            mapBox.painter.paintMarkers(marksBundle)
            // Painting happens on every update, but fitting the view is guarded by overviewFitted.
            mapBox.initVisualField()
        }
    }

    /**
     * A null point does nothing. The cannot-find flag switches between the marked view with tip
     * content 1 and the normal view with tip content 0.
     */
    private fun updateCannotFoundState(poi: IndividualYardPoi?) = poi?.let {
        if (it.isCanNotFound) {
            cannotFoundView.letMarked()
            tipsView.updateTipContent(1)
        } else {
            cannotFoundView.letNormal()
            tipsView.updateTipContent(0)
        }
    }

    /**
     * 只执行一次：把我的位置加入总览范围并调整地图视野，定位未就绪时 100ms 后重试
     */
    private var overviewFitted = false
    private fun MapBox.initVisualField() {
        if (overviewFitted) return
        // Without a bounds builder the function returns before setting overviewFitted, so a later
        // call can still fit the view.
        val boundsBuilder = viewModel?.overviewBoundsBuilder ?: return
        val myLocation = setting.amap.myLocation
        if (myLocation == null) {
            // The retry calls the same extension on the same MapBox receiver, through
            // mapContainer's message queue.
            mapContainer.postDelayed({ initVisualField() }, 100)
            return
        }
        boundsBuilder.include(LatLng(myLocation.latitude, myLocation.longitude))
        // The flag is set before the fit is queued, so repeated photo updates include the location
        // only once.
        overviewFitted = true
        mapActions.enqueue {
            it.setting.overView(
                boundsBuilder.build(),
                dip(32),
                mapOperateView?.myLocationBottomPadding ?: dip(32)
            )
        }
    }

    /*===============================================地图相关命令方法===========================================*/
    var mapActions = MapActionsCache()

    /**
     * A null argument falls back to the current measured handle height or the current comment area
     * height.
     */
    private fun updateDrawerHeights(handleViewHeight: Int?, editScrollHeight: Int?) {
        val handleH = handleViewHeight ?: handleView.measuredHeight
        val halfHideH = editScrollHeight ?: editTextScrollView.height
        // Example at density 3: drawer 2000px, dip(158) = 474, handle 600px, comment area 192px
        // gives 2000 - 474 - 600 - 192 = 734px. The drawer is then moved to its current state
        // again so it re-snaps with the new sizes.
        drawerLayout.setTopRemainHeightPx(drawerLayout.height - dip(158) - handleH - halfHideH)
        drawerLayout.forceMoveTo(drawerLayout.state())
    }

}
