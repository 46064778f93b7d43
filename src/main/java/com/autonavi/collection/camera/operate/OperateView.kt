/*
 * Camera control overlay that connects the capture button, thumbnail badge, settings panel and
 * exposure slider to an OperateCallback and to the shared CaptureSettings state. bindViews looks
 * up every child view into nullable fields, and loadData then attaches the listeners, so bindViews
 * has to run first. Most clicks update the icon from the current CaptureSettings value, flip that
 * value, and then notify the callback. The capture button keeps its burst state in its tag: null
 * or "连拍" means ready to start a burst, and "停止" means a burst is running. A bizType equal to the
 * manual focus tag keeps the mode switch and the settings button hidden.
 */
package com.autonavi.collection.camera.operate

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.StateListDrawable
import android.util.AttributeSet
import android.util.Range
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.SeekBar
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group

import com.autonavi.collection.camera.extension.impl.preview.ManualFocusExtension
import com.autonavi.collection.camera.operate.reference.ReferenceLineView
import com.alsavio.basic.views.VerticalSeekBar
import com.makeramen.roundedimageview.RoundedImageView

import com.alsavio.basic.extension.dpToPxInt
import unnamed.AppResources
import unnamed.CaptureSettings
import unnamed.Logger6
import unnamed.OperateCallback

open class OperateView : GGCView {

    constructor(context: Context?) : super(context)

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    /**
     * Gets every user action from this view; while it is null, clicks still change the icons and
     * CaptureSettings but nobody is notified.
     */
    var operateCallback: OperateCallback? = null

    // 查看缩略图
    private var lookBackImage: RoundedImageView? = null
    // 查看缩略图数量文字
    private var lookBackImageNumText: TextView? = null
    //查看缩略图整体布局
    private  var lookBackImageLayout:ConstraintLayout? = null
    // 拍照按钮
    private var captureButton: Button? = null
    // 设置按钮
    private var settingImageView: ImageView? = null
    // 设置展开的视图
    private var settingExpandLayout: ConstraintLayout? = null
    // 显示当前设置展开内容的竖线
    private var settingArrowGroup: Group? = null
    // 关闭拍摄/结束采集
    private var closeCaptureImage: ImageView? = null
    // 设置功能选项-辅助灯
    private var settingLightImage: ImageView? = null
    // 设置功能选项-闪光灯
    private var settingFlashImage: ImageView? = null
    // 设置功能选项-闪光灯
    private var settingFlashText: TextView? = null
    // 设置功能选项-参考线
    private var settingGuideImage: ImageView? = null
    // 设置功能选项-音量键
    private var settingVolumeImage: ImageView? = null
    // 设置功能选项-音量键
    private var settingVolumeText: TextView? = null
    // 拍摄模式图标
    private var settingCaptureModeImage: ImageView? = null
    /**
     * Clicking this label toggles the mode, the same as clicking the mode icon; it shows either
     * "自动" or "手动".
     */
    private var captureModeText: TextView? = null

    /**
     * Shown only while the assist light is on or when showExposureCard(true) is called;
     * resetLightState hides it.
     */
    private var exposureCardView: FrameLayout? = null
    private var exposureSeekBar: VerticalSeekBar? = null
    private var exposureValueText: TextView? = null
    /**
     * Its visibility is toggled by the guide button, and only from that click handler.
     */
    private var gridLineView: ReferenceLineView? = null

    // 辅助灯是否打开
    private var lightOn = false

    // 业务类型
    open var bizType: String? = null
        set(value) {
            field = value
            // The tag is the receiver of equals, so a null bizType never matches. A match hides
            // the settings and mode controls and forces auto mode, which also writes the flag into
            // CaptureSettings when capture info exists.
            if (ManualFocusExtension.getManualFocusTag().equals(field)) {
                hideCaptureControls()
                switchToAutoMode()
            }
        }

    override fun getLayoutId(): Int = AppResources.layout.view_camera_operate


