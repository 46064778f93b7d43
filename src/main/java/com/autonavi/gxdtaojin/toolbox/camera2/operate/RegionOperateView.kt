/*
 * Adds a region-capture settings panel, a settings button and an orientation arrow to the base
 * camera operate view, on its own layout. onLateInit looks the three views up, and
 * bindCameraSettings then fills the panel, sets its listener, makes the button toggle it and
 * passes the order id to the arrow. Each use of these views is a null-safe call, so if onLateInit
 * has not run first, binding silently does nothing. Switching capture mode and hiding manual
 * controls also close or hide the panel.
 */
package com.autonavi.gxdtaojin.toolbox.camera2.operate

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import com.autonavi.collection.camera.operate.OperateView
import com.autonavi.gxdtaojin.R
import com.autonavi.gxdtaojin.toolbox.camera.view.CPCameraSettingUnfoldView
import com.alsavio.basic.extension.onSingleClick
import unnamed.CaptureSettings

class RegionOperateView : OperateView {
    var setting_unfold_view: CPCameraSettingUnfoldView? = null
    private var settingImageView: ImageView? = null
    private var orientationArrowView: RegionCameraArrowView? = null

    constructor(context: Context?) : super(context)
    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    override fun getLayoutId(): Int = R.layout.view_camera_operate_region

    override fun onLateInit() {
        super.onLateInit()
        setting_unfold_view = findViewById(R.id.setting_unfold_view)
        settingImageView = findViewById(R.id.settingImageView)
        orientationArrowView = findViewById(R.id.orientation_arrow)
    }

    /**
     * 绑定特殊的设置监听
     */
    fun bindCameraSettings(
        isTouchShotOpen: Boolean,
        isFlashOpen: Boolean,
        isHighQualityOpen: Boolean,
        isVolumeOpen: Boolean,
        shotGap: Int,
        showOneSecond: Boolean,
        show500:Boolean,
        listener: CPCameraSettingUnfoldView.UnfoldSettingListener,
        poiOrderID: String?
    ) {
        // Refreshes the base settings state before the new values are applied to the panel.
        refreshSettingsState()
        // Apply the settings to the unfold view, then register the change listener.
        setting_unfold_view?.applySettings(
            isTouchShotOpen, isFlashOpen, isHighQualityOpen, isVolumeOpen, shotGap,showOneSecond,show500
        )
        setting_unfold_view?.setOnSettingChanged(listener)
        settingImageView?.let {
            it.onSingleClick {
                // The level is 1 in simple mode and 2 otherwise, and it is sent with 1 before each
                // open or close, so the panel follows the current mode.
                val settingLevel = if (CaptureSettings.isSimpleMode()) 1 else 2
                setting_unfold_view?.onStateChange(settingLevel, 1)
                setting_unfold_view?.let {
                    // One click closes an open panel and opens a closed one.
                    if (it.isShowing()) {
                        it.hideSettings()
                    } else {
                        it.show()
                    }
                }
            }
        }
        // The order id may be null and is passed through unchanged.
        orientationArrowView?.setPoiOrderId(poiOrderID)
    }
    override fun bindClickListeners() {
        // super is not called here, so this override only resets the light state.
        resetLightState()
    }

    override fun toggleCaptureMode() {
        // Closes the panel before the base class switches mode.
        setting_unfold_view?.hideSettings()
        super.toggleCaptureMode()
    }

    override fun refreshSettingsState() {
        super.refreshSettingsState()
        CaptureSettings.isSimpleMode()
    }

    override fun hideManualControls() {
        super.hideManualControls()
        // Also removes the panel from layout, not just its settings.
        setting_unfold_view?.visibility = View.GONE
    }

}
