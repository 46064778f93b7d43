/*
 * Shows the capture settings as a panel that fills its parent, built from layout
 * view_camera_setting2. Once the view is initialised, onInitSubViews gives the panel a rounded
 * white background and adds four rows, each followed by a 16-dip spacer: grid lines, burst
 * interval, burst switch and preview size. When the user changes something, the change goes out
 * through callback; the preview-size click goes out through delegate. updateUiWithBundle pushes
 * outside state back in by building new bundles for the stored row views, so it has effect only
 * after those rows exist. show and dismiss attach the panel to a parent and detach it.
 */
package com.autonavi.collection.camera.operate.setting

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.Space
import androidx.constraintlayout.widget.ConstraintLayout
import com.autonavi.collection.camera.R
import com.autonavi.collection.camera.operate.GGCView
import com.autonavi.collection.camera.operate.reference.ReferenceLineStyleDef
import com.autonavi.collection.camera.operate.reference.STYLE_3x3
import com.autonavi.collection.camera.operate.reference.STYLE_4x4
import com.autonavi.collection.camera.operate.reference.STYLE_NONE
import com.autonavi.collection.camera.operate.setting.item.SettingClickableItemView
import com.autonavi.collection.camera.operate.setting.item.SettingOptionItemView
import com.autonavi.collection.camera.operate.setting.item.SettingSeekItemView
import com.autonavi.collection.camera.operate.setting.item.SettingSwitchItemView
import kotlinx.android.synthetic.main.view_camera_setting2.view.*

/**
 * 拍照设置
 */
@Deprecated(message = "在相机业务代码中不再使用")
class SettingView : GGCView {

    constructor(context: Context?) : super(context)
    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    // Only the preview-size button uses this; while it is null, that click is ignored.
    var delegate: ISettingDelegate? = null
    // Gets grid style, burst switch and interval changes; while it is null, those changes are not
    // reported.
    var callback: ISettingCallback? = null


    /**
     * 参考线
     */
    var referenceLineView: SettingOptionItemView? = null



    /**
     * 更新自身
     */
    fun updateUiWithBundle(bundle: Bundle) {
        // Each update builds a new bundle for one row. A row that has not been created yet is
        // skipped through its null reference.
        updateGridLineStyle(bundle.gridStyle)
        updateBurstInterval(bundle.burstInterval)
        updateBurstSwitch(bundle.isBurst)
    }

    private fun updateBurstSwitch(isOpened: Boolean) {
        burstSwitchView?.updateUiWithBundle(createBurstSwitchBundle(isOpened))
    }


    /**
     * 显示
     */
    fun show(parent: ViewGroup) {
        // Removing the panel from any earlier parent first matters, because adding a view that
        // already has a parent throws IllegalStateException.
        dismiss()
        parent.addView(this)
    }


    /**
     * 隐藏
     */
    fun dismiss() {
        // If the parent is not a ViewGroup, the safe cast gives null and nothing is removed.
        if (this.parent == null) return
        (this.parent as? ViewGroup)?.removeView(this)
    }


    override fun layoutID(): Int {
        return R.layout.view_camera_setting2
    }

    // The params are set before show calls addView(this), and addView keeps params a child already
    // has, so the panel fills whichever parent it is shown in.
    override fun onInitSelf() {
        // 铺满全屏
        layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        // 点击自身隐藏视图
        setOnClickListener { dismiss() }
    }

    // The order of the add calls sets the order of the rows. These calls also fill the references
    // that the update methods rely on.
    override fun onInitSubViews() {

        // 背景样式
        val drawable = GradientDrawable().apply {
            // The corner radius uses the same 16.dip() unit as the spacers between rows.
            this.cornerRadius = 16.dip().toFloat()
            this.setColor(Color.WHITE)
        }
        backgroundView.background = drawable

        // 参考线
        addGridLineItem()
        // 拍摄间隔
        addBurstIntervalItem()
        // 拍摄连拍or单拍(开关)
        addBurstSwitchItem()
        // 预览尺寸
        addPreviewSizeItem()
    }