    /**
     * A view that is not in the layout leaves its field null, and every later ?. call on it does
     * nothing.
     */
    override fun bindViews() {
        lookBackImageNumText = findViewById(AppResources.id.lookBackImageNum)
        lookBackImageLayout = findViewById(AppResources.id.lookBackImageLayout)
        captureButton = findViewById(AppResources.id.captureButton)
        settingImageView = findViewById(AppResources.id.settingImageView)
        captureModeText = findViewById(AppResources.id.settingCaptureModeTextView)
        closeCaptureImage = findViewById(AppResources.id.closeCaptureImageView)
        settingExpandLayout = findViewById(AppResources.id.settingExpandLayout)
        settingArrowGroup = findViewById(AppResources.id.settingSelectedArrowLineGroup)
        settingLightImage = findViewById(AppResources.id.settingLightImageView)
        settingFlashImage = findViewById(AppResources.id.settingFlashImageView)
        settingGuideImage = findViewById(AppResources.id.settingGuideImageView)
        settingVolumeImage = findViewById(AppResources.id.settingVolumeImageView)
        settingVolumeText = findViewById(AppResources.id.settingVolumeTextView)
        gridLineView = findViewById(AppResources.id.gridLineView)
        settingCaptureModeImage = findViewById(AppResources.id.settingCaptureModeImageView)
        lookBackImage = findViewById(AppResources.id.lookBackImageView)
        settingFlashText = findViewById(AppResources.id.settingFlashTextView)
        exposureSeekBar = findViewById(AppResources.id.seek_bar_exposure)
        exposureCardView = findViewById(AppResources.id.exposure_cardview)
        exposureValueText = findViewById(AppResources.id.seek_value_tv)
    }

    override fun initView() {}

    /**
     * setupModeSwitch runs first so that refreshSettingsState, called inside bindClickListeners,
     * reads the auto-mode flag it has just written.
     */
    override fun loadData() {
        //初始化拍摄模式
        setupModeSwitch()
        // 设置拍摄按钮
        bindCaptureButton()
        //设置设置项
        bindClickListeners()
        // 设置缩略图样式
        setupLookBackStyle()
        closeCaptureImage?.setOnClickListener {
            // 点击结束采集
            operateCallback?.onCloseCapture()
        }
    }

    /**
     * The count shown on the thumbnail badge; it changes only through setBurstCount.
     */
    private var burstCount = 0

    /**
     * Sets only the icon and the card; callers that close the light must also clear lightOn
     * themselves.
     */
    fun resetLightState() {
        settingLightImage?.setImageResource(AppResources.drawable.icon_setting_light_unselected)

        exposureCardView?.visibility = View.GONE
    }

    fun showExposureCard(isShow: Boolean) {
        exposureCardView?.visibility = if (isShow) View.VISIBLE else View.GONE
    }

    /**
     * 重置拍照按钮
     */
    fun resetCaptureButton() {
        // A null tag makes the next auto-mode click start a new burst.
        captureButton?.apply {
            tag = null
            background = getSingleDrawable()
        }
        updateSettingVisibility()
    }

    /**
     * 设置缩略图样式
     */
    fun setupLookBackStyle() {
        // cornerRadii takes x/y pairs for the top-left, top-right, bottom-right and bottom-left
        // corners, so only the bottom corners of the badge are rounded by 4dp.
        val radius = dpToPxInt(4).toFloat()
        val drawable = GradientDrawable().apply {
            setColor(Color.parseColor("#9a000000"))
            cornerRadii = floatArrayOf(
                0f, 0f,
                0f, 0f,
                radius, radius,
                radius, radius
            )
        }
        lookBackImageNumText?.background = drawable
        lookBackImage?.setOnClickListener {
            // 点击缩略图
            operateCallback?.onLookBackClick()
        }
    }

    override fun applyAttributes(attrs: AttributeSet) {}

    /**
     * 绑定拍照按钮
     */
    fun bindCaptureButton(
    ): Button? = captureButton?.apply {
        background = getSingleDrawable()
        setOnClickListener {
            // In manual mode each click is a single capture, and the tag is cleared so a later
            // switch to auto mode starts from the ready state.
            if (!CaptureSettings.isAutoMode()) {
                tag = null
                // 点击拍照键
                operateCallback?.onCapture()
                return@setOnClickListener
            }
            // Trace: tag null → "停止" and the burst starts; the next click → "连拍" and the burst
            // stops; the next click matches "连拍" and starts a burst again.
            if (tag == "连拍" || tag == null) {
                tag = "停止"
                background = getBurstDrawable()
                // Hides the mode switch, and unless bizType is the manual focus tag also the close
                // button and the open settings panel, while the burst runs.
                hideManualControls()
                // 开始连拍
                operateCallback?.onBurstStart()
            } else {
                tag = "连拍"
                background = getSingleDrawable()
                // Brings back the controls that hideManualControls removed; the settings panel
                // itself stays closed.
                updateSettingVisibility()
                // 停止连拍
                operateCallback?.onBurstStop()
            }
        }
    }

