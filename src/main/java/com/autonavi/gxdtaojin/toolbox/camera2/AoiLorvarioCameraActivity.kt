/*
 * Configures the AOI variant of the Lorvario camera screen. It chooses capture and preview size
 * strategies from the camera's stream sizes and the stored high-quality flag. It also builds a
 * lazily created AoiOperateView, whose settings panel reports toggles back through
 * UnfoldSettingListener. onCreate reads the ride flag from the intent before it sets up the panel,
 * then derives the shot gap and auto-take interval from the stored auto-take value and logs an
 * exposure with the package and POI order ids. Each settings callback saves or applies the change
 * through CaptureSettings or SharedPrefrenceUtils and mirrors it on the panel.
 */
package com.autonavi.gxdtaojin.toolbox.camera2

import android.graphics.ImageFormat
import android.graphics.SurfaceTexture
import android.os.Bundle
import android.util.Size
import com.autonavi.collection.camera.operate.OperateView
import com.autonavi.collection.camera.size.IOutputSizeStrategy
import com.autonavi.gxdtaojin.toolbox.camera.view.CPCameraSettingUnfoldView
import com.autonavi.gxdtaojin.toolbox.camera2.operate.AoiOperateView
import com.autonavi.gxdtaojin.toolbox.camera2.strategy.LorvaRioAoiCaptureSizeStrategy
import com.autonavi.gxdtaojin.toolbox.camera2.strategy.LorvaRioAoiPreviewSizeStrategy
import com.cyrivik.procamrealib.util.SharedPrefrenceUtils
import unnamed.BusinessTrackLogger
import unnamed.CaptureSettings

class AoiLorvarioCameraActivity : LorvarioCameraActivity(), CPCameraSettingUnfoldView.UnfoldSettingListener {
    // 设置条件里有骑行选项
    private var isSupportRide = true
    private val operateViewLazy = lazy { AoiOperateView(this) }
    private val rideExtraKey = "is_support_ride"


    /**
     * Both selectors read the high-quality preference on every call, so strategies built after
     * onHighQualityChanged pick up the new value.
     */
    override fun getSizeSelector(): IOutputSizeStrategy {
        val previewSizes = streamConfigMap?.getOutputSizes(SurfaceTexture::class.java)
        return LorvaRioAoiCaptureSizeStrategy(previewSizes, SharedPrefrenceUtils.isHighQualityOpen(this@AoiLorvarioCameraActivity))
    }

    override fun createPreviewSizeSelector(): IOutputSizeStrategy {
        val pictureSizes = streamConfigMap?.getOutputSizes(ImageFormat.JPEG) ?: arrayOf<Size>()
        return LorvaRioAoiPreviewSizeStrategy(pictureSizes, SharedPrefrenceUtils.isHighQualityOpen(this@AoiLorvarioCameraActivity))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This must run before initAoiOperateView, because shotGapInitState reads isSupportRide;
        // otherwise the field's default of true would skip the rewrite for the ride-off case.
        isSupportRide = intent.getBooleanExtra(rideExtraKey, false)
        initAoiOperateView()


        val initShotGap = shotGapInitState()
        // A stored value of 4 is the 500 ms setting and maps to shot gap 1; any other value is
        // used directly as the gap.
        shootConfig.setShotGap(if (initShotGap == 4) 1 else initShotGap)
        val autoTakeTime = SharedPrefrenceUtils.autoTakeTime(this@AoiLorvarioCameraActivity)

        if (autoTakeTime==4){
            CaptureSettings.setAutoTakeInterval(500)
        }else{
            // Other values are whole seconds, so a stored 3 gives a 3000 ms interval.
            CaptureSettings.setAutoTakeInterval(autoTakeTime * 1000.toLong())
        }


        val poiOrderId = intent.getStringExtra("PKG_POI_ORDER_ID")
        val packageId = intent.getStringExtra("PKG_ORDER_ID")


        BusinessTrackLogger.logAoiCameraExposure(packageId,poiOrderId)
    }



    override fun onVolumeChanged(open: Boolean) {

        getAoiOperateView().setting_unfold_view?.volumeOpen = open
        CaptureSettings.setVolumeOpen(open)
        operateView?.operateCallback?.onVolumeKeyChanged()
    }



    override fun onTouchShotChanged(open: Boolean) {
        getAoiOperateView().setting_unfold_view?.touchShotOpen = open
    }

    override fun onHighQualityChanged(open: Boolean) {
        SharedPrefrenceUtils.setHighQuality(this, open)
        if (getAoiOperateView().setting_unfold_view != null) getAoiOperateView().setting_unfold_view?.setHighQuality(open)
        // 重新获取图片像素大小
        configurePreviewSize()
    }

    override fun onFlashChanged(open: Boolean) {
        if (CaptureSettings.instance != null) CaptureSettings.setFlashOpen(open)
        operateView?.operateCallback?.onFlashChanged()
        getAoiOperateView().setting_unfold_view?.flashOpen = open
    }

    override fun onLightSettingChanged(show: Boolean) {
        operateView?.showExposureCard(show)
    }

    /**
     * The panel sends milliseconds. A value of 500 maps to shot gap 1, and other values are
     * divided into whole seconds, so 2000 gives 2 and 1500 gives 1. The raw value becomes the
     * auto-take interval.
     */
    override fun onAutoTakeTimeChanged(second: Int) {
        if (second==500){
            shootConfig.setShotGap(1)
        }else{
            shootConfig.setShotGap(second / 1000)
        }
        CaptureSettings.setAutoTakeInterval(second.toLong())
        // The panel is hidden 200 ms later on the main handler rather than at once.
        mainHandler.postDelayed({ hideSettingView() }, 200)
    }

    private fun hideSettingView() {
        getAoiOperateView().setting_unfold_view?.hideSettings()
    }

    override val customOperateView: OperateView?
        get() = getAoiOperateView()

    override fun onSettingHidden() {
        getAoiOperateView().showExposureCard(false)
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
     * When riding is not supported, a stored value of 1 is replaced by 2 and written back. Later
     * reads, including the second call in onCreate, therefore already see 2.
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
     * During continuous shooting this returns false without capturing; otherwise it captures and
     * returns true only when touch-to-shoot is enabled in preferences.
     */
    override fun touchForShot(): Boolean {
        //如果连拍，触屏拍照默认false
        if (CaptureSettings.isContinuousShooting()) return false
        if (isTouchTakeOpen()) {
            operateView?.operateCallback?.onCapture()
            return true
        }
        return false
    }

    fun getAoiOperateView(): AoiOperateView {
        return operateViewLazy.value
    }

    /**
     * Seeds the panel from stored preferences. The ride flag is read from the intent again through
     * getRideKey, with the same false default as onCreate.
     */
    fun initAoiOperateView() {
        getAoiOperateView().initAoiOperateView(
            isTouchTakeOpen(),
            flashInitState(),
            highQualityInitState(),
            isVolumeOpen(),
            shotGapInitState(),
            intent.getBooleanExtra(getRideKey(), false),
            true,
            this
        )
        getAoiOperateView().setting_unfold_view?.aoiNew = true
    }

    fun getRideKey(): String {
        return rideExtraKey
    }
}
