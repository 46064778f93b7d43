/*
 * A camera screen for photographing a new POI that extends LorvarioCameraActivity with its own
 * operate view, its own capture and preview size strategies, and handlers for the settings panel.
 * onCreate reads the intent extras, passes the POI id and index to AddNewPoiHelper, and sets
 * isSupportRide. It then builds the operate view and derives the shot gap and auto-take interval
 * from SharedPrefrenceUtils. Each settings callback writes the change to some mix of shootConfig,
 * CaptureSettings, SharedPrefrenceUtils and the unfold view.
 */
package com.autonavi.gxdtaojin.toolbox.camera2

import android.graphics.ImageFormat
import android.graphics.SurfaceTexture
import android.hardware.camera2.params.StreamConfigurationMap
import android.os.Bundle
import android.util.Size
import com.autonavi.collection.camera.operate.OperateView
import com.autonavi.collection.camera.size.IOutputSizeStrategy
import com.autonavi.gxdtaojin.toolbox.camera.view.CPCameraSettingUnfoldView
import com.autonavi.gxdtaojin.toolbox.camera2.operate.AddNewPoiOperateView
import com.autonavi.gxdtaojin.toolbox.camera2.strategy.LorvaRioAoiCaptureSizeStrategy
import com.autonavi.gxdtaojin.toolbox.camera2.strategy.LorvaRioAoiPreviewSizeStrategy
import com.cyrivik.procamrealib.util.SharedPrefrenceUtils
import unnamed.AddNewPoiHelper
import unnamed.CaptureSettings

class AddNewPoiLorvarioCameraActivity: LorvarioCameraActivity(), CPCameraSettingUnfoldView.UnfoldSettingListener {

    /**
     * Created on first access, through customOperateView or initOperateView.
     */
    val mAoiOPerateView: AddNewPoiOperateView by lazy {
        AddNewPoiOperateView(this)
    }

    val supportRideExtraKey = "is_support_ride"
    /**
     * This defaults to true, but onCreate overwrites it with the extra, which defaults to false.
     */
    var isSupportRide = true

    override val customOperateView: OperateView?
        get() = mAoiOPerateView

    // 拍照尺寸配置：与预览尺寸比例相同的最大拍照尺寸
    override fun getSizeSelector(): IOutputSizeStrategy {
        val map: StreamConfigurationMap? = streamConfigMap
        // When streamConfigMap is null, sizes stays null and is passed to the strategy unchanged.
        val sizes: Array<Size>? = map?.getOutputSizes(SurfaceTexture::class.java)
        return LorvaRioAoiCaptureSizeStrategy(sizes, SharedPrefrenceUtils.isHighQualityOpen(this))
    }

    // 预览尺寸配置：与拍照尺寸比例相同的预览尺寸
    override fun createPreviewSizeSelector(): IOutputSizeStrategy {
        val map: StreamConfigurationMap? = streamConfigMap
        // A null map gives an empty array here rather than null.
        val sizes: Array<Size> = map?.getOutputSizes(ImageFormat.JPEG) ?: emptyArray()
        return LorvaRioAoiPreviewSizeStrategy(sizes, SharedPrefrenceUtils.isHighQualityOpen(this))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val poiId = intent.getStringExtra("SINGLE_POI_ORDER_ID")
        // The index is -1 when the extra is absent.
        val index = intent.getIntExtra("add_new_poi_index", -1)
        AddNewPoiHelper.setup(poiId, index)

        // Must be set before initOperateView and shotGapInitState below, which read isSupportRide.
        isSupportRide = intent.getBooleanExtra(supportRideExtraKey, false)

        initOperateView()

        // A stored value of 4 becomes shot gap 1, and other values are used as they are.
        val shotGap = shotGapInitState()
        shootConfig.setShotGap(if (shotGap == 4) 1 else shotGap)

        // This is read after shotGapInitState, which may already have rewritten a stored 1 to 2.
        // In that case the interval becomes 2000 ms. A value of 4 gives 500 ms, and, for example,
        // 3 gives 3000 ms.
        val autoTakeTime: Int = SharedPrefrenceUtils.autoTakeTime(this)
        if (autoTakeTime == 4) {
            CaptureSettings.setAutoTakeInterval(500.toLong())
        } else {
            CaptureSettings.setAutoTakeInterval((autoTakeTime * 1000).toLong())
        }
    }