    /**
     * 构造参考线选项的ItemView
     */
    private fun addGridLineItem() {
        // Index 0 selects the first option, "无参考线", so the panel starts with no grid until
        // updateGridLineStyle says otherwise.
        val gridBundle = SettingOptionItemView.Bundle("参考线", createGridLineOptions(), 0) {
            //参考线的点击
            onGridOptionSelected(it)
        }
        val view = SettingOptionItemView(context)
        contentView.addView(view)
        Space(context).apply {
            layoutParams =
                ConstraintLayout.LayoutParams(
                    16.dip(),
                    16.dip()
                )
            contentView.addView(this)
        }
        // The bundle is applied after the row and its spacer have been added to contentView.
        view.updateUiWithBundle(gridBundle)
        // The row is kept so that updateGridLineStyle can give it a new bundle later.
        this.referenceLineView = view
    }

    /**
     * 构造连拍间隔的ItemView
     */
    private fun addBurstIntervalItem() {
        val intervalBundle =
            createBurstIntervalBundle(
                initProcess = 200
            )
        // item视图
        val view = SettingSeekItemView(context)
        contentView.addView(view)
        Space(context).apply {
            layoutParams =
                ConstraintLayout.LayoutParams(
                    16.dip(),
                    16.dip()
                )
            contentView.addView(this)
        }
        view.updateUiWithBundle(intervalBundle)
        this.burstIntervalView = view
    }

    // The seek row covers 200 to 3000 in steps of 100. The tip lambda also reports the value, so
    // each time the row asks for a label, callback hears the new interval. For example, process
    // 700 sends 700L and shows "700毫秒".
    private fun createBurstIntervalBundle(initProcess:Int=200):SettingSeekItemView.Bundle{
        return SettingSeekItemView.Bundle(
            title = "连拍间隔",
            process = initProcess,
            valueTip = "$initProcess" + "毫秒",
            minVal = 200,
            maxVal = 3000,
            step = 100f,
            calculateTipWithProcess = { process ->
                // 拖动滑块，进度标签更新回调
                callback?.onBurstIntervalChanged(process.toLong())
                "${process}" + "毫秒"
            }
        )
    }

    private var burstSwitchView: SettingSwitchItemView? = null
    /**
     * 构造连拍开关的ItemView
     */
    private fun addBurstSwitchItem() {
        // The switch starts open, showing the "自动连拍" tip.
        val switchBundle = createBurstSwitchBundle(true)
        // item视图
        val view = SettingSwitchItemView(context)
        contentView.addView(view)
        Space(context).apply {
            layoutParams =
                ConstraintLayout.LayoutParams(
                    16.dip(),
                    16.dip()
                )
            contentView.addView(this)
        }
        view.updateUiWithBundle(switchBundle)


        // 保存switch的引用 原因是：后续switch的开关状态是可以外部修改的
        this.burstSwitchView = view
    }

    // The chosen state also picks the tip: open shows openTip, closed shows closeTip. The change
    // action forwards the new state to callback.
    private fun createBurstSwitchBundle(isOpen:Boolean):SettingSwitchItemView.Bundle{
        return SettingSwitchItemView.Bundle(
            title = "连拍",
            switchOpen = isOpen,
            openTip = "自动连拍",
            closeTip = "手动拍照",
            onSwitchChangeAction = {
                //  开关 打开、关闭   回调
                callback?.onBurstOrSingleChanged(it)
            }
        )
    }

