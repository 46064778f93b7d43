/*
 * A settings row whose SeekBar picks a number from min to max in steps of step, showing a title
 * and a status text. updateUiWithBundle turns that range into a whole-number bar length and a
 * starting position. The change listener maps each bar position back to a value and shows the
 * string the bundle's callback returns for it.
 */
package com.autonavi.collection.camera.operate.setting.item

import android.content.Context
import android.util.AttributeSet
import android.widget.SeekBar
import com.autonavi.collection.camera.R
import com.autonavi.collection.camera.operate.GGCView
import kotlinx.android.synthetic.main.view_camera_setting_item_view_type_seek.view.*
import kotlin.math.ceil

class SettingSeekItemView : GGCView {

    class Bundle(
        val title: CharSequence,
        val initProgress: Int,
        var initDescription: String,
        val min: Int,
        val max: Int,
        val step: Float,
        val onProgressUpdated: ((Int) -> String)
    )

    var bundle: Bundle? = null
    /**
     * Number of bar positions, rounded up so that max is reachable even when the range is not a
     * whole number of steps.
     */
    var maxProgress: Double? = null

    /**
     * 初始化自身
     */
    override fun onInitSelf() {
        seekView.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                val b = bundle ?: return
                val step = b.step ?: return
                val max = b.max ?: return
                val min = b.min ?: return
                // With min 0, step 3 and max 10, progress 4 gives 12, which is clamped to 10.
                var nextValue = min + step * progress
                if (nextValue.compareTo(max) == 1) {
                    nextValue = max.toFloat()
                }
                statusTextView.text = b.onProgressUpdated(nextValue.toInt())
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {

            }

            override fun onStopTrackingTouch(seekBar: SeekBar?) {

            }

        })
    }

    /**
     * 处理UI更新
     */
    fun updateUiWithBundle(bundle: Bundle) = bundle.apply {
        this@SettingSeekItemView.bundle = bundle
        // With min 0, max 10 and step 3, ceil(3.33) gives a bar length of 4.
        maxProgress = ceil((max - min).toDouble() / step)
        seekView.max = maxProgress!!.toInt()
        // Truncates, so an initProgress of 7 with step 3 starts at position 2, which maps back to
        // 6.
        seekView.progress = ((initProgress - min).toFloat() / step).toInt()
        // Setting progress can fire onProgressChanged, so the initial description is written
        // afterwards and stays visible.
        statusTextView.text = initDescription
        titleTextView.text = title
    }

    override fun layoutID(): Int = R.layout.view_camera_setting_item_view_type_seek

    override fun onReadAttributeSet(attrs: AttributeSet) {

    }

    override fun onInitSubViews() {

    }

    override fun onFindSubViews() {

    }

    constructor(context: Context?) : super(context)

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
    }


}