    override fun touchForShot() = false

    override fun onAutoTakeTimeChanged(second: Int) {
        // The argument is in milliseconds. 500 maps to gap 1, and anything else is divided by 1000
        // with integer division, so 2000 gives 2 and 1500 gives 1.
        if (second == 500) {
            shootConfig.setShotGap(1)
        } else {
            shootConfig.setShotGap(second / 1000)
        }
        CaptureSettings.setAutoTakeInterval(second.toLong())
        // Hides the settings panel after 200 ms on the main handler.
        mainHandler.postDelayed({ mAoiOPerateView.setting_unfold_view?.hideSettings() }, 200)
    }

    override fun canShoot(shotMode: Int): Boolean {
        return shootConfig.canToShot(shotMode, true)
    }

    override fun onFlashChanged(open: Boolean) {
        // The flash is forwarded only while a CaptureSettings instance exists.
        if (CaptureSettings.instance != null) {
            CaptureSettings.setFlashOpen(open)
        }
        // The base operateView may be null, and then no callback runs.
        operateView?.operateCallback?.onFlashChanged()
        mAoiOPerateView.setting_unfold_view?.setFlashOpen(open)
    }

    override fun onHighQualityChanged(open: Boolean) {
        // 保存到 SharedPreferences 并更新设置界面
        SharedPrefrenceUtils.setHighQuality(this, open)
        mAoiOPerateView.setting_unfold_view?.setHighQuality(open)
        configurePreviewSize()
    }

    override fun onTouchShotChanged(open: Boolean) {
        mAoiOPerateView.setting_unfold_view?.setTouchShotOpen(open)
    }

    override fun onVolumeChanged(open: Boolean) {
        mAoiOPerateView.setting_unfold_view?.setVolumeOpen(open)

        CaptureSettings.setVolumeOpen(open)

        operateView?.operateCallback?.onVolumeKeyChanged()
    }

    override fun onSettingHidden() {
        mAoiOPerateView.showExposureCard(false)
    }

    // 是否打开音量键
    fun volumeInitState(): Boolean {
        return SharedPrefrenceUtils.isVolumeOpen(this)
    }

    // 绘制 操作界面
    fun initOperateView() {
        mAoiOPerateView.initAoiOperateView(
            touchTakeInitState(),
            flashInitState(),
            highQualityInitState(),
            volumeInitState(),
            shotGapInitState(),
            intent.getBooleanExtra("is_support_ride", false),
            true,
            this
        )
        mAoiOPerateView.setting_unfold_view?.setAoiNew(true)
        mAoiOPerateView.setting_unfold_view?.refreshSelection()
    }

    // 判断闪光灯默认是否打开
    fun flashInitState(): Boolean {
        return SharedPrefrenceUtils.isFlashOpen(this)
    }

    // 判断高清默认是否打开
    fun highQualityInitState(): Boolean {
        return SharedPrefrenceUtils.isHighQualityOpen(this)
    }

    // 判断是否触屏
    fun touchTakeInitState(): Boolean {
        return SharedPrefrenceUtils.isTouchTakeOpen(this)
    }

    // 连拍间隔
    fun shotGapInitState(): Int {
        var autoTakeTime: Int = SharedPrefrenceUtils.autoTakeTime(this)
        // 不支持骑行拍摄且当前间隔为1时，改为2并保存
        if (!isSupportRide && autoTakeTime == 1) {
            autoTakeTime = 2
            SharedPrefrenceUtils.setAutoTakeTime(this, 2)
        }
        return autoTakeTime
    }

    override fun onLightSettingChanged(show: Boolean) {
        val callback = operateView

        // No exposure card is shown while the base operateView is null.
        if (callback != null) {
            callback.showExposureCard(show)
        }
    }


}