    // This row is not kept, so its "目前尺寸" text is never updated. Its button only forwards the
    // click to delegate.
    private fun addPreviewSizeItem() {
        val extraInfo = SettingClickableItemView.Bundle(
            title = "预览尺寸",
            text = "目前尺寸",
            buttonText = "选择其他尺寸"
        ) {
            delegate?.onChoosePreviewSizeClick()
        }
        val view = SettingClickableItemView(context)
        contentView.addView(view)
        Space(context).apply {
            layoutParams =
                ConstraintLayout.LayoutParams(
                    16.dip(),
                    16.dip()
                )
            contentView.addView(this)
        }
        view.updateUiWithBundle(extraInfo)
    }


    // The child views come from the kotlinx synthetic accessors, so there is nothing to look up
    // here.
    override fun onFindSubViews() {
    }

    override fun onReadAttributeSet(attrs: AttributeSet) {
    }

    private fun updateBurstInterval(interval: Long) {
        // The Long is narrowed to Int to use as the seek progress. For example, 800L gives
        // progress 800 and the tip "800毫秒", with the same 200 to 3000 range.
        burstIntervalView?.updateUiWithBundle(createBurstIntervalBundle(interval.toInt()))
    }

    /**
     * 连拍间隔控件的引用
     * 原因：后续连拍间隔是可以外部修改的
     */
    private var burstIntervalView: SettingSeekItemView? = null

    /**
     * 更新参考线选项
     */
    private fun updateGridLineStyle(@ReferenceLineStyleDef style: Int) {
        // The indices follow the order of createGridLineOptions: none is 0, 3x3 is 1 and 4x4 is 2.
        // Any other style falls back to 0.
        val defIndex = when (style) {
            STYLE_3x3 -> 1
            STYLE_4x4 -> 2
            else -> 0
        }

        // The click handler is part of the bundle, so each new bundle has to carry it again or
        // grid clicks would no longer be reported.
        referenceLineView?.updateUiWithBundle(
            SettingOptionItemView.Bundle(
                "参考线",
                createGridLineOptions(),
                defIndex
            ) {
                onGridOptionSelected(it)
            }
        )
    }

    /**
     * 参考线的选中状态
     */
    private fun onGridOptionSelected(option: SettingOptionItemView.Option) {
        // Options are matched by their text, so these strings must equal the ones in
        // createGridLineOptions. A description that matches none of them sends nothing.
        if (option.description == "无参考线") {
            callback?.onGridStyleChanged(STYLE_NONE)
        } else if (option.description == "3x3") {
            callback?.onGridStyleChanged(STYLE_3x3)
        } else if (option.description == "4x4") {
            callback?.onGridStyleChanged(STYLE_4x4)
        }
    }

    /**
     * 构造参考线选项Bundle
     */
    private fun createGridLineOptions(): List<SettingOptionItemView.Option> {
        // The list order sets the selection index used by addGridLineItem and updateGridLineStyle.
        // Each option uses the same drawable for both of its icon slots.
        return listOf(
            SettingOptionItemView.Option(
                "无参考线",
                R.drawable.ic_mtrl_chip_checked_black,
                R.drawable.ic_mtrl_chip_checked_black, STYLE_NONE
            ),
            SettingOptionItemView.Option(
                "3x3",
                R.drawable.ic_mtrl_chip_checked_black,
                R.drawable.ic_mtrl_chip_checked_black, STYLE_3x3
            ),
            SettingOptionItemView.Option(
                "4x4",
                R.drawable.ic_mtrl_chip_checked_black,
                R.drawable.ic_mtrl_chip_checked_black, STYLE_4x4
            )
        )
    }


    /**
     * 暴露给外部的是否开启连拍的开关
     */
    fun isBurstOpen(): Boolean {
        // Reads the switch state from the row itself, and gives false before the burst row has
        // been created.
        return burstSwitchView?.switch?.isChecked ?: false
    }


    // Carries the outside state that updateUiWithBundle applies to the grid, interval and burst
    // rows.
    open class Bundle(
        @ReferenceLineStyleDef var gridStyle: Int,
        var burstInterval: Long,
        var isBurst: Boolean,
    )
}
