/*
 * Runs the fine indoor variant of the Lorvario camera screen. It mirrors the AOI screen, but uses
 * a FineIndoorOperateView and keeps high-quality mode in a field that the size strategies read.
 * onCreate registers on the default EventBus and logs an exposure with the zhudianId, floor, shop
 * and photo-type extras. It then reads the ride flag, sets up the panel, derives the shot gap and
 * auto-take interval, attaches an orientation watcher, enables shootConfig and finally sets
 * isHighQualityMode. The screen finishes when an event_fine_indoor_finish message arrives on the
 * main thread, and onDestroy unregisters it from the bus.
 */
package com.autonavi.gxdtaojin.toolbox.camera2

import android.graphics.ImageFormat
import android.graphics.SurfaceTexture
import android.os.Bundle
import android.util.Size
import com.autonavi.collection.camera.operate.OperateView
import com.autonavi.collection.camera.size.IOutputSizeStrategy
import com.autonavi.collection.camera.support.listener.CameraOrientationListener
import com.autonavi.gxdtaojin.toolbox.camera.view.CPCameraSettingUnfoldView
import com.autonavi.gxdtaojin.toolbox.camera2.operate.FineIndoorOperateView
import com.autonavi.gxdtaojin.toolbox.camera2.strategy.LorvaRioAoiCaptureSizeStrategy
import com.autonavi.gxdtaojin.toolbox.camera2.strategy.LorvaRioAoiPreviewSizeStrategy
import com.cyrivik.procamrealib.util.SharedPrefrenceUtils
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.BusinessTrackLogger
import unnamed.CaptureSettings
import org.greenrobot.eventbus.EventBus
import unnamed.EventMessage

class FineIndoorLorvarioCameraActivity : LorvarioCameraActivity(), CPCameraSettingUnfoldView.UnfoldSettingListener {
    // 设置条件里有骑行选项
    private var isSupportRide = true
    private val operateViewLazy = lazy { FineIndoorOperateView(this) }
    private val rideExtraKey = "is_support_ride"


    /**
     * 控制高质量
     */
    private var isHighQualityMode: Boolean = false

    override fun getSizeSelector(): IOutputSizeStrategy {
        val previewSizes = streamConfigMap?.getOutputSizes(SurfaceTexture::class.java)
        return LorvaRioAoiCaptureSizeStrategy(
            previewSizes,
            isHighQualityMode
        )
    }

