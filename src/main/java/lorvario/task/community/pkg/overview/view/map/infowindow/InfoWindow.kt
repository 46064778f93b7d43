/*
 * Shows a short vertical list of PoiBundle rows drawn by ItemView and sizes itself from the row
 * count. Width is the screen width less 120dp, and height is 44dp per row, capped at 132dp, plus
 * vertical padding. These sizes are kept in viewWidth and viewHeight and reach the view only
 * through setLayoutParams, which replaces whatever the caller passed. With one row, ItemView
 * reports its measured height through the onPreLayoutCallback key so that updateHeight can use the
 * exact size.
 */
package lorvario.task.community.pkg.overview.view.map.infowindow

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.util.AttributeSet
import android.view.ViewGroup
import androidx.recyclerview.widget.DividerItemDecoration
import com.autonavi.floor.android.ui.Colors
import com.autonavi.floor.android.ui.kotlin.extension.dip
import com.autonavi.floor.android.ui.kotlin.extension.screenWidth
import com.autonavi.floor.android.ui.kotlin.extension.updateHeightPX
import com.autonavi.floor.android.ui.widget.recyclerview.GGCRecyclerView
import lorvario.task.community.R
import lorvario.task.community.pkg.overview.view.bundle.PoiBundle

class InfoWindow : GGCRecyclerView<ItemView, PoiBundle> {

    private var viewWidth: Int = 0
    private var viewHeight: Int = 0

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    /**
     * Acts only when the adapter holds exactly one item; for example, a 60px row with 10px padding
     * at top and bottom gives 80px.
     */
    private fun updateHeight(height: Int) {
        val itemCount = adapter?.itemCount
        if (itemCount != null && itemCount == 1) {
            this.viewHeight = (height + this.paddingTop + this.paddingBottom)
            this.updateHeightPX(this.viewHeight)
        }
    }

    override fun onInit() {
        super.onInit()

        this.setBackgroundResource(R.drawable.ic_community_overview_info_window_background)
        this.setItemViewClass(ItemView::class.java)
        // The key must match the one ItemView.setData checks, and the width argument is ignored.
        this.setDataForEachItem("onPreLayoutCallback") { _: Int, height: Int ->
            this.updateHeight(height)
        }
        this.viewWidth = context.screenWidth() - dip(120)
        this.viewHeight = dip(44) + this.paddingTop + this.paddingBottom
    }

    override fun setLayoutParams(params: ViewGroup.LayoutParams?) {
        params?.width = this.viewWidth
        params?.height = this.viewHeight
        super.setLayoutParams(params)
    }

    override fun updateDataSource(newValue: MutableList<PoiBundle>?) {
        super.updateDataSource(newValue)
        val itemCount = newValue?.size

        // Two rows give 88dp plus padding, while null, empty and longer lists all get the
        // three-row 132dp.
        this.viewHeight = when {
            itemCount == null -> {
                dip(132) + this.paddingTop + this.paddingBottom
            }
            itemCount == 1 -> {
                dip(44) + this.paddingTop + this.paddingBottom
            }
            itemCount == 2 -> {
                dip(88) + this.paddingTop + this.paddingBottom
            }
            itemCount > 2 -> {
                dip(132) + this.paddingTop + this.paddingBottom
            }
            else -> {
                dip(132) + this.paddingTop + this.paddingBottom
            }
        }

        // The divider is added for every list whose size is not one, including null and empty
        // lists.
        if (newValue?.size != 1) {
            val itemDecoration = DividerItemDecoration(context, DividerItemDecoration.VERTICAL)
            itemDecoration.setDrawable(ColorDrawable(Colors.whiteDivider))
            addItemDecoration(itemDecoration)
        }
    }

}
