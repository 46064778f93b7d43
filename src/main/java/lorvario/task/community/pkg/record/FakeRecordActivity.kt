/*
 * Lists the stored records for one user and opens a work screen for the tapped one. logicName()
 * returns the same string as FakeLogic's annotation, and extraParamsForLogic() supplies the "uid"
 * key that FakeLogic.setParams reads. ListTransformer turns the logic's data into the item list,
 * and each item is drawn by an ItemTextView showing its name. Tapping an item starts
 * CommunitySingleWorkActivity with that record's orderID.
 */
package lorvario.task.community.pkg.record

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.ViewGroup

import androidx.appcompat.widget.AppCompatTextView

import com.autonavi.collection.recyclerview.recyclerview.activity.RecyclerViewActivity
import com.autonavi.collection.recyclerview.recyclerview.fragment.viewmodel.BaseBundleType
import com.autonavi.collection.recyclerview.recyclerview.fragment.viewmodel.RecyclerViewModel
import com.autonavi.collection.recyclerview.recyclerview.fragment.viewmodel.RecyclerViewModel.IRecyclerTransformer
import com.autonavi.floor.android.ui.widget.recyclerview.IItemView

import lorvario.task.community.single.work.view.CommunitySingleWorkActivity
import lorvario.taskdb.database.entity.IndividualYardPoi

class FakeRecordActivity : RecyclerViewActivity<FakeRecordActivity.ItemTextView,
        IndividualYardPoi>(){

    override fun transformer(): IRecyclerTransformer<IndividualYardPoi> {
        return ListTransformer.instance
    }

    override fun logicName(): String {
        return "获取本地所有院内单点的Logic"
    }

    /**
     * getStringExtra yields null when the intent carries no "uid", and that null is passed on as
     * the map value.
     */
    override fun extraParamsForLogic(): MutableMap<Any, Any?> {
        val uid = this.intent.getStringExtra("uid")
        return mutableMapOf(
                "uid" to uid
        )
    }

    override fun itemViewClass(): Class<ItemTextView> {
        return ItemTextView::class.java
    }

    /**
     * Taps on items that have no bundle or no orderID are ignored.
     */
    override fun onItemClick(itemView: ItemTextView, bundle: IndividualYardPoi?) {
        if (bundle == null) {
            return
        }
        val orderID = bundle.orderID ?: return
        CommunitySingleWorkActivity.start(this,orderID)
    }

    override fun toolbarTitle(): String {
        return "测试记录页"
    }

    class ListTransformer<BundleType : BaseBundleType> : IRecyclerTransformer<IndividualYardPoi> {
        /**
         * Returns the data unchanged when it is a List and null otherwise.
         */
        override fun transform(model: RecyclerViewModel<IndividualYardPoi>, data: Any): List<IndividualYardPoi>? {
            return (data as? List<IndividualYardPoi>)
        }

        companion object {
            /**
             * A single shared transformer serves every activity instance.
             */
            val instance = ListTransformer<BaseBundleType>()
        }
    }

    class ItemTextView : AppCompatTextView, IItemView<IndividualYardPoi> {
        constructor(context: Context): super(context){
            this.gravity = Gravity.CENTER
        }

        constructor(context: Context, attrs: AttributeSet?) : super(context, attrs){
            this.gravity = Gravity.CENTER
        }

        constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int)
                : super(context, attrs, defStyleAttr){
            this.gravity = Gravity.CENTER
        }


        /**
         * Converts dp to whole pixels by multiplying by the display density and truncating. It
         * falls back to density 2 when no metrics are reachable. For example, 42f at density 3
         * gives 126, and at the fallback it gives 84.
         */
        private val Float.px: Int
            get() {
                return (this * (context?.resources?.displayMetrics?.density ?: 2f)).toInt()
            }

        override fun setLayoutParams(params: ViewGroup.LayoutParams) {
            // Replaces whatever size the parent asked for: height becomes 42 dp converted through
            // px and width becomes MATCH_PARENT. Both are written into the passed params object
            // before it is handed on.
            params.height = ItemTextView@42f.px
            params.width = ItemTextView@ViewGroup.LayoutParams.MATCH_PARENT
            super.setLayoutParams(params)
        }

        override fun setData(key: String, value: Any) {

        }

        /**
         * Besides showing the name, the view keeps the item itself as its tag.
         */
        override fun updateUIWithBundle(item: IndividualYardPoi) {
            this.text = item.name
            this.tag = item
        }

    }
}
