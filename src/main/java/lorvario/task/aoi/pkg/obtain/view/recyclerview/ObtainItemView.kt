/*
 * Shows one PoiBundle as a rounded list card with a badge, price, name, label, address and a
 * map-guide button. The child views are looked up in onAfterInit and must exist before bindBundle
 * runs. initListeners sets the unselected rounded background, and initData styles the label
 * outline and the badge shape. bindBundle fills the fields and registers this view as the bundle's
 * cell observer, so the bundle can later call onSelectStateChange to recolor the card for
 * selection.
 */
package lorvario.task.aoi.pkg.obtain.view.recyclerview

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
import unnamed.BundleBindable
import lorvario.task.aoi.pkg.obtain.view.bundle.PoiBundle
import unnamed.R
import unnamed.RoundDrawableHelper
import unnamed.setVisibleIfNotEmpty

class ObtainItemView : GGCView, BundleBindable<PoiBundle>, PoiBundle.OnClickCallback {

    constructor(context: Context?) : super(context)
    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    /**
     * This is the bundle currently shown. onSelectStateChange compares against it with equals, so
     * callbacks from a bundle that this reused view no longer shows are ignored.
     */
    var bundle: PoiBundle? = null
    lateinit var necessaryTextView: TextView
    lateinit var priceTextView: TextView
    lateinit var nameTextView: TextView
    lateinit var labelTextView: TextView
    lateinit var addressTextView: TextView
    lateinit var goMapGuideButton: IconTextButton

    override fun getLayoutId(): Int {
        return R.layout.item_view_aoi_otain_list
    }

    override fun onAfterInit() {
        necessaryTextView = findViewById(R.id.necessaryTextView)
        priceTextView = findViewById(R.id.priceTextView)
        nameTextView = findViewById(R.id.nameTextView)
        labelTextView = findViewById(R.id.labelTextView)
        addressTextView = findViewById(R.id.addressTextView)
        goMapGuideButton = findViewById(R.id.btn_go_map_guide)
    }

    override fun initListeners() {
        // This is the unselected background, with the same color and 8dp radius that
        // onSelectStateChange uses for the unselected state, so the two must be kept in sync.
        background = RoundDrawableHelper.solidRoundDrawable(
            Color.parseColor("#F8F8F8"),
            dpToPx(8F)
        )
    }

    override fun initData() {
        labelTextView.setStrokedBackgroundWithColor(
            0,
            2F,
            "#979797",
            0.5f
        )

        necessaryTextView.background = GradientDrawable().apply {
            setColor(Color.parseColor("#FFA313"))
            val radius = dpToPx(8f).toFloat()
            // cornerRadii holds four (x, y) pairs for top-left, top-right, bottom-right and
            // bottom-left. This rounds the top-left and bottom-right corners by 8dp and leaves the
            // other two square.
            cornerRadii = floatArrayOf(
                radius,
                radius,
                0f,
                0f,
                radius,
                radius,
                0f,
                0f
            )
        }
    }

    override fun parseAttributes(attrs: AttributeSet) {

    }

    override fun bindBundle(bundle: PoiBundle?) {
        // A null bundle leaves the previous bundle and its content on screen.
        if (bundle == null) {
            return
        }
        this.bundle = bundle
        // The background is not reset here; it changes only when the bundle calls
        // onSelectStateChange.
        bundle.setCellObserver(this)

        // Necessary wins over explore for the badge, so a bundle with both shows 必拍.
        if (bundle.isNecessary) {
            necessaryTextView.visibility = VISIBLE
            necessaryTextView.text = "必拍"
        } else if (bundle.isExplore) {
            necessaryTextView.visibility = VISIBLE
            necessaryTextView.text = "探索"
        } else {
            necessaryTextView.visibility = GONE
        }
        // Explore bundles hide the price; otherwise it shows with two decimals, e.g. 3.5 gives
        // "3.50元".
        if (bundle.isExplore) {
            priceTextView.text = "完成有奖"
        } else {
            // The format uses the default locale, so where the decimal separator is a comma, 3.5
            // shows as "3,50元".
            priceTextView.text = String.format("%.2f元", bundle.price)
        }

        nameTextView.text = bundle.name
        //标签
        labelTextView.text = bundle.label
        labelTextView.setVisibleIfNotEmpty()
        // The guide button shows only when the label text is exactly "院名称". TextUtils.equals also
        // accepts null text.
        if (TextUtils.equals(labelTextView.text, "院名称")) {
            goMapGuideButton.visibility = VISIBLE
            goMapGuideButton.setOnClickListener {
                // The cast requires this view to be hosted with an Activity context. The click
                // uses the coordinates and name of the bundle bound at that time.
                AppContext.notifyMapPointSelected(
                    context as Activity,
                    bundle.latLng,
                    bundle.name)
            }
        }
        else {
            goMapGuideButton.visibility = GONE
        }
        addressTextView.text = bundle.address
    }

    override fun onSelectStateChange(bundle: PoiBundle, isSelected: Boolean) {
        // Events for any bundle other than the one shown are dropped.
        if (bundle != this.bundle) {
            return
        }
        // A selected card turns #FFF2DF and an unselected one goes back to #F8F8F8, both with an
        // 8dp radius.
        background = RoundDrawableHelper.solidRoundDrawable(
            Color.parseColor(
                if (isSelected) {
                    "#FFF2DF"
                } else {
                    "#F8F8F8"
                }
            ),
            dpToPx(8F)
        )
    }

    /**
     * Extra key and value changes from the bundle have no effect on this view.
     */
    override fun onExtraChanged(key: String?, value: Any?) {
    }

}
