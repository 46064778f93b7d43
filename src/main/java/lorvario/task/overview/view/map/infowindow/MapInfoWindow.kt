/*
 * Shows a list of MarkerBundle rows on a bubble background and passes taps on those rows to a
 * single outside listener. onFindSubViews wires the recycler view's item clicks to
 * dispatchItemClick, onInitSubViews makes it build InfoWindowItemView rows, and updateUIWithBundle
 * refreshes the data and sizes the list.
 */
package lorvario.task.overview.view.map.infowindow

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import com.autonavi.floor.android.ui.widget.GGCView
import com.autonavi.floor.android.ui.widget.recyclerview.GGCRecyclerView
import lorvario.task.overview.MarkerBundle
import lorvario.task.overview.R

class MapInfoWindow : GGCView{

    private var recyclerView : GGCRecyclerView<InfoWindowItemView, MarkerBundle>? = null

    /**
     * Holds only one listener, so setOnItemClickListener replaces any earlier one. Clicks that
     * happen before a listener is set are dropped.
     */
    private var itemClickListener : ((MarkerBundle)-> Unit)? = null

    private fun dispatchItemClick(optionsWrapper: MarkerBundle) {
        itemClickListener?.invoke(optionsWrapper)
    }

    private fun setRecyclerViewHeight(height : Int){
        // Assigning the params back to the view triggers a new layout, so the changed height takes
        // effect.
        val lp = recyclerView?.layoutParams
        lp?.height = height
        recyclerView?.layoutParams = lp
    }

    fun setOnItemClickListener(listener : ((MarkerBundle)-> Unit)){
        itemClickListener = listener
    }

    fun updateUIWithBundle(tasks : List<MarkerBundle>){

        recyclerView?.updateDataSource(tasks)

        // An empty list still replaces the rows above but returns before resizing, so the height
        // from the previous call stays.
        if (tasks.isEmpty()){
            return
        }

        when (tasks.size) {
            0 -> setRecyclerViewHeight(dip(0))
            // One row gets 50dp. Two or more rows, such as 3 tasks, all get 100dp.
            1 -> setRecyclerViewHeight(dip(50))
            else -> setRecyclerViewHeight(dip(100))
        }
    }

    override fun layoutID(): Int = R.layout.view_home_info_window

    override fun onFindSubViews() {
        recyclerView = findViewById(R.id.info_window_recycler_view)
        recyclerView?.setOnItemClickListener(object :GGCRecyclerView.OnItemClickListener<InfoWindowItemView,MarkerBundle>{
            override fun onItemClick(view: InfoWindowItemView, data: MarkerBundle) {
                dispatchItemClick(data)
            }
        })
    }

    override fun onInitSelf() {
        setBackgroundResource(R.drawable.custom_info_bubble)
    }

    override fun onInitSubViews() {
        recyclerView?.setItemViewClass(InfoWindowItemView::class.java)
    }

    override fun onReadAttributeSet(attrs: AttributeSet) {

    }

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr)
}
