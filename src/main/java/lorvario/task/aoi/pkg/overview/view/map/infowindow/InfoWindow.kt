/*
 * A list of PoiBundle rows shown as a map info window whose size this class fixes itself. Width is
 * the screen width less 120dp. Height is the padding plus 44dp per row, capped at three rows.
 * setItems recomputes the height, and setLayoutParams forces both stored sizes onto any params
 * applied later. With exactly one item, the row's measured height, reported through the pre-layout
 * callback, replaces the 44dp estimate.
 */
package lorvario.task.aoi.pkg.overview.view.map.infowindow

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.util.AttributeSet
import android.view.ViewGroup
import androidx.recyclerview.widget.DividerItemDecoration
import com.alsavio.basic.extension.dpToPxInt
import com.alsavio.basic.extension.setHeightPx
import com.alsavio.basic.widget.recyclerview.GGCRecyclerView
import unnamed.AppResources2
import unnamed.ColorUtil
import unnamed.DisplayUtils2
import lorvario.task.aoi.pkg.overview.view.bundle.PoiBundle

class InfoWindow : GGCRecyclerView<ItemView, PoiBundle> {
    private var windowWidth = 0
    private var windowHeight = 0

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    override fun initListeners() {
        super.initListeners()
        setBackgroundResource(AppResources2.drawable.ic_community_overview_info_window_background)
        setItemViewClass(ItemView::class.java)
        // Items report their measured size before layout so a single item can size the window
        putExtra("onPreLayoutCallback") { _: Int, height: Int ->
            updateHeight(height)
        }
        // Until setItems runs, the window is sized as if it held one row.
        windowWidth = DisplayUtils2.getScreenWidth(context) - dpToPxInt(120)
        windowHeight = paddingTop + paddingBottom + dpToPxInt(44)
    }

    override fun setItems(bundles: List<PoiBundle>?) {
        super.setItems(bundles)
        val size = bundles?.size ?: 0
        // Example: five items give the padding plus 132dp, so rows past the third do not enlarge
        // the window, while zero items give 0 with no padding at all.
        windowHeight = when (size) {
            0 -> 0
            1 -> paddingTop + paddingBottom + dpToPxInt(44)
            2 -> paddingTop + paddingBottom + dpToPxInt(44 * 2)
            else -> paddingTop + paddingBottom + dpToPxInt(44 * 3)
        }
        // Dividers only separate rows, so a single-item list gets none.
        if (bundles?.size != 1) {
            val itemDecoration = DividerItemDecoration(context, VERTICAL)
            itemDecoration.setDrawable(ColorDrawable(ColorUtil.dividerColor))
            addItemDecoration(itemDecoration)
        }
    }

    fun updateHeight(height: Int) {
        val itemViewCount = adapter?.itemCount ?: return
        // Only a single-row window adopts the measured height, and the method returns early while
        // no adapter is attached.
        if (itemViewCount != 1) return
        windowHeight = paddingTop + paddingBottom + height
        setHeightPx(windowHeight)
    }

    override fun setLayoutParams(params: ViewGroup.LayoutParams?) {
        // Stored sizes override whatever the caller requested, and null params pass through
        // unchanged.
        params?.width = windowWidth
        params?.height = windowHeight
        super.setLayoutParams(params)
    }
}