    override fun createPreviewSizeSelector(): IOutputSizeStrategy {
        val pictureSizes = streamConfigMap?.getOutputSizes(ImageFormat.JPEG) ?: arrayOf<Size>()

        return LorvaRioAoiPreviewSizeStrategy(
            pictureSizes,
            isHighQualityMode
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // This registration lets onEventReceived receive finish events; it is paired with
        // unregister in onDestroy.
        EventBus.getDefault().register(this)
        val zhudianId = intent.getStringExtra("zhudianId")
        val floorName = intent.getStringExtra("floorName")
        val shopId = intent.getStringExtra("shopId")
        // Defaults to -1 when the extra is absent, and the tracking map then records it as the
        // string -1.
        val photoType = intent.getIntExtra("photoType", -1)

        val contrastMap = hashMapOf<String, String?>()
        contrastMap["zhudianId"] = zhudianId
        contrastMap["floor_name"] = floorName
        contrastMap["shopId"] = shopId
        contrastMap["photoType"] = photoType.toString()

        BusinessTrackLogger.logFineIndoorCameraExposure(contrastMap)


        // This must run before initFineIndoorOperateView, because shotGapInitState reads
        // isSupportRide during panel setup.
        isSupportRide = intent.getBooleanExtra(rideExtraKey, false)
        initFineIndoorOperateView()

        val initShotGap = shotGapInitState()
        // A stored value of 4 is the 500 ms setting and maps to shot gap 1; any other value is
        // used directly as the gap.
        shootConfig.setShotGap(if (initShotGap == 4) 1 else initShotGap)

        val autoTakeTime = SharedPrefrenceUtils.autoTakeTime(this@FineIndoorLorvarioCameraActivity)

        if (autoTakeTime==4){
            CaptureSettings.setAutoTakeInterval(500)
        }else{
            // Other values are whole seconds, so a stored 2 gives a 2000 ms interval.
            CaptureSettings.setAutoTakeInterval(autoTakeTime * 1000.toLong())
        }

        val listener = ShotCountListener()
        // The watcher is given a ShotCountListener before shootConfig is enabled.
        val watcher = CameraOrientationListener(this@FineIndoorLorvarioCameraActivity)
        watcher.setOrientationListener(listener)
        shootConfig.enable()


        // photoType为3时固定使用高质量，否则取用户的高质量设置
        isHighQualityMode =
            if (photoType == 3) true else SharedPrefrenceUtils.isHighQualityOpen(this@FineIndoorLorvarioCameraActivity)

    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventReceived(eventMessage: EventMessage<*>) {
        // Messages of any other type are ignored.
        if (eventMessage.type == "event_fine_indoor_finish") {
            finish()
        }
    }


    override fun onVolumeChanged(open: Boolean) {

        getFineIndoorOperateView().setting_unfold_view?.volumeOpen = open
        CaptureSettings.setVolumeOpen(open)
        operateView?.operateCallback?.onVolumeKeyChanged()
    }


    override fun onOrientationChanged(transOrientation: Int) {
        super.onOrientationChanged(transOrientation)

    }


    override fun onTouchShotChanged(open: Boolean) {
        getFineIndoorOperateView().setting_unfold_view?.touchShotOpen = open
    }

    override fun onHighQualityChanged(open: Boolean) {
        SharedPrefrenceUtils.setHighQuality(this, open)
        // Example: with photoType 3, turning high quality off stores false in preferences and
        // sends false to the panel, but isHighQualityMode stays true.
        isHighQualityMode = open || intent.getIntExtra("photoType", -1) == 3
        // Updates the preference, isHighQualityMode and the panel.
        if (getFineIndoorOperateView().setting_unfold_view != null) getFineIndoorOperateView().setting_unfold_view?.setHighQuality(open)
        //重新获取图片像素大小
        configurePreviewSize()
    }

    override fun onFlashChanged(open: Boolean) {
        if (CaptureSettings.instance != null) CaptureSettings.setFlashOpen(open)
        operateView?.operateCallback?.onFlashChanged()
        getFineIndoorOperateView().setting_unfold_view?.flashOpen = open
    }

    override fun onLightSettingChanged(show: Boolean) {
        operateView?.showExposureCard(show)
    }

    /**
     * Same mapping as the AOI screen: 500 ms gives gap 1, 3000 gives 3, and the raw milliseconds
     * become the interval.
     */
    override fun onAutoTakeTimeChanged(second: Int) {
        if (second==500){
            shootConfig.setShotGap(1)
        }else{
            shootConfig.setShotGap(second / 1000)
        }
        CaptureSettings.setAutoTakeInterval(second.toLong())
        mainHandler.postDelayed({ hideSettingView() }, 200)
    }

    private fun hideSettingView() {
        getFineIndoorOperateView().setting_unfold_view?.hideSettings()
    }

    override val customOperateView: OperateView?
        get() = getFineIndoorOperateView()

    override fun onSettingHidden() {
        getFineIndoorOperateView().showExposureCard(false)
    }

    override fun canShoot(shotMode: Int): Boolean {
        return shootConfig.canToShot(shotMode, true)
    }

    fun isTouchTakeOpen(): Boolean {
        return SharedPrefrenceUtils.isTouchTakeOpen(this)
    }

    fun isVolumeOpen(): Boolean {
        return SharedPrefrenceUtils.isVolumeOpen(this)
    }

    fun flashInitState(): Boolean {
        return SharedPrefrenceUtils.isFlashOpen(this)
    }

    fun highQualityInitState(): Boolean {
        return SharedPrefrenceUtils.isHighQualityOpen(this)
    }


    /**
     * When riding is not supported, a stored 1 is rewritten to 2 and saved, so the second call in
     * onCreate already returns 2.
     */
    fun shotGapInitState(): Int {
        var configVal = SharedPrefrenceUtils.autoTakeTime(this)
        if (!isSupportRide && configVal == 1) {
            configVal = 2
            SharedPrefrenceUtils.setAutoTakeTime(this, configVal)
        }
        return configVal
    }

    /**
     * During continuous shooting this returns false without capturing. When touch-to-shoot is on,
     * it captures and then returns the preference as read again after the capture.
     */
    override fun touchForShot(): Boolean {
        //如果连拍，触屏拍照默认false
        if (CaptureSettings.isContinuousShooting()) return false
        if (!isTouchTakeOpen()) return false
        operateView?.operateCallback?.onCapture()
        return isTouchTakeOpen()
    }

    fun getFineIndoorOperateView(): FineIndoorOperateView {
        return operateViewLazy.value
    }

    /**
     * Seeds the panel from stored preferences and reads the ride flag from the intent with a false
     * default.
     */
    private fun initFineIndoorOperateView() {
        getFineIndoorOperateView().initOperateView(
            isTouchTakeOpen(),
            flashInitState(),
            highQualityInitState(),
            isVolumeOpen(),
            shotGapInitState(),
            intent.getBooleanExtra(getRideKey(), false),
            true,
            this
        )
    }

    fun getRideKey(): String {
        return rideExtraKey
    }

    /**
     * Orientation callback that onCreate hands to the watcher; its onChanged has an empty body.
     */
    class ShotCountListener : CameraOrientationListener.OnOrientationListener {
        override fun onChanged(transOrientation: Int, orientation: Int) {
        }
    }
}
