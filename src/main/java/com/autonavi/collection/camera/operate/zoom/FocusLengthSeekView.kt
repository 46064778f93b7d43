/*
 * Lets the user pick a zoom factor on a seek bar, starting at 1 and rising by a fixed step up to a
 * maximum. setStep must be called first to store the step and maximum and size the bar; only then
 * does a progress change become a value shown in a badge and passed to onValueChanged. The bar
 * stays dimmed and the badge hidden except while the user drags.
 */
package com.autonavi.collection.camera.operate.zoom

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.widget.SeekBar
import com.autonavi.collection.camera.R
import com.autonavi.collection.camera.operate.GGCView
import kotlinx.android.synthetic.main.camera_focus_length_seek_view.view.*
import java.util.Locale
import kotlin.math.ceil

class FocusLengthSeekView : GGCView {

    /**
     * Both stay null until setStep, and progress changes are ignored while either is missing.
     */
    private var step: Float? = null
    private var maxValue: Int? = null

    var onValueChanged : (( value : Float ) -> Unit )? = null

    constructor(context: Context?) : super(context)

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    override fun onReadAttributeSet(attrs: AttributeSet) {
    }

    override fun layoutID(): Int {
        return R.layout.camera_focus_length_seek_view
    }

    override fun onFindSubViews() {
    }

    override fun onInitSelf() {
    }

    override fun onInitSubViews() {
        valueTextView.background = GradientDrawable().apply {
            cornerRadius = dip( 20F ).toFloat()
            setColor( Color.rgb( 46, 49, 51 ) )
            setStroke( dip( 2 ), 0xFFFFFFFF.toInt() )
        }
        valueTextView.alpha = 0F
        seekBar?.alpha = 0.3F
        seekBar.setOnSeekBarChangeListener( object : SeekBar.OnSeekBarChangeListener {
            @SuppressLint("SetTextI18n")
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                val step = step
                val maxValue = maxValue
                if ( step != null && maxValue != null ) {
                    // Progress 0 maps to 1.0; for example, step 0.5 and progress 4 give 3.0.
                    var brandnewLength = 1 + step * progress
                    // Needed because setStep rounds the bar's max up: max 10 with step 0.4 gives
                    // 23 steps, and progress 23 would reach 10.2, so it is cut to 10.
                    if ( brandnewLength > maxValue.toFloat() ) brandnewLength = maxValue.toFloat()
                    // The fixed locale keeps the decimal point stable, as in 2.5X; fromUser is not
                    // checked, so the callback also runs for changes not made by touch.
                    valueTextView.text = String.format( Locale.CHINA, "%.01f", brandnewLength ) + "X"
                    onValueChanged?.invoke( brandnewLength )
                }
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {
                seekBar?.alpha = 1F
                valueTextView.alpha = 1F
            }

            override fun onStopTrackingTouch(seekBar: SeekBar?) {
                seekBar?.alpha = 0.3F
                valueTextView.alpha = 0F

            }
        })
    }

    fun setStep( max: Int, step: Float ) {
        this.maxValue = max
        this.step = step
        seekBar.max = ceil((max - 1.0) / step).toInt()
    }
}
