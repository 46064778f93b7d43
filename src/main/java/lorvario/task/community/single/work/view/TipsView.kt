/*
 * Tip bar that shows one text at a time from a list of Tip. updateUiWithBundle stores the list,
 * shows the first tip, and shows the arrow only when there is more than one tip. It hides the
 * whole view when the list is null or empty. updateTipContent works only after a non-empty list
 * has been stored. onInitSubViews gives sampleTextView a 1dp primary-colour outline with 10dp
 * corners.
 */
package lorvario.task.community.single.work.view

import android.content.Context
import android.util.AttributeSet
import com.autonavi.floor.android.ui.Colors
import com.autonavi.floor.android.ui.kotlin.extension.background
import com.autonavi.floor.android.ui.kotlin.extension.letGone
import com.autonavi.floor.android.ui.kotlin.extension.letVisible
import com.autonavi.floor.android.ui.kotlin.extension.setVisible
import com.autonavi.floor.android.ui.widget.kotlin.GGCView
import kotlinx.android.synthetic.main.community_single_work_tips_view.*
import lorvario.task.community.R

/**
 * 提示条
 */
class TipsView : GGCView {
    /**
     * Stays null until updateUiWithBundle receives a non-empty list. updateTipContent reads it.
     */
    private var tips: List<Tip>? = null

    constructor(context: Context?) : super(context)

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    override fun layoutID(): Int = R.layout.community_single_work_tips_view

    override fun onFindSubViews() {
    }

    override fun onReadAttributeSet(attrs: AttributeSet) {
    }

    override fun onInitSelf() = Unit

    override fun onInitSubViews() = with(sampleTextView) {
        background(false) {
            stroke {
                color = Colors.colorPrimary
                width = dip(1)
            }
            radius = dip(10)
        }
    }

    /**
     * Does nothing without stored tips. An index at or past the end is ignored: with three tips,
     * index 3 leaves the current text in place.
     */
    fun updateTipContent(index: Int) {
        val tips = tips ?: return
        if (tips.isEmpty()) {
            return
        }
        if (index < tips.size) {
            tipTextView.text = tips[index].text
            tipTextView.isSelected = true
        }
    }

    fun updateUiWithBundle(tips: List<Tip>?) {
        if (tips == null || tips.isEmpty()) {
            letGone()
            return
        }
        this.tips = tips
        letVisible()
        tipTextView.text = tips[0].text
        tipTextView.isSelected = true
        rightArrow.setVisible(tips.size > 1)
    }
}
