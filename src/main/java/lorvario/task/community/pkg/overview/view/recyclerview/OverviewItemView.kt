/*
 * Renders one row of the overview list as a light grey card with 8dp corners, showing a POI's
 * name, address, price, optional label, a necessity badge and a coloured status. Backgrounds are
 * set once in onInitSelf and onInitSubViews. updateUIWithBundle then fills the text and visibility
 * each time a bundle is bound, and it keeps that bundle in the public bundle field.
 */
package lorvario.task.community.pkg.overview.view.recyclerview

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.View
import android.widget.TextView
import com.autonavi.floor.android.ui.kotlin.extension.setRoundRectBackground
import com.autonavi.floor.android.ui.shape.DrawableCreator
import com.autonavi.floor.android.ui.widget.GGCView
import com.autonavi.floor.android.ui.widget.recyclerview.IItemView
import lorvario.task.community.R
import lorvario.task.community.base.ui.extension.updateVisibilityByText
import lorvario.task.community.pkg.overview.view.bundle.PoiBundle

class OverviewItemView : GGCView, IItemView<PoiBundle> {

    constructor(context: Context?) : super(context)

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    /**
     * Holds the last bundle shown, and keeps its previous value when updateUIWithBundle gets null.
     */
    var bundle: PoiBundle? = null

    override fun layoutID(): Int {
        return R.layout.item_view_community_overview_list
    }

    override fun onInitSelf() {
        val drawable = DrawableCreator
                .create(Color.parseColor("#F8F8F8"), dip(8f))
        this.background = drawable
    }

    override fun onReadAttributeSet(attrs: AttributeSet) {

    }

    override fun onFindSubViews() {

    }

    override fun onInitSubViews() {
        this.findViewById<TextView>(R.id.labelTextView).apply {
            setRoundRectBackground(0, 2f, "#979797", 0.5f)
        }

        // Corner radii come in x/y pairs for top-left, top-right, bottom-right and bottom-left, so
        // only the top-left and bottom-right corners are rounded.
        val drawable = GradientDrawable()
        drawable.setColor(Color.parseColor("#FFA313"))
        val radius = dip(8f).toFloat()
        drawable.cornerRadii = floatArrayOf(
                radius, radius,
                0f, 0f,
                radius, radius,
                0f, 0f
        )

        this.findViewById<TextView>(R.id.necessaryTextView).apply {
            background = drawable
        }

    }

    override fun updateUIWithBundle(bundle: PoiBundle?) {
        if (null == bundle) return
        this.bundle = bundle

        this.findViewById<TextView>(R.id.necessaryTextView).apply {
            // GONE takes the badge out of the layout as well as hiding it.
            visibility = if (bundle.isNecessary) View.VISIBLE else View.GONE
        }

        this.findViewById<TextView>(R.id.priceTextView).apply {
            // Uses the default locale, unlike the info window's ItemView, so the decimal separator
            // follows the device; a price of 3 shows as 3.00元.
            text = String.format("%.2f元", bundle.price)
        }

        this.findViewById<TextView>(R.id.nameTextView).apply {
            text = bundle.name
        }

        this.findViewById<TextView>(R.id.labelTextView).apply {
            text = bundle.label
            updateVisibilityByText()
        }

        this.findViewById<TextView>(R.id.addressTextView).apply {
            text = bundle.address
        }

        this.findViewById<TextView>(R.id.statusTextView).apply {
            text = bundle.statusDes
            // Only the exact text 未完成 gets the 54%-opaque black, and any other status value is
            // shown in green.
            if (bundle.statusDes == "未完成") {
                this.setTextColor(Color.parseColor("#8A000000"))
            } else {
                this.setTextColor(Color.parseColor("#36B96A"))
            }
            updateVisibilityByText()
        }
    }

    override fun setData(key: String?, value: Any?) {

    }
}
