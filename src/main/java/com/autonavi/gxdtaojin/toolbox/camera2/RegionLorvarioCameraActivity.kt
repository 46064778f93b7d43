/*
 * Runs a region capture camera screen on top of LorvarioCameraActivity. It seeds its
 * RegionOperateView settings panel from SharedPrefrenceUtils preferences and intent extras, then
 * reacts to that panel through the UnfoldSettingListener callbacks. onCreate reads the intent,
 * logs an exposure event, binds the panel, and sets the shot gap and auto-take interval in
 * CaptureSettings. The manual-focus business type takes a fixed path with most options off.
 * Setting callbacks write through to CaptureSettings or the preferences and mirror the change back
 * into the panel. Location fixes are received only between onResume and onPause and are handed to
 * the capture controller.
 */
package com.autonavi.gxdtaojin.toolbox.camera2

import android.graphics.ImageFormat
import android.graphics.SurfaceTexture
import android.os.Bundle

import com.amap.api.location.AMapLocation
import com.autonavi.collection.camera.extension.impl.preview.ManualFocusExtension
import com.autonavi.collection.camera.operate.OperateView
import com.autonavi.collection.camera.size.IOutputSizeStrategy
import com.autonavi.gxdtaojin.toolbox.camera.view.CPCameraSettingUnfoldView
import com.autonavi.gxdtaojin.toolbox.camera2.operate.RegionOperateView
import com.autonavi.gxdtaojin.toolbox.camera2.saver.RegionDataInfoCamera2Saver
import com.autonavi.gxdtaojin.toolbox.camera2.strategy.LorvaRioAoiCaptureSizeStrategy
import com.autonavi.gxdtaojin.toolbox.camera2.strategy.LorvaRioAoiPreviewSizeStrategy
import com.cyrivik.procamrealib.util.SharedPrefrenceUtils

import unnamed.BusinessTrackLogger
import unnamed.CaptureSettings
import unnamed.LocationDispatcher