    /**
     * The badge shows the raw number, so 0 shows as "0" rather than hiding the badge.
     */
    fun setBurstCount(num: Int) {
        burstCount = num
        lookBackImageNumText?.text = "$num"
    }

    /**
     * Goes through setBurstCount so the field and the badge stay equal, for example 5 becomes 6.
     */
    fun incrementBurstCount() {
        setBurstCount(burstCount + 1)
    }

    /**
     * The normal image marks burst mode; the pressed image is shared with getSingleDrawable.
     */
    fun getBurstDrawable() = createStateDrawable(
        context.getDrawable(AppResources.drawable.icon_operate_capture_normal_burst),
        context.getDrawable(AppResources.drawable.icon_operate_capture_pressed)
    )

    fun getSingleDrawable() = createStateDrawable(
        context.getDrawable(AppResources.drawable.icon_operate_capture_normal_single),
        context.getDrawable(AppResources.drawable.icon_operate_capture_pressed)
    )


    /**
     * The value is used as degrees of rotation around the layout's pivot.
     */
    fun setLookBackImageLayoutRotation(mViewShowOrientation: Int) {
        lookBackImageLayout?.rotation = mViewShowOrientation.toFloat()
    }

    fun setupModeSwitch() {
        settingCaptureModeImage?.setImageResource(AppResources.drawable.icon_operate_camera_mode_auto)

        // Whichever branch runs replaces the auto icon set just above and, when capture info
        // exists, stores the mode it already reports.
        if (CaptureSettings.isAutoMode()) {
            // 自动模式
            switchToAutoMode()
        } else {
            // 手动模式
            switchToManualMode()
        }

        captureModeText?.setOnClickListener {
            toggleCaptureMode()
        }

        settingCaptureModeImage?.setOnClickListener {
            toggleCaptureMode()
        }
    }

    /**
     * Unlike resetCaptureButton, this leaves the tag at "连拍", which the click handler treats the
     * same as null.
     */
    fun setBurstMode() {
        captureButton?.apply {
            tag = "连拍"
            background = getSingleDrawable()
        }
        updateSettingVisibility()
    }

    /**
     * Hides the mode label and icon, then sets manual mode; the manual icon and text are applied
     * even though they are hidden.
     */
    open fun resetOperateState() {
        hideFocusViews()
        switchToManualMode()
    }

    fun switchToAutoMode() {
        settingCaptureModeImage?.setImageResource(AppResources.drawable.icon_operate_camera_mode_auto)
        captureModeText?.text = "自动"
        // When mCaptureInfo is null only the icon and text change, and isAutoMode keeps its old
        // value.
        if (CaptureSettings.mCaptureInfo != null) {
            CaptureSettings.setAutoMode(true)
        }
    }

    fun switchToManualMode() {
        settingCaptureModeImage?.setImageResource(AppResources.drawable.icon_operate_camera_mode_manual)
        captureModeText?.text = "手动"
        if (CaptureSettings.mCaptureInfo != null) {
            CaptureSettings.setAutoMode(false)
        }
    }

    open fun toggleCaptureMode() {
        if (CaptureSettings.isAutoMode()) {
            switchToManualMode()
        } else {
            switchToAutoMode()
        }

        // Runs after the mode write so the flash and volume controls match the new mode; the
        // callback comes last and sees the updated settings.
        refreshSettingsState()
        operateCallback?.onCaptureModeSwitchClick()
    }

