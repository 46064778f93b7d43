/*
 * Shows a bottom action bar whose layout holds delete, select-all, submit and batch-submit
 * buttons. The nested Bundle describes which of them show, and updateUiWithBundle applies it. At
 * init the bar starts in submit mode with the batch button not ready. The button properties look
 * their views up on each access.
 */
package lorvario.task.community.single.record.list.view.views

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.Button
import android.widget.CheckBox

import com.autonavi.floor.android.ui.widget.GGCShowEnableView

import lorvario.task.community.R

class YardPoiBottomDeleteView : GGCShowEnableView {

    /**
     * Each factory sets exactly one visibility flag; isReadyToSubmit only comes from
     * createSubmitBundle and defaults to false.
     */
    class Bundle(
        val isDeleteButtonVisible: Boolean,
        val isSelectButtonVisible: Boolean,
        val isSubmitButtonVisible: Boolean,
        val isReadyToSubmit: Boolean = false) {
        companion object {
            fun createDeleteBundle(): Bundle {
                return Bundle(true, false, false)
            }

            fun createSelectBundle(): Bundle {
                return Bundle(false, true,false)
            }

            fun createSubmitBundle(isReadyToSubmit: Boolean): Bundle {
                return Bundle(false, false, true, isReadyToSubmit)
            }
        }
    }

        /**
         * Each getter calls findViewById on every access instead of caching, so it only works once
         * the layout's child views exist.
         */
        val deleteButton: Button
                get() = findViewById(R.id.deleteButton) as Button
        val selectButton: CheckBox
                get() = findViewById(R.id.selectAllButton) as CheckBox
        val submitBatchButton: Button
                get() = findViewById(R.id.submitBatchButton) as Button
        val submitButton: Button
                get() = findViewById(R.id.submitButton) as Button

        constructor(context: Context?) : super(context) {}

        constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {}

        constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {}

        override fun layoutID(): Int {
            return R.layout.view_community_record_yard_poi_bottom_delete
        }

        override fun onInitSubViews() {
            // Starting state: only the batch-submit button shows, with the gray background.
            updateUiWithBundle(Bundle.createSubmitBundle(false))
        }

        override fun onFindSubViews() {

        }

        override fun onReadAttributeSet(attrs: AttributeSet) {

        }

        override fun onInitSelf() {

        }


        /**
         * GONE also removes a button from layout. createSubmitBundle(true) traced: delete,
         * select-all and submit are hidden, and batch submit shows with the colorPrimary
         * background.
         */
        fun updateUiWithBundle(bundle: Bundle) {
            deleteButton.visibility = if (bundle.isDeleteButtonVisible) View.VISIBLE else View.GONE
            selectButton.visibility = if (bundle.isSelectButtonVisible) View.VISIBLE else View.GONE
            submitButton.visibility = if (bundle.isSelectButtonVisible) View.VISIBLE else View.GONE
            // The background is chosen from isReadyToSubmit even when the batch button is hidden,
            // so it is already correct if a later bundle shows it.
            submitBatchButton.setBackgroundResource(if (bundle.isReadyToSubmit) R.color.colorPrimary else R.color.gray)
            submitBatchButton.visibility = if (bundle.isSubmitButtonVisible) View.VISIBLE else View.GONE
    }
}