class RegionLorvarioCameraActivity : LorvarioCameraActivity(), CPCameraSettingUnfoldView.UnfoldSettingListener,
    LocationDispatcher.LocationListener2 {
    val poiOrderIdKey = "PKG_POI_ORDER_ID"
    val rideSupportKey = "is_support_ride"
    /**
     * Built on first access, so the operate view exists only once onCreate or customOperateView
     * reads mRegionOPerateView.
     */
    private val regionOperateViewLazy = lazy {
        RegionOperateView(this@RegionLorvarioCameraActivity)
    }
    val mRegionOPerateView: RegionOperateView
        get() = regionOperateViewLazy.value

    /**
     * Stays true until onCreate overwrites it from the intent, with false as the default;
     * shotGapInitState only raises the gap while this is false.
     */
    private var supportRide = true
    var bizType2: String? = null

    /**
     * supportRide is read from the intent before initOperatePanel, so the panel and the
     * shotGapInitState call after it both see a stored 1 raised to 2.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val pkgPoiOrderId: String? = intent.getStringExtra(poiOrderIdKey)
        val pkgOrderId: String? = intent.getStringExtra("PKG_ORDER_ID")
        bizType2 = intent.getStringExtra(bizTypeKey)
        val trackParams = hashMapOf<String, String?>()
        trackParams["pkgOrderID"] = pkgOrderId
        trackParams["orderID"] = pkgPoiOrderId
        trackParams["bizType"] = bizType
        BusinessTrackLogger.logRegionCameraExposure(trackParams)
        supportRide = intent.getBooleanExtra(rideSupportKey, false)
        initOperatePanel(pkgPoiOrderId)
        val initShotGap = shotGapInitState()
        // A stored gap of 4 becomes shot gap 1, and other values pass through unchanged, so a
        // stored 3 gives shot gap 3.
        shootConfig.setShotGap(if (initShotGap == 4) 1 else initShotGap)
        // With the manual-focus business type the stored auto-take time is ignored and a fixed
        // interval is used.
        if(ManualFocusExtension.getManualFocusTag() == bizType2) {
            CaptureSettings.setAutoTakeInterval(200) // 单位ms
        } else {
            // The stored value is multiplied by 1000 except for 4, which selects 500 ms; for
            // example, a stored 3 gives 3000 ms.
            val autoTakeTime = SharedPrefrenceUtils.autoTakeTime(this)
            if (autoTakeTime == 4) {
                CaptureSettings.setAutoTakeInterval(500)
            } else {
                CaptureSettings.setAutoTakeInterval((autoTakeTime * 1000).toLong())
            }
        }
    }

    fun initOperatePanel(pkgPoiOrderId: String?) {
        if (ManualFocusExtension.getManualFocusTag() == bizType2) {
            // Binds every preference-backed flag as false instead of the stored values, and tags
            // the view with the business type afterwards.
            mRegionOPerateView.bindCameraSettings(
                false,
                false,
                false,
                false,
                shotGapInitState(),
                false,
                true,
                this,
                pkgPoiOrderId
            )
            mRegionOPerateView.bizType = bizType2
        } else {
            mRegionOPerateView.bindCameraSettings(
                touchTakeInitState(),
                flashInitState(),
                highQualityInitState(),
                volumeInitState(),
                shotGapInitState(),
                intent.getBooleanExtra(rideSupportKey, false),
                true,
                this,
                pkgPoiOrderId
            )
        }
        // Both branches call setAoiNew(true) on the unfold view, and the call is skipped when the
        // layout has no unfold view.
        mRegionOPerateView.setting_unfold_view?.setAoiNew(true)
    }

    override val customOperateView: OperateView get() = mRegionOPerateView
    fun touchTakeInitState(): Boolean {
        return SharedPrefrenceUtils.isTouchTakeOpen(this)
    }

    fun flashInitState(): Boolean {
        return SharedPrefrenceUtils.isFlashOpen(this)
    }

    /**
     * Returns the stored auto-take gap, but when riding is unsupported a stored 1 is rewritten to
     * 2 and persisted. For example, with supportRide false and a stored 1, this returns 2 and the
     * preference now holds 2, so the read in onCreate yields 2000 ms.
     */
    fun shotGapInitState(): Int {
        var shotGap = SharedPrefrenceUtils.autoTakeTime(this)
        if (!supportRide && shotGap == 1) {
            shotGap = 2
            SharedPrefrenceUtils.setAutoTakeTime(this, shotGap)
        }
        return shotGap
    }

    fun volumeInitState(): Boolean {
        return SharedPrefrenceUtils.isVolumeOpen(this)
    }

    fun highQualityInitState(): Boolean {
        return SharedPrefrenceUtils.isHighQualityOpen(this)
    }

    /**
     * Preview sizes come from the JPEG output list, or an empty array when streamConfigMap is
     * null. The high-quality flag is read fresh on every call.
     */
    override fun createPreviewSizeSelector(): IOutputSizeStrategy {
        return LorvaRioAoiPreviewSizeStrategy(
            streamConfigMap?.getOutputSizes(ImageFormat.JPEG) ?: arrayOf(),
            SharedPrefrenceUtils.isHighQualityOpen(this)
        )
    }

    /**
     * Capture sizes come from the SurfaceTexture output list and are passed as null when
     * streamConfigMap is null.
     */
    override fun getSizeSelector(): IOutputSizeStrategy {
        return LorvaRioAoiCaptureSizeStrategy(
            streamConfigMap?.getOutputSizes(SurfaceTexture::class.java),
            SharedPrefrenceUtils.isHighQualityOpen(this)
        )
    }

    override fun onOrientationChanged(transOrientation: Int) {
        super.onOrientationChanged(transOrientation)
    }

    override fun onLightSettingChanged(show: Boolean) {
        operateView?.showExposureCard(show)
    }

    override fun onSettingHidden() {
        mRegionOPerateView.showExposureCard(false)
    }

    override fun onLocationChanged(aLocation: AMapLocation?) {
        // Null fixes are dropped; any other fix requires captureController to be a
        // RegionDataInfoCamera2Saver, or the cast throws ClassCastException.
        if (aLocation == null) return
        (captureController as RegionDataInfoCamera2Saver).onLocationChanged(aLocation)
    }

    /**
     * While auto capture runs, or with the touch-take preference off, a touch never shoots and the
     * callback is not fired.
     */
    override fun touchForShot(): Boolean {
        if (CaptureSettings.isAutoCapturing()) {
            return false
        }
        if (!SharedPrefrenceUtils.isTouchTakeOpen(this)) return false
        operateView?.operateCallback?.onCapture()
        return SharedPrefrenceUtils.isTouchTakeOpen(this)
    }

    override fun canShoot(shotMode: Int): Boolean {
        // Delegates to shootConfig with the second argument fixed to true.
        return shootConfig.canToShot(shotMode, true)
    }

    override fun onAutoTakeTimeChanged(second: Int) {
        // The argument is in milliseconds: 500 maps to shot gap 1, and anything else maps to whole
        // seconds by integer division, so 2000 gives 2 and 1500 gives 1.
        if (second == 500) {
            shootConfig.setShotGap(1)
        } else {
            shootConfig.setShotGap(second / 1000)
        }
        // 单位ms
        CaptureSettings.setAutoTakeInterval(second.toLong())
        // 延时200ms 关闭设置面板
        mainHandler.postDelayed({
            mRegionOPerateView.setting_unfold_view?.hideSettings()
        }, 200L)
    }

    override fun onTouchShotChanged(open: Boolean) {
        mRegionOPerateView.setting_unfold_view?.setTouchShotOpen(open)
    }

    override fun onFlashChanged(open: Boolean) {
        // The flash state is stored only when a CaptureSettings instance exists, while the
        // callback and the panel update run either way.
        if (CaptureSettings.instance != null) {
            // 保存闪光灯 开 关 状态
            CaptureSettings.setFlashOpen(open)
        }
        operateView?.operateCallback?.onFlashChanged()
        mRegionOPerateView.setting_unfold_view?.setFlashOpen(open)
    }

    override fun onHighQualityChanged(open: Boolean) {
        // The preference is persisted before configurePreviewSize because
        // createPreviewSizeSelector reads the high-quality flag again.
        SharedPrefrenceUtils.setHighQuality(this, open)
        if (mRegionOPerateView.setting_unfold_view != null) {
            mRegionOPerateView.setting_unfold_view?.setHighQuality(open)
        }
        configurePreviewSize()
    }

    override fun onTimeout() {
    }

    override fun onPause() {
        super.onPause()
        // Together with onResume, this keeps the listener registered only while the activity is
        // resumed, so no fixes reach the saver while it is paused.
        LocationDispatcher.getInstance().removeListener(this)
    }

    override fun onResume() {
        super.onResume()
        LocationDispatcher.getInstance().addListener(this)
    }

    override fun onVolumeChanged(open: Boolean) {
        // Updates the panel first, then CaptureSettings, then tells the operate callback that the
        // volume-key setting changed.
        mRegionOPerateView.setting_unfold_view?.setVolumeOpen(open)
        CaptureSettings.setVolumeOpen(open)
        operateView?.operateCallback?.onVolumeKeyChanged()
    }
}
