/*
 * Shows one tip at a time from a list of Tip. updateUiWithBundle stores the list and shows its
 * first tip, and it shows the right arrow only when there is more than one tip. Later calls to
 * updateTipContent switch the text to another stored tip. Before the first non-empty list is
 * stored, they do nothing.
 */
package lorvario.task.aoi.single.work.view

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView
import android.widget.TextView
import com.autonavi.floor.android.ui.Colors
import com.autonavi.floor.android.ui.kotlin.extension.background
import com.autonavi.floor.android.ui.kotlin.extension.letGone
import com.autonavi.floor.android.ui.kotlin.extension.letVisible
import com.autonavi.floor.android.ui.kotlin.extension.setVisible
import com.autonavi.floor.android.ui.widget.kotlin.GGCView
import lorvario.task.aoi.R

class TipsView : GGCView {
    constructor(context: Context?) : super(context)

    override fun layoutID(): Int = R.layout.aoi_single_work_tips_view

    override fun onFindSubViews() {

    }

    override fun onInitSubViews() {
        val sampleTextView = findViewById<TextView>(R.id.sampleTextView)
        // Gives the sample text a 1dp outline in the primary color with 10dp corners.
        sampleTextView.background(false) {
            stroke {
                setColor(Colors.colorPrimary)
                setWidth(dip(1))
            }
            setRadius(dip(10))
        }
    }

    override fun onInitSelf() {

    }

    override fun onReadAttributeSet(attrs: AttributeSet) {

    }

    /**
     * Stays null until the first non-empty update; a later null or empty update hides the view but
     * keeps this list.
     */
    private var tips: List<Tip>? = null

    /**
     * 更新TIP的文本
     * @param index 对应TIPS存储的索引位置
     */
    fun updateTipContent(index: Int) {
        if (tips.isNullOrEmpty()) return
        tips?.let { tips1 ->
            if (index < tips1.size) {
                val tipTextView = findViewById<TextView>(R.id.tipTextView)
                tipTextView.text = tips1[index].text
                tipTextView.isSelected = true
            }
        }
    }

    /**
     * 更新tips表示
     * @param tips 需要展示的tips
     */
    fun updateUiWithBundle(tips: List<Tip>?) {
        // A null or empty list hides the whole view and returns before the stored tips are
        // replaced.
        if (tips.isNullOrEmpty()) {
            this.letGone()
            return
        }
        this.tips = tips

        this.letVisible()
        val tipTextView = findViewById<TextView>(R.id.tipTextView)
        tipTextView.text = tips[0].text
        tipTextView.isSelected = true
        // With exactly one tip the arrow is hidden; with two or more it is shown.
        findViewById<ImageView>(R.id.rightArrow).setVisible(tips.size > 1)
    }
}
