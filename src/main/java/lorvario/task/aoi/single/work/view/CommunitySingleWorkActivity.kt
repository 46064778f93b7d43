/*
 * Runs the work screen for one order: a map in the upper area and a draggable drawer with task
 * details, sample and captured photos, a comment box and save, submit and capture buttons.
 * onCreate inflates the layout, wires the views in initViews, then binds the view model in
 * initViewModel, which reads the order id that start put into the intent. LiveData observers push
 * data into updateUi, updatePhotoImage, updatePhotoCount, updateCannotFoundState and updatePhotos.
 * Map work goes through mapActions.enqueue, and initMap hands the MapBox over with notifyReady.
 * Drawer limits and map paddings are recomputed whenever the handle view or the comment scroll
 * view changes height.
 */
package lorvario.task.aoi.single.work.view

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.MainThread
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import com.amap.api.maps.MapView
import com.amap.api.maps.model.LatLng
import com.autonavi.floor.android.kotlin.extension.observe
import com.autonavi.floor.android.ui.Colors
import com.autonavi.floor.android.ui.kotlin.extension.addHeightChangedListener
import com.autonavi.floor.android.ui.kotlin.extension.attachCharCountView
import com.autonavi.floor.android.ui.kotlin.extension.background
import com.autonavi.floor.android.ui.kotlin.extension.bottomMargin
import com.autonavi.floor.android.ui.kotlin.extension.dip
import com.autonavi.floor.android.ui.kotlin.extension.obtainViewModel
import com.autonavi.floor.android.ui.kotlin.extension.onClick
import com.autonavi.floor.android.ui.kotlin.extension.screenWidth
import com.autonavi.floor.android.ui.kotlin.extension.updateTextAndVisible
import com.autonavi.floor.android.ui.statusbar.StatusBarUtils
import com.autonavi.floor.android.ui.widget.drawerlayout.GTDrawerLayout
import com.autonavi.floor.android.ui.widget.drawerlayout.advance.OnScrollingListener
import com.autonavi.floor.android.ui.widget.drawerlayout.advance.OnlyTopBottomCalculator
import com.autonavi.floor.android.ui.widget.loading.LoadingView
import com.autonavi.gxdtaojin.base.others.glide.PhotoInfoWrapper
import com.autonavi.gxdtaojin.toolbox.location.LocationSourceManager
import com.alsavio.basic.utils.KxToast
import com.prinefen.thread.dispatcher.ThreadDispatcher
import me.prinefen.lib.widgets.primary.ScrollView
import lorvario.task.aoi.R
import lorvario.task.aoi.base.ui.extension.addViewAsMatchParent
import lorvario.task.aoi.base.ui.map.MapOperateView
import lorvario.task.aoi.base.ui.toolbar.CustomToolbar
import lorvario.task.aoi.pkg.work.view.subviews.SampleImageFragment
import lorvario.task.aoi.pkg.work.view.subviews.TipsPopupWindow
import lorvario.task.aoi.single.submit.log
import lorvario.task.aoi.single.work.view.entity.MarkersBundle
import lorvario.task.aoi.single.work.view.entity.PhotoBundle
import lorvario.task.aoi.single.work.view.entity.PoiMarkerBundle
import lorvario.task.aoi.single.work.view.map.MapActionsCache
import lorvario.task.aoi.single.work.view.map.MapBox
import lorvario.task.aoi.single.work.view.map.MapLifecycleHandler
import lorvario.task.aoi.single.work.view.map.MapPainter
import lorvario.task.aoi.single.work.view.map.MapSetting
import lorvario.task.aoi.single.work.viewmodel.CommunitySingleWorkViewModel
import lorvario.taskdb.database.CommunityDatabase
import lorvario.taskdb.database.entity.IndividualPhoto
import lorvario.taskdb.database.entity.IndividualYardPoi

class CommunitySingleWorkActivity : AppCompatActivity() {

    /**
     * Stays null until initMap runs, so every reader uses a safe call.
     */
    var mapOperateView: MapOperateView? = null

    /**
     * Holds the latest value emitted by the view model's uiBundle.
     */
    var mBundle: UiBundle? = null

    val sampleImageFragment by lazy {
        SampleImageFragment()
    }

    // Set when the popup is first created, so onBackPressed does not create it just to check it
    private var isTipsWindowCreated = false