    open fun refreshSettingsState() {
        // In auto mode the flash and volume controls are hidden, and their icons keep whatever
        // state they last showed.
        if (CaptureSettings.isAutoMode()) {
            // 自动模式: 隐藏闪光灯和音量键控制
            settingFlashImage?.visibility = View.GONE
            settingVolumeImage?.visibility = View.GONE
            settingFlashText?.visibility = View.GONE
            settingVolumeText?.visibility = View.GONE
        } else {
            // 手动模式: 显示所有控制
            settingFlashImage?.visibility = View.VISIBLE
            settingVolumeImage?.visibility = View.VISIBLE
            settingFlashText?.visibility = View.VISIBLE
            settingVolumeText?.visibility = View.VISIBLE

            // 更新按钮状态
            if (CaptureSettings.isFlashOn()) {
                settingFlashImage?.setImageResource(AppResources.drawable.icon_setting_flash_light_pressed)
            } else {
                settingFlashImage?.setImageResource(AppResources.drawable.icon_setting_flash_light_normal)
            }

            if (CaptureSettings.isVolumeKeyZoom()) {
                settingVolumeImage?.setImageResource(AppResources.drawable.icon_setting_volume_key_zoom)
                settingVolumeText?.text = "音量键(焦距)"
            } else {
                settingVolumeImage?.setImageResource(AppResources.drawable.icon_setting_volume_key_capture)
                settingVolumeText?.text = "音量键(拍照)"
            }
        }

        // 参考线状态
        if (CaptureSettings.isGuideLineOn()) {
            settingGuideImage?.setImageResource(AppResources.drawable.icon_setting_guide_line_selected)
        } else {
            settingGuideImage?.setImageResource(AppResources.drawable.icon_setting_guide_line_unselected)
        }

        // 重置辅助灯状态(始终从关闭状态开始)
        resetLightState()
        lightOn = false
    }

    open fun hideManualControls() {
        // For the manual focus business type the close button and the settings panel are left as
        // they are; only the switch and the settings button are hidden.
        if (ManualFocusExtension.getManualFocusTag().equals(bizType)) {
            captureModeText?.visibility = View.GONE
            settingCaptureModeImage?.visibility = View.GONE
            settingImageView?.visibility = View.GONE
        } else {
            captureModeText?.visibility = View.GONE
            settingCaptureModeImage?.visibility = View.GONE
            settingImageView?.isSelected = false
            // INVISIBLE keeps the button's space in the layout, while the other controls here use
            // GONE.
            settingImageView?.visibility = View.INVISIBLE
            closeCaptureImage?.visibility = View.GONE
            settingArrowGroup?.visibility = View.GONE
            settingExpandLayout?.visibility = View.GONE
        }
    }

    fun hideFocusViews() {
        captureModeText?.visibility = View.GONE
        settingCaptureModeImage?.visibility = View.GONE
    }

    fun hideCaptureControls() {
        settingImageView?.visibility = View.GONE
        hideFocusViews()
    }

    open fun updateSettingVisibility() {
        // This is the counterpart of hideManualControls, and it always shows the close button
        // again.
        if (ManualFocusExtension.getManualFocusTag().equals(bizType)) {
            captureModeText?.visibility = View.GONE
            settingCaptureModeImage?.visibility = View.GONE
            settingImageView?.visibility = View.GONE
        } else {
            captureModeText?.visibility = View.VISIBLE
            settingCaptureModeImage?.visibility = View.VISIBLE
            settingImageView?.visibility = View.VISIBLE
        }
        closeCaptureImage?.visibility = View.VISIBLE
    }

