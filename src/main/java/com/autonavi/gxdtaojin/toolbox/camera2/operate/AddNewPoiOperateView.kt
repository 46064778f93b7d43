/*
 * Provides the operate overlay for the add-POI camera layout. onLateInit looks up the settings
 * unfold panel and its toggle button. initAoiOperateView then refreshes state, fills the panel,
 * attaches the listener and makes the button open or close the panel. initAoiOperateView must run
 * after onLateInit, since it uses the lateinit button. Unlike the base view, refreshing settings
 * here also turns auto capture off in CaptureSettings when an instance exists.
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

class AddNewPoiOperateView : OperateView {
    private lateinit var settingImageView: ImageView

    constructor(context: Context?) : super(context)

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    var setting_unfold_view: CPCameraSettingUnfoldView? = null

    override fun getLayoutId(): Int = R.layout.view_camera_operate_add_poi

    override fun onLateInit() {
        super.onLateInit()
        setting_unfold_view = findViewById(R.id.setting_unfold_view)
        // The !! throws NullPointerException if the layout has no settingImageView.
        settingImageView = findViewById<ImageView>(R.id.settingImageView)!!
    }

    override fun bindClickListeners() {
        // Only resets the light state and does not call super.
        resetLightState()
    }

    fun initAoiOperateView(
        isTouchShotOpen: Boolean,
        isFlashOpen: Boolean,
        isHighQualityOpen: Boolean,
        isVolumeOpen: Boolean,
        shotGap: Int,
        showOneSecond: Boolean,
        show500: Boolean,
        listener: CPCameraSettingUnfoldView.UnfoldSettingListener
    ) {
        // Runs first, so auto capture is already off before the panel is filled.
        refreshSettingsState()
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
            // The panel receives state 1 while auto capture runs and 2 otherwise, before its
            // visibility is toggled.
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

    override fun refreshSettingsState() {
        super.refreshSettingsState()
        if (CaptureSettings.instance != null) {
            CaptureSettings.setAutoCapturing(false)
        }
    }

    override fun hideManualControls() {
        super.hideManualControls()
        // Hides the unfold panel along with the base manual controls.
        setting_unfold_view?.visibility = View.GONE
    }
}