    /**
     * Reading this property for the first time builds the popup and sets isTipsWindowCreated as a
     * side effect.
     */
    val tipsPopupWindow by lazy {
        isTipsWindowCreated = true
        TipsPopupWindow(this, true)
    }

    /**
     * Makes sure the photo, poi and photo-list observers are added only once, even though uiBundle
     * can emit many times.
     */
    private var observersRegistered = false

    /**
     * Once true, fitOverview returns at once, so the camera is fitted to the overview at most once
     * per activity instance.
     */
    private var overviewFitted = false

    /**
     * Assigned at the end of initViewModel, and only when the intent carries an order id;
     * otherwise it stays null.
     */
    var viewModel: CommunitySingleWorkViewModel? = null

    /**
     * Read from the launching intent on every access, so it is null when the activity was started
     * without the extra.
     */
    val orderID: String? get() = intent?.getStringExtra(INTENT_KEY_ORDER_ID)

    var mapActions = MapActionsCache()

    @MainThread
    private fun initMap() {
        val mapView = MapView(this)
        findViewById<FrameLayout>(R.id.mapContainer).addViewAsMatchParent(mapView)
        // Passing null means the map never restores state from the activity's saved instance
        // state.
        mapView.onCreate(null)
        val mapPainter = MapPainter(mapView)
        val mapSetting = MapSetting(mapView)
        val mapBox = MapBox(mapPainter, mapSetting)
        // The MapView is registered as an observer of this activity's lifecycle through
        // MapLifecycleHandler.
        lifecycle.addObserver(MapLifecycleHandler(mapView))

        val mapOptionView = MapOperateView(this@CommunitySingleWorkActivity).apply {
            attachMapView(mapView)
            // Added after the MapView into the same FrameLayout, so the operate controls are drawn
            // above the map.
            this@CommunitySingleWorkActivity.findViewById<FrameLayout>(R.id.mapContainer).addViewAsMatchParent(this)
            setCannotFoundButtonVisible(true)
            setCannotFoundClickListener {
                onCannotFoundClick()
            }
            setOnOverviewClickListener {
                onOverviewClick()
            }
            setOnDetectClickListener {
                onDetectClick()
            }

            // The padding is the handle height minus the container's bottom margin less 64dp. At
            // 3x density with handle 300px and margin 300px this is 300 − (300 − 192) = 192px. It
            // relies on handleView having been measured, because measuredHeight reads zero before
            // the first layout pass.
            val padding = this@CommunitySingleWorkActivity.findViewById<ConstraintLayout>(R.id.handleView)!!.let {
                it.measuredHeight - this@CommunitySingleWorkActivity.findViewById<FrameLayout>(R.id.mapContainer).bottomMargin.let { margin ->
                    margin - this.dip(64)
                }
            }

            updatePaddingBottom(padding + this.dip(41))
            myLocationBottomPadding = padding + this.dip(16)
        }
        mapOperateView = mapOptionView
        // Called last so queued map actions run with mapOperateView and its paddings already set.
        mapActions.notifyReady(mapBox)
    }

    /**
     * Screen width less 66dp of fixed space; for example 1080px at 3x density gives 1080 − 198 =
     * 882px.
     */
    private fun getTitleMaxWidth(): Int {
        return screenWidth() - dip(40) - dip(22) - dip(4)
    }

    // Fits the map to the overview bounds plus the current location once; retries until a location is known
    private fun fitOverview(mapBox: MapBox) {
        if (overviewFitted) return
        val vm = viewModel ?: return
        val builder = vm.overviewBoundsBuilder ?: return
        // Without a known location it re-posts itself every 100ms and returns before
        // overviewFitted is set, so it keeps polling until the map reports a location.
        val location = (mapBox.setting.amap.myLocation ?: run {
            findViewById<FrameLayout>(R.id.mapContainer).postDelayed({
                fitOverview(mapBox)
            }, 100)
            return
        })
        // include adds the location to the view model's builder itself, so the builder is changed,
        // not a copy.
        builder.include(LatLng(location.latitude, location.longitude))
        // Set before enqueueing, so another call made while the move is still queued does nothing.
        overviewFitted = true
        mapActions.enqueue {
            it.setting.overView(
                builder.build(),
                dip(32),
                mapOperateView?.myLocationBottomPadding ?: dip(32)
            )
        }
    }

