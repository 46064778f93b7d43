/*
 * Shows a pop-up panel with three filter buttons: all, unfinished and finished. Tapping a button
 * passes 1, 2 or 3 to the listener set through setOnDismissListener and then dismisses the panel.
 * Tapping the shaded backdrop only dismisses it. setCheckedItem is kept apart from those clicks
 * and only changes which button shows as checked. show sets up back-event listening before it
 * hands off to the base class.
 */
package lorvario.task.overview.view

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.ViewGroup
import com.autonavi.floor.android.ui.Colors
import com.autonavi.floor.android.ui.kotlin.extension.background
import com.autonavi.floor.android.ui.kotlin.extension.onClick
import com.autonavi.floor.android.ui.widget.GGCShowEnableView
import kotlinx.android.synthetic.main.task_overview_filter_view.view.*
import lorvario.task.overview.FilterOptionDef
import lorvario.task.overview.R

class FilterView : GGCShowEnableView {

    constructor(context: Context?) : super(context)
    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    override fun layoutID() = R.layout.task_overview_filter_view

    override fun onReadAttributeSet(attrs: AttributeSet) {
    }

    override fun onFindSubViews() {
    }

    /**
     * The backdrop click calls dismiss directly and skips dismissListener, so the listener only
     * hears from the three buttons.
     */
    override fun onInitSelf() {
        setBackgroundColor(Colors.blackSecondaryText)
        onClick {
            dismiss()
        }
        elevation = dip(5).toFloat()
    }

    override fun onInitSubViews() {
        backgroundView.background(false) {
            setColor(Color.WHITE)
            setRadius(dip(8))
        }
        closeButton.background {
            setColor(Color.WHITE)
            setRadius(dip(8))
        }
        allButton.background {
            setColor(Color.WHITE)
        }
        allButton.updateUiWithBundle(FilterItemView.Bundle("全部",
                R.drawable.vector_task_overview_filter_all_normal,
                R.drawable.vector_task_overview_filter_all_checked))
        // The codes passed here (1, 2, 3) match the branches of setCheckedItem, so a reported
        // value can be fed back to restore the same checked button.
        allButton.onClick { dismissListener?.invoke(1); dismiss() }
        notFinishButton.background {
            setColor(Color.WHITE)
        }
        notFinishButton.updateUiWithBundle(FilterItemView.Bundle("未完成",
                R.drawable.vector_task_overview_filter_undone_normal,
                R.drawable.vector_task_overview_filter_undone_checked))
        notFinishButton.onClick { dismissListener?.invoke(2); dismiss() }
        finishedButton.background {
            setColor(Color.WHITE)
        }
        finishedButton.updateUiWithBundle(FilterItemView.Bundle("已完成",
                R.drawable.vector_task_overview_filter_done_normal,
                R.drawable.vector_task_overview_filter_done_checked))
        finishedButton.onClick { dismissListener?.invoke(3); dismiss() }
    }

    /**
     * Exactly one button ends up checked for 0 to 3. Both 0 and 1 check allButton, so
     * setCheckedItem(0) looks the same as setCheckedItem(1). Any other value matches no branch and
     * leaves the current checked states as they are.
     */
    fun setCheckedItem(@FilterOptionDef option: Int) {
        when (option) {
            0 -> {
                allButton.markChecked()
                notFinishButton.cancelChecked()
                finishedButton.cancelChecked()
            }

            1 -> {
                allButton.markChecked()
                notFinishButton.cancelChecked()
                finishedButton.cancelChecked()
            }

            2 -> {
                allButton.cancelChecked()
                notFinishButton.markChecked()
                finishedButton.cancelChecked()
            }

            3 -> {
                allButton.cancelChecked()
                notFinishButton.cancelChecked()
                finishedButton.markChecked()
            }
        }
    }

    override fun <T> show(parent: ViewGroup?): T {
        // This runs before super.show, so back-event listening is registered each time the panel
        // is shown.
        listenInBackEvent<FilterView>()
        return super.show(parent)
    }

    /**
     * Stays null until setOnDismissListener is called. The safe calls mean a button still
     * dismisses the panel when no listener is set.
     */
    private var dismissListener: ((value: Int) -> Unit)? = null

    fun setOnDismissListener(action: (value: Int) -> Unit) {
        dismissListener = action
    }
}
