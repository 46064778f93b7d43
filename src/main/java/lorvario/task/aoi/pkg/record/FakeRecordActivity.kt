/*
 * Lists the locally stored IndividualYardPoi records for the uid in the launching intent and opens
 * the single-work screen for a tapped record. logicName returns the same string as FakeLogic's
 * @Logic name, and the uid is passed under the "uid" key that FakeLogic reads.
 * RecordListTransformer hands that logic's list result through as the rows. Each row is an
 * ItemTextView that shows the record's name.
 */
package lorvario.task.aoi.pkg.record

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import com.autonavi.collection.recyclerview.recyclerview.activity.RecyclerViewActivity
import com.autonavi.collection.recyclerview.recyclerview.fragment.viewmodel.BaseBundleType
import com.autonavi.collection.recyclerview.recyclerview.fragment.viewmodel.RecyclerViewModel
import com.autonavi.floor.android.ui.widget.recyclerview.IItemView
import lorvario.task.aoi.single.work.view.CommunitySingleWorkActivity
import lorvario.taskdb.database.entity.IndividualYardPoi

class FakeRecordActivity : RecyclerViewActivity<FakeRecordActivity.ItemTextView, IndividualYardPoi>() {

    override fun extraParamsForLogic(): MutableMap<Any, Any?> {
        val uid = intent.getStringExtra("uid")
        // A missing intent extra still puts the "uid" key into the map, with a null value.
        return hashMapOf(Pair<Any, Any?>("uid", uid)) as MutableMap<Any, Any?>
    }

    override fun itemViewClass(): Class<ItemTextView> {
        return ItemTextView::class.java
    }

    override fun transformer(): RecyclerViewModel.IRecyclerTransformer<IndividualYardPoi> {
        // One shared instance is reused for this element type because transform only casts the
        // data.
        return RecordListTransformer.instance as RecordListTransformer<IndividualYardPoi>
    }

    override fun onItemClick(itemView: ItemTextView, bundle: IndividualYardPoi?) {
        if (bundle == null) return
        val orderID = bundle.orderID
        // Records with no orderID do nothing when tapped.
        CommunitySingleWorkActivity.start(this@FakeRecordActivity, orderID ?: return)
    }

    override fun logicName(): String {
        return "获取本地所有区域单点的Logic"
    }

    override fun toolbarTitle(): String {
        return "测试记录页"
    }

    class RecordListTransformer<BundleType : BaseBundleType> : RecyclerViewModel.IRecyclerTransformer<BundleType> {

        @Suppress("UNCHECKED_CAST")
        override fun transform(model: RecyclerViewModel<BundleType>?, data: Any): List<BundleType>? {
            // Returns null when data is not a List, and the element types are not checked.
            return data as? List<BundleType>
        }

        companion object {
            val instance = RecordListTransformer<BaseBundleType>()
        }
    }

    class ItemTextView : androidx.appcompat.widget.AppCompatTextView, IItemView<IndividualYardPoi> {
        constructor(context: Context) : super(context) {
            gravity = Gravity.CENTER
        }

        constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
            gravity = Gravity.CENTER
        }

        constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
            gravity = Gravity.CENTER
        }

        private fun dipToPx(dp: Float): Int {
            /**
             * 获取density
             */
            val densityDpi = if (context == null) 2.0F else context.resources.displayMetrics.density // if null as 2.0
            return (dp * densityDpi).toInt()
        }

        /**
         * Whatever params the parent supplies, the row is forced to 42 dp high and full width, and
         * the passed params object itself is changed.
         */
        override fun setLayoutParams(params: ViewGroup.LayoutParams) {
            params.height = dipToPx(42.0f)
            params.width = ViewGroup.LayoutParams.MATCH_PARENT
            super.setLayoutParams(params)
        }

        override fun updateUIWithBundle(item: IndividualYardPoi) {
            text = item.name
            // The tag keeps the whole record on the view.
            tag = item
        }

        /**
         * Extra key/value data is ignored.
         */
        override fun setData(key: String, value: Any) {}
    }
}