    /**
     * A null path shows the empty placeholder instead of an image.
     */
    fun updatePhotoImage(imagePath: String?) {
        if (imagePath == null) {
            findViewById<ComplexImageView>(R.id.photosImageView).markEmpty("暂无照片")
            return
        }
        // Skips the reload when the view's tag already equals the path, so repeated emissions of
        // the same photo do not reload it.
        if (TextUtils.equals(findViewById<ComplexImageView>(R.id.photosImageView).tag as? String, imagePath)) return
        findViewById<ComplexImageView>(R.id.photosImageView).updateImage(PhotoInfoWrapper(imagePath))
    }

    fun updatePhotoCount(count: Int?) {
        findViewById<ComplexImageView>(R.id.photosImageView).updateLabelTitle("已拍$count" + "张")
        // With no photos, the map is redrawn with only the poi marker. The poi is read from the
        // database on a serial background queue, and the work returns early if there is no order
        // id.
        if (count == 0) {
            ThreadDispatcher.serialQueue {
                val poi = CommunityDatabase.getInstance().individualYardPoiDao.queryPoiWithOrderId(orderID ?: return@serialQueue)
                mapActions.enqueue {
                    it.painter.paintMarkers(
                        MarkersBundle(
                            PoiMarkerBundle(poi.status, poi.lat, poi.lng),
                            emptyList()
                        )
                    )
                }
            }
        }
    }

    fun updatePhotos(photos: List<IndividualPhoto>?) {
        // The whole conversion runs as a queued map action, so it waits on mapActions rather than
        // painting straight away.
        mapActions.enqueue {
            val photo = photos?.map { p ->
                PhotoBundle(
                    p.photoStatus,
                    p.lat,
                    p.lng,
                    p.orientation
                )
            } ?: listOf()
            // If the poi has not loaded yet, it posts a retry on the main thread with the current
            // photos value and returns without painting. It keeps retrying until the poi LiveData
            // has a value.
            val poi = viewModel?.poi?.value ?: run {
                return@enqueue ThreadDispatcher.defaultDispatcher().postOnMainThread {
                    updatePhotos(viewModel?.photos?.value)
                }
            }
            it.painter.paintMarkers(
                MarkersBundle(
                    PoiMarkerBundle(poi.status, poi.lat, poi.lng),
                    photo
                )
            )
            // Each paint tries the one-time overview fit, which is a no-op after the first
            // success.
            fitOverview(it)
        }
    }

    fun updateCannotFoundState(poi: IndividualYardPoi?) {
        if (poi == null) return

        // The tip content index is 1 when the poi is marked as not found and 0 otherwise, and the
        // button state follows the same flag.
        if (poi.isCanNotFound) {
            findViewById<CannotFoundButton>(R.id.cannotFoundView).letMarked()
            findViewById<TipsView>(R.id.tipsView).updateTipContent(1)
        } else {
            findViewById<CannotFoundButton>(R.id.cannotFoundView).letNormal()
            findViewById<TipsView>(R.id.tipsView).updateTipContent(0)
        }
    }

    /**
     * A null argument falls back to the view's current size, so each height listener passes only
     * the size that changed. For example, with a 2000px drawer at 3x density, a 300px handle and a
     * 150px scroll view, the top remaining height is 2000 − 474 − 300 − 150 = 1076px. forceMoveTo
     * with the current state then re-snaps the drawer to the new limit.
     */
    fun updateDrawerHeight(handleViewHeight: Int?, editScrollHeight: Int?) {
        val handleHeight: Int = handleViewHeight ?: findViewById<ConstraintLayout>(R.id.handleView).measuredHeight
        val scrollHeight: Int = editScrollHeight ?: findViewById<ScrollView>(R.id.editTextScrollView).height
        findViewById<DrawerLayout>(R.id.drawerLayout).let {
            it.topRemainHeightPx = it.height - dip(158) - handleHeight - scrollHeight
            it.forceMoveTo(it.state())
        }
    }

