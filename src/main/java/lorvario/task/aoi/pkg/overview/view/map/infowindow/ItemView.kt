/*
 * One row of the map info window, showing a POI's name and its price on an orange rounded badge.
 * The host passes a size callback through putExtra under the key onPreLayoutCallback. onLayout
 * then reports the measured width and height to that callback before laying out the children,
 * which lets a one-row window fit this row.
 */
package lorvario.task.aoi.pkg.overview.view.map.infowindow

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.widget.TextView
import com.alsavio.basic.extension.setRoundedBackground
import com.alsavio.basic.widget.GGCView
import java.util.Locale
import unnamed.AppResources2
import unnamed.BundleBindable
import lorvario.task.aoi.pkg.overview.view.bundle.PoiBundle

class ItemView : GGCView, BundleBindable<PoiBundle> {
    private lateinit var priceTextView: TextView
    private lateinit var nameTextView: TextView
    private var preLayoutCallback: ((width: Int, height: Int) -> Unit)? = null

    constructor(context: Context?) : super(context)
    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    override fun getLayoutId(): Int {
        return AppResources2.layout.item_view_aoi_overview_info_window
    }

    override fun onAfterInit() {
        priceTextView = findViewById(AppResources2.id.priceTextView)
        nameTextView = findViewById(AppResources2.id.nameTextView)
    }

    override fun initListeners() {

    }

    override fun initData() {
        priceTextView.setRoundedBackground(Color.parseColor("#FE8B07"), 4f)
    }

    override fun parseAttributes(attrs: AttributeSet) {

    }

    override fun bind(bundle: PoiBundle?) {
        // A null bundle leaves the previous name and price on screen.
        bundle ?: return
        nameTextView.text = bundle.name
        // Locale.CHINA keeps a dot as the decimal separator, so a price of 12.5 shows as 12.50元.
        priceTextView.text = String.format(Locale.CHINA, "%.02f元", bundle.price)
    }

    override fun putExtra(key: String?, value: Any?) {
        // Other keys are ignored, and a null value clears the callback.
        when (key) {
            "onPreLayoutCallback" -> preLayoutCallback =
                value as (((width: Int, height: Int) -> Unit)?)
        }
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        // onLayout follows onMeasure, so the measured sizes are final here, and the callback fires
        // on every layout pass, including repeated ones.
        preLayoutCallback?.invoke(measuredWidth, measuredHeight)
        super.onLayout(changed, left, top, right, bottom)
    }

}
