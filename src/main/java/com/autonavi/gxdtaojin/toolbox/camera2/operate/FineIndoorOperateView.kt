/*
 * Provides the operate overlay for fine indoor capture, inflating the same AOI layout as
 * AoiOperateView. onLateInit finds the unfold panel and its toggle button. initOperateView then
 * fills the panel, attaches the listener and makes the button toggle the panel. initOperateView
 * must follow onLateInit because of the lateinit button. Unlike the AOI and add-POI views, it does
 * not refresh settings state before filling the panel and keeps the base refreshSettingsState.
 */
package com.autonavi.gxdtaojin.toolbox.camera2.operate

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView

import com.autonavi.collection.camera.operate.OperateView
import com.autonavi.gxdtaojin.R
import com.autonavi.gxdtaojin.toolbox.camera.view.CPCameraSettingUnfoldView
import com.alsavio.basic.extension.setClickListener

import unnamed.CaptureSettings

class FineIndoorOperateView : OperateView {
    private lateinit var settingImageView: ImageView

    constructor(context: Context?) : super(context)

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    var setting_unfold_view: CPCameraSettingUnfoldView? = null

    override fun getLayoutId(): Int = R.layout.view_camera_operate_aoi

    override fun onLateInit() {
        super.onLateInit()
        setting_unfold_view = findViewById(R.id.setting_unfold_view)
        // Throws NullPointerException through !! if the layout has no settingImageView.
        settingImageView = findViewById<ImageView>(R.id.settingImageView)!!
    }

    override fun bindClickListeners() {
        // Only resets the light state and skips the base implementation.
        resetLightState()
    }

    fun initOperateView(
        isTouchShotOpen: Boolean,
        isFlashOpen: Boolean,
        isHighQualityOpen: Boolean,
        isVolumeOpen: Boolean,
        shotGap: Int,
        showOneSecond: Boolean,
        show500: Boolean,
        listener: CPCameraSettingUnfoldView.UnfoldSettingListener
    ) {
        setting_unfold_view?.applySettings(
            isTouchShotOpen,
            isFlashOpen,
            isHighQualityOpen,
            isVolumeOpen,
            shotGap,
            showOneSecond,
            show500
        )
        setting_unfold_view?.setOnSettingChanged(listener)
        settingImageView.setClickListener {
            // Sends state 1 while auto capture runs and 2 otherwise, then flips the panel between
            // shown and hidden.
            setting_unfold_view?.onStateChange(if (CaptureSettings.isAutoCapturing()) 1 else 2, 1)
            if (setting_unfold_view?.isShowing() == true) {
                setting_unfold_view?.hideSettings()
            } else {
                setting_unfold_view?.show()
            }
        }
    }

    override fun toggleCaptureMode() {
        // Closes the panel before the base class switches capture mode.
        setting_unfold_view?.hideSettings()
        super.toggleCaptureMode()
    }

    override fun hideManualControls() {
        super.hideManualControls()
        setting_unfold_view?.visibility = View.GONE
    }
}
