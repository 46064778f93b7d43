package com.autonavi.gxdtaojin.toolbox.camera2

import android.graphics.ImageFormat
import android.graphics.SurfaceTexture
import android.hardware.camera2.params.StreamConfigurationMap
import android.os.Bundle
import android.util.Size
import com.autonavi.collection.camera.operate.OperateView
import com.autonavi.gxdtaojin.toolbox.camera.view.CPCameraSettingUnfoldView
import com.autonavi.gxdtaojin.toolbox.camera2.operate.AddNewPoiOperateView
import com.cyrivik.procamrealib.util.SharedPrefrenceUtils
import unnamed.AddNewPoiHelper
import unnamed.AutoShotController
import unnamed.CameraSizeConfig
import unnamed.PictureSizeConfig
import unnamed.PreviewSizeConfig

class AddNewPoiLorvarioCameraActivity: LorvarioCameraActivity(), CPCameraSettingUnfoldView.OnSettingChangeListener {

    val mAoiOPerateView: AddNewPoiOperateView by lazy {
        AddNewPoiOperateView(this)
    }

    val supportRideExtraKey = "is_support_ride"
    var isSupportRide = true

    override fun getOperateViewForCamera(): OperateView? {
        return mAoiOPerateView
    }

    // 预览尺寸配置
    override fun createPreviewSizeConfig(): CameraSizeConfig {
        val map: StreamConfigurationMap? = getStreamConfigurationMap()
        val sizes: Array<Size>? = map?.getOutputSizes(SurfaceTexture::class.java)
        return PreviewSizeConfig(sizes, SharedPrefrenceUtils.isHighQualityOpen(this))
    }

    // 拍照尺寸配置
    override fun createPictureSizeConfig(): CameraSizeConfig {
        val map: StreamConfigurationMap? = getStreamConfigurationMap()
        // With no configuration map, an empty array is passed here, while the preview config may
        // receive null.
        val sizes: Array<Size> = map?.getOutputSizes(ImageFormat.JPEG) ?: emptyArray()
        return PictureSizeConfig(sizes, SharedPrefrenceUtils.isHighQualityOpen(this))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val poiId = intent.getStringExtra("SINGLE_POI_ORDER_ID")
        val index = intent.getIntExtra("add_new_poi_index", -1)
        AddNewPoiHelper.setup(poiId, index)

        initOperateView()

        // Must be set before shotGapInitState below, which reads isSupportRide. initOperateView
        // above runs while it still holds its default true.
        isSupportRide = intent.getBooleanExtra(supportRideExtraKey, false)

        shotController.setShotGap(shotGapInitState())

        val autoTakeTime: Int = SharedPrefrenceUtils.autoTakeTime(this)
        // Setting 4 means 500 ms. Other values are seconds, e.g. 3 gives 3000 ms.
        if (autoTakeTime == 4) {
            AutoShotController.setShotInterval(500.toLong())
        } else {
            AutoShotController.setShotInterval((autoTakeTime * 1000).toLong())
        }
    }

    /**
     * Touch never triggers a shot here.
     */
    override fun touchForShot() = false

    override fun onAutoShotIntervalChanged(second: Int) {
        // The argument is in milliseconds. 500 maps to a gap of 1, others divide by 1000, e.g.
        // 2000 gives 2.
        if (second == 500) {
            shotController.setShotGap(1)
        } else {
            shotController.setShotGap(second / 1000)
        }
        AutoShotController.setShotInterval(second.toLong())
        // The settings panel closes after 200 ms instead of at once.
        getMainHandler().postDelayed({ mAoiOPerateView.setting_unfold_view?.hide() }, 200)
    }

    override fun isShotModeSupported(shotMode: Int): Boolean {
        return shotController.supportsShotMode(shotMode, true)
    }

    override fun onFlashOpenChanged(open: Boolean) {
        // The flash is forwarded only while AutoShotController holds a camera.
        if (AutoShotController.camera != null) {
            AutoShotController.setFlashOpen(open)
        }
        getCurrentOperateView()?.operateCallback?.onFlashChanged()
        mAoiOPerateView.setting_unfold_view?.setFlashOpen(open)
    }

    override fun onHighQualityChanged(open: Boolean) {
        // 保存到 SharedPreferences 并更新设置界面
        SharedPrefrenceUtils.setHighQuality(this, open)
        mAoiOPerateView.setting_unfold_view?.setHighQuality(open)
        // The size configs read the high-quality preference when created, so it is saved first and
        // the camera reopened to apply it.
        reopenCamera()
    }

    override fun onTouchShotChanged(open: Boolean) {
        mAoiOPerateView.setting_unfold_view?.setTouchShotOpen(open)
    }

    override fun onVolumeShotChanged(open: Boolean) {
        mAoiOPerateView.setting_unfold_view?.setVolumeOpen(open)

        AutoShotController.setVolumeOpen(open)

        getCurrentOperateView()?.operateCallback?.onVolumeChanged()
    }

    override fun onSettingViewDismissed() {
        mAoiOPerateView.showSettingView(false)
    }

    // 是否打开音量键
    fun volumeInitState(): Boolean {
        return SharedPrefrenceUtils.isVolumeOpen(this)
    }

    // 绘制 操作界面
    fun initOperateView() {
        mAoiOPerateView.initSettingView(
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
        mAoiOPerateView.setting_unfold_view?.refresh()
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

    override fun onOperateViewVisibilityChanged(show: Boolean) {
        val callback = getCurrentOperateView()

        if (callback != null) {
            callback.showSettingView(show)
        }
    }


}