    fun updateUi(bundle: UiBundle?): UiBundle? {
        // A null bundle returns null and leaves every view untouched.
        if (bundle == null) return bundle
        findViewById<TipsView>(R.id.tipsView).updateUiWithBundle(bundle.topTips)
        findViewById<CustomToolbar>(R.id.toolBar).setTitle(bundle.poiName)
        findViewById<TextView>(R.id.nameTextView).let {
            it.text = bundle.poiName
            it.maxWidth = getTitleMaxWidth()
        }
        findViewById<TextView>(R.id.buildingLabel).updateTextAndVisible(bundle.label)
        findViewById<TextView>(R.id.priceTextView).text = bundle.price
        findViewById<TextView>(R.id.addressTextView).text = bundle.address
        // Only the first sample URL is shown; if the list is empty the placeholder is shown
        // instead.
        bundle.sampleImageUrls.firstOrNull()?.let {
            findViewById<ComplexImageView>(R.id.sampleImageView).updateImage(it)
            findViewById<ComplexImageView>(R.id.sampleImageView).updateLabelTitle("示例图")
        } ?: findViewById<ComplexImageView>(R.id.sampleImageView).markEmpty("暂无示例图")
        // Every emission overwrites the comment box, so any text typed but not saved is replaced.
        findViewById<EditText>(R.id.commentEditText).setText(bundle.comment)

        return bundle
    }

    private fun initViewModel() {
        val aModel = obtainViewModel(CommunitySingleWorkViewModel::class.java)
        // Without an order id nothing is observed, the task is not loaded and viewModel stays
        // null.
        orderID?.let { orderID ->

            observe(aModel.uiBundle, this) {
                mBundle = it
                updateUi(it)
                // These LiveData properties are nullable, and each one is observed only if it is
                // non-null when the first uiBundle value arrives.
                if (!observersRegistered) {
                    observersRegistered = true
                    aModel.latestPhotoPath?.let { liveData ->
                        observe(liveData, this) {
                            updatePhotoImage(it)
                        }
                    }
                    aModel.photoCount?.let { liveData ->
                        observe(liveData, this) {
                            updatePhotoCount(it)
                        }
                    }
                    aModel.poi?.let { liveData ->
                        observe(liveData, this) {
                            updateCannotFoundState(it)
                        }
                    }
                    aModel.photos?.let { liveData ->
                        observe(liveData, this) {
                            updatePhotos(it)
                        }
                    }
                }
            }

            // The loading view is shown and hidden by the showLoading LiveData.
            LoadingView(this).observe(this, aModel.showLoading)

            observe(aModel.onceHintMsg, this) {
                KxToast.showShort(it)
            }

            observe(aModel.shouldExit, this) {
                finish()
            }

            // The task is loaded only after every observer is registered, so its first results are
            // not missed.
            aModel.initTaskInfo(orderID)

            viewModel = aModel
        }
    }