    open fun bindClickListeners() {
        // 初始化设置状态显示
        refreshSettingsState()

        // 设置选项点击事件
        settingImageView?.setOnClickListener {
            // The selected state is the open flag of the panel: the branch reads the old value,
            // and the line after the branch flips it.
            if (settingImageView!!.isSelected) {
                settingExpandLayout?.visibility = View.GONE
                settingArrowGroup?.visibility = View.GONE
            } else {
                settingExpandLayout?.visibility = View.VISIBLE
                settingArrowGroup?.visibility = View.VISIBLE
            }
            settingImageView!!.isSelected = !settingImageView!!.isSelected
            resetLightState()
            lightOn = false
        }
        // Tapping anywhere on the expanded panel closes it and deselects the settings button.
        settingExpandLayout?.setOnClickListener {
            settingExpandLayout?.visibility = View.GONE
            settingArrowGroup?.visibility = View.GONE
            settingImageView?.isSelected = false
            resetLightState()
            lightOn = false
        }

        // 辅助灯开关
        settingLightImage?.setOnClickListener {
            // The light state lives only in this view; no callback or CaptureSettings write
            // happens here.
            if (lightOn) {
                settingLightImage?.setImageResource(AppResources.drawable.icon_setting_light_unselected)
            } else {
                settingLightImage?.setImageResource(AppResources.drawable.icon_setting_light_selected)
            }
            lightOn = !lightOn

            exposureCardView?.visibility = if (lightOn) {
                View.VISIBLE
            } else {
                View.GONE
            }
        }

        // 闪光灯点击事件
        settingFlashImage?.setOnClickListener {
            // The icon is chosen from the value before the flip, so it shows the new state; the
            // callback then runs after the setting has changed.
            if (CaptureSettings.isFlashOn()) {
                // 关闭闪光灯
                settingFlashImage?.setImageResource(AppResources.drawable.icon_setting_flash_light_normal)
            } else {
                // 打开闪光灯
                settingFlashImage?.setImageResource(AppResources.drawable.icon_setting_flash_light_pressed)
            }
            CaptureSettings.setFlashOn(!CaptureSettings.isFlashOn())
            operateCallback?.onFlashChanged()
        }

        // 参考线点击事件
        settingGuideImage?.setOnClickListener {
            // The grid's visibility changes together with the icon, and the stored flag is flipped
            // afterwards.
            if (CaptureSettings.isGuideLineOn()) {
                gridLineView?.visibility = View.GONE
                settingGuideImage?.setImageResource(AppResources.drawable.icon_setting_guide_line_unselected)
            } else {
                gridLineView?.visibility = View.VISIBLE
                settingGuideImage?.setImageResource(AppResources.drawable.icon_setting_guide_line_selected)
            }
            CaptureSettings.setGuideLineOn(!CaptureSettings.isGuideLineOn())
            operateCallback?.onGuideLineChanged()
        }

        // 音量键点击事件: 在拍照和焦距之间切换
        settingVolumeImage?.setOnClickListener {
            // Toggles the volume key between zoom and capture; the text labels use the same
            // wording as refreshSettingsState.
            if (CaptureSettings.isVolumeKeyZoom()) {
                settingVolumeImage?.setImageResource(AppResources.drawable.icon_setting_volume_key_capture)
                settingVolumeText?.text = "音量键(拍照)"
            } else {
                settingVolumeImage?.setImageResource(AppResources.drawable.icon_setting_volume_key_zoom)
                settingVolumeText?.text = "音量键(焦距)"
            }
            CaptureSettings.setVolumeKeyZoom(!CaptureSettings.isVolumeKeyZoom())
            operateCallback?.onVolumeKeyChanged()
        }
    }

    fun createStateDrawable(normal: Drawable?, pressed: Drawable?): Drawable {
        // The two state sets exclude each other, so exactly one image matches at a time whatever
        // order they are added in.
        return StateListDrawable().apply {
            addState(intArrayOf(-android.R.attr.state_pressed), normal)
            addState(intArrayOf(android.R.attr.state_pressed), pressed)
        }
    }

    /**
     * 更新内部状态栏高度
     */
    fun setStatusBarHeight(height: Int) {
        // The top margin is 16dp plus the status bar height; for example, at 3x density 48px plus
        // 72px gives 120px. The mode label gets the same offset.
        val settingParams = settingImageView?.layoutParams as?  ConstraintLayout.LayoutParams
        settingParams?.topMargin = dpToPxInt(16) + height
        settingImageView?.layoutParams = settingParams
        val modeTextParams = captureModeText?.layoutParams as?  ConstraintLayout.LayoutParams
        modeTextParams?.topMargin = height + dpToPxInt(16)
        captureModeText?.layoutParams = modeTextParams
    }

    fun initExposureSeekBar(exposureRange: Range<Int>) {
        // The bar runs from 0 to upper − lower, and each progress value maps to progress + lower.
        // For example, with a range of −12..12 the max is 24, and a saved value of 4 gives a
        // progress of 16.
        val range = exposureRange.upper - exposureRange.lower
        exposureSeekBar?.max = range
        if (CaptureSettings.getExposureValue() != null) {
            exposureSeekBar?.progress = CaptureSettings.getExposureValue()!! - exposureRange.lower
            exposureValueText?.text = "${CaptureSettings.getExposureValue()}"
        } else {
            // With no saved value the thumb starts in the middle: for −12..12 the progress is 12
            // and the text shows "0". Integer division rounds an odd span down.
            exposureSeekBar?.progress = range / 2
            exposureValueText?.text = "${(range / 2 + exposureRange.lower)}"
        }
        // The listener is attached after the initial progress is set, so that first setup does not
        // send onExposureChanged.
        exposureSeekBar?.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                // fromUser is ignored, so later progress changes made in code also report exposure
                // values to the callback.
                operateCallback?.onExposureChanged(progress + exposureRange.lower)
                exposureValueText?.text = "${progress + exposureRange.lower}"
                Logger6.log("initSeekBarView", "progress:$progress")
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {
            }

            override fun onStopTrackingTouch(seekBar: SeekBar) {
            }
        })
    }

}
