/*
 * A list card for one POI in the overview, on a light-grey background with 8dp rounded corners. It
 * shows a corner tag for 必拍 or 探索, the price or a reward text, the name, a label, the address and
 * a colored status. bind chooses each field from the PoiBundle's flags and status string and keeps
 * the bundle in a public property. When the shown label equals 院名称, a guide button appears that
 * passes the POI's location and name to AppContext.notifyMapPointSelected.
 */
package lorvario.task.aoi.pkg.overview.view.recyclerview

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.text.TextUtils
import android.util.AttributeSet
import android.widget.TextView
import com.autonavi.gxdtaojin.widget.IconTextButton
import com.alsavio.basic.extension.setStrokedBackgroundWithColor
import com.alsavio.basic.widget.GGCView
import unnamed.AppContext
import unnamed.AppResources2
import unnamed.BundleBindable
import lorvario.task.aoi.pkg.overview.view.bundle.PoiBundle
import unnamed.RoundDrawableHelper
import unnamed.setVisibleIfNotEmpty

class OverviewItemView : GGCView, BundleBindable<PoiBundle> {
    private lateinit var necessaryTextView: TextView
    private lateinit var priceTextView: TextView
    private lateinit var nameTextView: TextView
    private lateinit var labelTextView: TextView
    private lateinit var addressTextView: TextView
    private lateinit var statusTextView: TextView
    private lateinit var goMapGuideBtn: IconTextButton

    var bundle: PoiBundle? = null

    constructor(context: Context?) : super(context)
    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    override fun getLayoutId(): Int {
        return AppResources2.layout.item_view_aoi_overview_list
    }

    override fun onAfterInit() {
        necessaryTextView = findViewById(AppResources2.id.necessaryTextView)
        priceTextView = findViewById(AppResources2.id.priceTextView)
        nameTextView = findViewById(AppResources2.id.nameTextView)
        labelTextView = findViewById(AppResources2.id.labelTextView)
        addressTextView = findViewById(AppResources2.id.addressTextView)
        statusTextView = findViewById(AppResources2.id.statusTextView)
        goMapGuideBtn = findViewById(AppResources2.id.btn_go_map_guide)
    }

    override fun initListeners() {
        val drawable =
            RoundDrawableHelper.solidRoundDrawable(Color.parseColor("#F8F8F8"), dpToPx(8f))
        background = drawable
    }

    override fun initData() {
        labelTextView.setStrokedBackgroundWithColor(
            0,
            2f,
            "#979797",
            0.5f
        )

        val gradientDrawable = GradientDrawable()
        gradientDrawable.setColor(Color.parseColor("#FFA313"))
        val radius = dpToPx(8.0f).toFloat()
        // GradientDrawable takes x/y radius pairs in the order top-left, top-right, bottom-right,
        // bottom-left, so only the top-left and bottom-right corners are rounded, by 8dp.
        gradientDrawable.cornerRadii = floatArrayOf(
            radius,
            radius,
            0.0f,
            0.0f,
            radius,
            radius,
            0.0f,
            0.0f
        )
        necessaryTextView.background = gradientDrawable
    }

    override fun parseAttributes(attrs: AttributeSet) {

    }

    @SuppressLint("SetTextI18n")
    override fun bind(bundle: PoiBundle?) {
        bundle ?: return
        // The bundle is stored only when it is non-null, so a null bind keeps both the previous
        // bundle and the previous contents.
        this.bundle = bundle

        // 必拍&探索
        val isNecessary = bundle.isNecessary
        // isNecessary takes precedence, so a POI that is both necessary and explore shows only 必拍.
        if (isNecessary) {
            necessaryTextView.visibility = VISIBLE
            necessaryTextView.text = "必拍"
        } else if (bundle.isExplore) {
            necessaryTextView.visibility = VISIBLE
            necessaryTextView.text = "探索"
        } else {
            necessaryTextView.visibility = GONE
        }


        // The reward text replaces the price only for unfinished explore POIs; every other case
        // shows the price to two decimals in the device's default locale.
        if (bundle.statusDes == "未完成" && bundle.isExplore) {
            priceTextView.text = "完成有奖"
        } else {
            priceTextView.text = String.format("%.2f元", bundle.price)
        }
        nameTextView.text = bundle.name

        // An explore POI shows its label only when isExploreType is set and otherwise shows 待选择,
        // while a non-explore POI always shows its own label.
        if (bundle.isExploreType && bundle.isExplore) {
            labelTextView.text = bundle.label
        } else if (bundle.isExplore) {
            labelTextView.text = "待选择"
        } else {
            labelTextView.text = bundle.label
        }
        labelTextView.setVisibleIfNotEmpty()

        // This check reads the text chosen above rather than the bundle. The click listener is
        // replaced on each bind, so a recycled view opens the guide for the latest bundle.
        if (TextUtils.equals(labelTextView.text, "院名称")) {
            goMapGuideBtn.visibility = VISIBLE
            goMapGuideBtn.setOnClickListener {
                AppContext.notifyMapPointSelected(
                    context as Activity,
                    bundle.latLng,
                    bundle.name
                )
            }
        } else {
            goMapGuideBtn.visibility = GONE
        }

        addressTextView.text = bundle.address
        statusTextView.text = bundle.statusDes

        // Only the exact string 未完成 gets the grey color; any other status, including null or
        // empty, is shown in green.
        if (bundle.statusDes == "未完成") {
            statusTextView.setTextColor(Color.parseColor("#8A000000"))
        } else {
            statusTextView.setTextColor(Color.parseColor("#36B96A"))
        }

        statusTextView.setVisibleIfNotEmpty()
    }

    /**
     * Every key is ignored, so this card takes no pre-layout size callback.
     */
    override fun putExtra(key: String?, value: Any?) {

    }
}
