/*
 * Bottom bar for the yard POI record list that shows delete, select-all or batch-submit controls
 * according to a Bundle of flags. The layout comes from layoutID, and the buttons are looked up by
 * id on every property read. onInitSubViews applies the default submit state, which is not ready.
 * Callers switch modes by passing one of the Bundle factories to updateUiWithBundle.
 */
package lorvario.task.aoi.single.record.list.view.views

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.Button
import android.widget.CheckBox

import com.autonavi.floor.android.ui.widget.GGCShowEnableView

import lorvario.task.aoi.R

class YardPoiBottomDeleteView : GGCShowEnableView {
    /**
     * Each factory turns on exactly one control group; isReadyToSubmit only matters for the submit
     * bundle and defaults to false.
     */
    class Bundle(val isDeleteButtonVisible: Boolean, val isSelectButtonVisible: Boolean, val isSubmitButtonVisible: Boolean, val isReadyToSubmit: Boolean = false) {
        companion object {
            fun createDeleteBundle(): Bundle {
                return Bundle(true, false, false)
            }

            fun createSelectBundle(): Bundle {
                return Bundle(false, true, false)
            }

            fun createSubmitBundle(isReadyToSubmit: Boolean): Bundle {
                return Bundle(false, false, true, isReadyToSubmit)
            }
        }
    }

    constructor(context: Context?) : super(context)
    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    /**
     * Each read calls findViewById again instead of caching the view, so these properties depend
     * on the inflated layout containing these ids.
     */
    val deleteButton: Button
        get() = findViewById(R.id.deleteButton)

    val selectButton: CheckBox
        get() = findViewById(R.id.selectAllButton)

    val submitBatchButton: Button
        get() = findViewById(R.id.submitBatchButton)

    val submitButton: Button
        get() = findViewById(R.id.submitButton)

    override fun layoutID(): Int {
        return R.layout.view_aoi_record_yard_poi_bottom_delete
    }

    override fun onReadAttributeSet(attrs: AttributeSet) {
    }

    override fun onInitSelf() {
    }

    override fun onFindSubViews() {
    }

    override fun onInitSubViews() {
        updateUiWithBundle(Bundle.createSubmitBundle(false))
    }

    /**
     * Hidden controls use GONE, so they take no space in the bar.
     */
    fun updateUiWithBundle(bundle: Bundle) {
        deleteButton.visibility = if (bundle.isDeleteButtonVisible) View.VISIBLE else View.GONE
        selectButton.visibility = if (bundle.isSelectButtonVisible) View.VISIBLE else View.GONE
        submitButton.visibility = if (bundle.isSelectButtonVisible) View.VISIBLE else View.GONE

        // Readiness only changes the batch button's background; createSubmitBundle(true) gives
        // colorPrimary and false gives gray, and enabled state is not touched here.
        submitBatchButton.setBackgroundResource(if (bundle.isReadyToSubmit) R.color.colorPrimary else R.color.gray)
        submitBatchButton.visibility = if (bundle.isSubmitButtonVisible) View.VISIBLE else View.GONE
    }
}