    private fun initViews() {
        findViewById<CustomToolbar>(R.id.toolBar).apply {
            setOnHelpClick(this@CommunitySingleWorkActivity, "https://help.example/static/app/yuannei_package/index.html?tab=jbcz")
            setOnBackClick { onBackPressed() }
        }
        findViewById<TipsView>(R.id.tipsView).apply {
            onClick {
                onTipsViewClick()
            }
            background {
                color = Color.parseColor("#FFF0E4")
            }
        }
        findViewById<TextView>(R.id.saveButton).apply {
            onClick {
                onSaveButtonClick()
            }
            background {
                color = Color.WHITE
                radius = dip(4)
                stroke {
                    width = dip(1)
                    color = Colors.colorPrimary
                }
            }
        }
        findViewById<TextView>(R.id.submitButton).apply {
            onClick {
                onSubmitButtonClick()
            }
            background {
                color = Colors.colorPrimary
                radius = dip(4)
                stroke {
                    width = dip(1)
                    color = Colors.colorPrimary
                }
            }
        }
        findViewById<ImageView>(R.id.captureButton).apply {
            onClick {
                onCaptureClick(this@CommunitySingleWorkActivity)
            }
            background {
                color = Colors.colorPrimary
                radius = dip(25)
            }
        }
        // Links the comment box to its character counter with a limit of 200.
        findViewById<EditText>(R.id.commentEditText).attachCharCountView(
            findViewById(R.id.charCountTextView),
            200
        )
        findViewById<ComplexImageView>(R.id.sampleImageView).onClick {
            onSampleClick()
        }
        findViewById<ComplexImageView>(R.id.photosImageView).onClick {
            onPhotoClick()
        }
        findViewById<TextView>(R.id.buildingLabel).background {
            radius = dip(2)
            stroke {
                color = Color.parseColor("#979797")
                width = dip(0.5f)
            }
        }
        findViewById<DrawerLayout>(R.id.drawerLayout).apply {
            // The handle's top margin is limited to the range given by the fractions 0.05 and
            // 0.95.
            setHandleViewTopMarginCalculator(OnlyTopBottomCalculator(0.05f, 0.95f))
            // Posted to the view so it runs after layout, then moves the drawer to state 1.
            post(DrawerForceMoveTask(this))
            setOnScrollingListener(object : OnScrollingListener {
                override fun onScroll(drawerLayout: GTDrawerLayout, currentTop: Int) {
                    // The rate is the distance of the drawer top below topRemainHeightPx as a
                    // fraction of containHeight. Halfway down gives 0.5, which turns the indicator
                    // 90 degrees.
                    val rate = (currentTop - drawerLayout.topRemainHeightPx) * 1f / drawerLayout.containHeight
                    this@CommunitySingleWorkActivity.findViewById<ImageView>(R.id.topIndicatorImageView)
                        .run {
                            rotation = 180 * rate
                        }
                }
            })
        }
        findViewById<ScrollView>(R.id.editTextScrollView).apply {
            // Caps the comment scroll view's measured height at 64dp, so longer text scrolls
            // instead of growing the drawer.
            addMeasuredListener { view ->
                dip(64).let {
                    if (it < view.measuredHeight) {
                        view.measuredHeight = it
                    }
                }
            }
            addHeightChangedListener { _, heightNew ->
                updateDrawerHeight(null, heightNew)
            }
        }
        findViewById<ConstraintLayout>(R.id.handleView).apply {
            // The map container's bottom margin follows the handle height, and the map padding is
            // recomputed in a queued map action. When the measured height equals the new margin,
            // padding becomes 64dp, giving 105dp bottom padding and 80dp for my-location.
            addHeightChangedListener { _, heightNew ->
                updateDrawerHeight(heightNew, null)
                this@CommunitySingleWorkActivity.findViewById<FrameLayout>(R.id.mapContainer).bottomMargin = heightNew
                mapActions.enqueue {
                    val padding = this@CommunitySingleWorkActivity.findViewById<ConstraintLayout>(R.id.handleView).measuredHeight -
                        this@CommunitySingleWorkActivity.findViewById<FrameLayout>(R.id.mapContainer).bottomMargin.let { margin ->
                            margin - this.dip(64)
                        }
                    mapOperateView?.updatePaddingBottom(padding + this.dip(41))
                    mapOperateView?.myLocationBottomPadding = padding + this.dip(16)
                }
            }
            background {
                color = Color.WHITE
                radius {
                    top = dip(6).toFloat()
                }
            }
        }


        // The map is set up through a main-thread post from ThreadDispatcher rather than by a
        // direct call from initViews.
        ThreadDispatcher.defaultDispatcher().postOnMainThread {
            initMap()
        }
    }

    override fun onBackPressed() {
        // The flag check avoids building the lazy popup just to learn that it is not showing.
        if (isTipsWindowCreated && tipsPopupWindow.isShowing) {
            tipsPopupWindow.dismiss()
        } else {
            super.onBackPressed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.aoi_single_work_activity)
        StatusBarUtils.setLightStatusBar(this)
        initViews()
        initViewModel()
    }

    override fun onResume() {
        super.onResume()
        // Runs onDetectClick on every resume, not only the first one.
        onDetectClick()
        LocationSourceManager.getInstance().changeCollectTime(false)
    }

    /**
     * A Runnable that moves the drawer to state 1, used after the first layout pass.
     */
    class DrawerForceMoveTask(private val layout: DrawerLayout) : Runnable {
        override fun run() {
            layout.forceMoveTo(1)
        }
    }

    companion object {
        /**
         * Logs the order id, then starts this activity with the id stored under
         * INTENT_KEY_ORDER_ID, which is where orderID reads it back.
         */
        fun start(activity: Activity, orderID: String) {
            log("打开单点工作界面，orderID = $orderID")
            Intent(activity, CommunitySingleWorkActivity::class.java).run {
                putExtra(INTENT_KEY_ORDER_ID, orderID)
                activity.startActivity(this)
            }
        }

        const val INTENT_KEY_ORDER_ID = "工单ID"
    }
}
