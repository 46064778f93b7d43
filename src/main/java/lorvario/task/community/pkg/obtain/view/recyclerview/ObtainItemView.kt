/*
 * Renders one product bundle as a list item and acts as that bundle's cell observer, so its
 * background follows selection. updateUIWithBundle stores the bundle first and then registers as
 * observer. That registration calls back straight away with the current state, which the stored
 * bundle lets through. State changes for any other bundle are ignored.
 */
package lorvario.task.community.pkg.obtain.view.recyclerview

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
import lorvario.task.community.pkg.obtain.view.bundle.PoiBundle

class ObtainItemView : GGCView,IItemView<PoiBundle>,PoiBundle.OnClickCallback{


    var  bundle:PoiBundle? = null

    override fun layoutID(): Int {
        return R.layout.item_view_community_otain_list
    }

    override fun onFindSubViews() {

    }

    override fun onReadAttributeSet(attrs: AttributeSet) {

    }

    constructor(context: Context?) : super(context)
    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    override fun onInitSelf() {
        // Same color as the unselected state in onSelectStateChange, so deselection restores the
        // initial look.
        setBackground(
            DrawableCreator.create(Color.parseColor("#F8F8F8"),dip(8f))
        )
    }

    override fun onInitSubViews() {
        findViewById<TextView>(R.id.labelTextView).setRoundRectBackground(0, 2f, "#979797", 0.5f)

        val backgroundDrawable = GradientDrawable().apply {
            setColor(Color.parseColor("#FFA313"))
            val radius = dip(8f).toFloat()
            // GradientDrawable reads x,y radius pairs for top-left, top-right, bottom-right and
            // bottom-left, so only the top-left and bottom-right corners are rounded.
            cornerRadii = floatArrayOf(radius, radius, 0f, 0f, /*右下*/radius, radius, /*左下*/0f, 0f)
        }
        findViewById<TextView>(R.id.necessaryTextView).background = backgroundDrawable
    }

    override fun onSelectStateChange(bundle: PoiBundle, isSelected: Boolean) {
        // PoiBundle has no equals override, so this compares identity. A bundle this view was
        // bound to earlier still keeps this view as its cell observer, and that bundle's later
        // changes are dropped here.
        if(bundle != this.bundle){
            return
        }
        val color = if(isSelected) "#FFF2DF" else "#F8F8F8"
        setBackground(
            DrawableCreator.create(Color.parseColor(color),dip(8f))
        )
    }

    override fun setData(key: String?, value: Any?) {

    }

    override fun updateUIWithBundle(bundle: PoiBundle?) {
        if(bundle == null){
            return
        }
        // Must be assigned before setCellObserver, whose immediate callback would otherwise fail
        // the identity check in onSelectStateChange.
        this.bundle = bundle
        this.bundle?.setCellObserver(this)
        findViewById<TextView>(R.id.necessaryTextView).visibility = if (bundle.isNecessary) View.VISIBLE else View.GONE
        // Two decimals: a price of 12.5 shows as 12.50元.
        findViewById<TextView>(R.id.priceTextView).text = "%.2f元".format(bundle.price)
        findViewById<TextView>(R.id.nameTextView).text = bundle.name
        findViewById<TextView>(R.id.labelTextView).apply {
            text = bundle.label
            updateVisibilityByText()
        }
        findViewById<TextView>(R.id.addressTextView).text = bundle.address
    }
}
