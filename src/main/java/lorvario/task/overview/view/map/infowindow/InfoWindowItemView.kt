/*
 * Shows one MarkerBundle as a row of the info-window list. onFindSubViews caches the title and
 * price text views, and updateUIWithBundle writes the bundle's name and price into them.
 */
package lorvario.task.overview.view.map.infowindow

import android.content.Context
import android.util.AttributeSet
import android.widget.TextView
import com.autonavi.floor.android.ui.widget.GGCView
import com.autonavi.floor.android.ui.widget.recyclerview.IItemView
import lorvario.task.overview.MarkerBundle
import lorvario.task.overview.R

class InfoWindowItemView(context: Context) : GGCView(context),
    IItemView<MarkerBundle> {

    private var titleView : TextView? = null

    private var priceView : TextView? = null

    override fun setData(key: String, value: Any) {

    }

    override fun layoutID(): Int = R.layout.item_view_home_info_window

    override fun onFindSubViews() {
        titleView = findViewById(R.id.item_info_window_marker_title)
        priceView = findViewById(R.id.item_info_window_marker_price)
    }

    override fun onInitSelf() {

    }

    override fun onInitSubViews() {

    }

    override fun onReadAttributeSet(attrs: AttributeSet) {

    }

    override fun updateUIWithBundle(bundle: MarkerBundle) {
        titleView?.text = bundle.name
        // An empty price leaves the field blank instead of showing the suffix alone. Otherwise a
        // price of "25", for example, is shown as "25元".
        priceView?.text = if (bundle.price.isEmpty()) "" else "${bundle.price}元"
    }
}
