/*
 * Renders one info-window row with a POI name and a price on an orange rounded badge, and lets its
 * owner hook into layout. The owner registers a (width, height) callback through setData under the
 * key onPreLayoutCallback. onLayout then reports the measured size before it lays out the
 * children.
 */
package lorvario.task.community.pkg.overview.view.map.infowindow

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.widget.TextView
import com.autonavi.floor.android.ui.kotlin.extension.setRoundRectBackground
import com.autonavi.floor.android.ui.widget.GGCView
import com.autonavi.floor.android.ui.widget.recyclerview.IItemView
import java.util.Locale
import lorvario.task.community.R
import lorvario.task.community.pkg.overview.view.bundle.PoiBundle

class ItemView : GGCView, IItemView<PoiBundle> {

    constructor(context: Context?) : super(context)

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    override fun onReadAttributeSet(attrs: AttributeSet) {

    }

    override fun layoutID(): Int {
        return R.layout.item_view_community_overview_info_window
    }

    override fun onInitSubViews() {

        this.findViewById<TextView>(R.id.priceTextView).apply {
            setRoundRectBackground(Color.parseColor("#FE8B07"), 4f)
        }
    }

    override fun onFindSubViews() {
        // 请在onInitSubViews中初始化视图
    }

    override fun updateUIWithBundle(bundle: PoiBundle?) {

        if (null == bundle) return

        this.findViewById<TextView>(R.id.nameTextView).apply {
            text = bundle.name
        }

        this.findViewById<TextView>(R.id.priceTextView).apply {
            // Locale.CHINA fixes the decimal point whatever the device locale, so a price of 12.5
            // shows as 12.50元.
            text = String.format(Locale.CHINA, "%.02f元", bundle.price)
        }
    }

    private var preLayoutCallback: ((Int, Int) -> Unit)? = null

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        // Runs before super.onLayout, so the reported size is the one from the last measure pass.
        this.preLayoutCallback?.invoke(this.measuredWidth, this.measuredHeight)
        super.onLayout(changed, left, top, right, bottom)
    }

    override fun setData(key: String?, value: Any?) {

        // Any other key is ignored, and a null value clears the callback.
        if (key == "onPreLayoutCallback") {
            this.preLayoutCallback = value as ((Int, Int) -> Unit)?
        }
    }

    override fun onInitSelf() {

    }
}
