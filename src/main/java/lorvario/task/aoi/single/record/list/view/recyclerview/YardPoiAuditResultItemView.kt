/*
 * Binds one audited yard-point record from a YardPoiRecordItemBundle into a list row from the
 * audit-result layout. updateUIWithBundle fills the name, price, award and expiry text. It hides
 * the award when it is tiny. It also sets a money-flag badge and picks one of two rounded
 * backgrounds for it, both built once per view.
 */
package lorvario.task.aoi.single.record.list.view.recyclerview

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import com.autonavi.floor.android.ui.Colors
import com.autonavi.floor.android.ui.drawable.drawable
import com.autonavi.floor.android.ui.kotlin.extension.updateTextAndVisible
import com.autonavi.floor.android.ui.widget.GGCView
import com.autonavi.floor.android.ui.widget.recyclerview.IItemView
import java.util.Locale
import kotlinx.android.synthetic.main.item_view_aoi_yard_poi_record_audit_result_list.view.*
import lorvario.task.aoi.R
import lorvario.task.aoi.base.ui.extension.updateVisibilityByBool
import lorvario.task.aoi.single.record.list.view.bundle.YardPoiRecordItemBundle

/**
 * 场地点审核结果item
 */

class YardPoiAuditResultItemView : GGCView, IItemView<YardPoiRecordItemBundle> {
    /**
     * Both badge backgrounds are created once per instance, so each rebind of a recycled row only
     * swaps a reference and makes no new drawable.
     */
    private val defaultBackground = drawable {
        setColor(Colors.colorPrimary)
        setRadius(dip(8))
    }

    private val greenBackground = drawable {
        setColor(Colors.parseColor("#39B76C"))
        setRadius(dip(8))
    }

    override fun layoutID(): Int {
        return R.layout.item_view_aoi_yard_poi_record_audit_result_list
    }

    @SuppressLint("SetTextI18n")
    override fun updateUIWithBundle(bundle: YardPoiRecordItemBundle?) {
        nameTextView.text = bundle?.name

        // Amounts are formatted to two decimals with the Chinese locale and a yuan suffix, e.g.
        // 12.5 becomes "12.50元".
        priceTextView.text = String.format(Locale.CHINA, "%.2f元", bundle?.price)

        awardTextView.text = String.format(Locale.CHINA, "+%.2f元", bundle?.award)

        // The award is hidden only when it is present and at most 0.01, e.g. 0.005 hides it while
        // 0.3 shows "+0.30元". A null award or null bundle leaves it visible.
        if (bundle?.award != null && bundle.award <= 0.01) {
            awardTextView.updateVisibilityByBool(false)
        } else {
            awardTextView.updateVisibilityByBool(true)
        }

        timeTextView.text = bundle?.expireTimeDsec

        moneyFlagTextView.updateTextAndVisible(bundle?.moneyFlag)
        // The elvis operator binds tighter than ==, so a null flag compares as an empty string.
        // Only the exact text "已入账" gets the green badge, and everything else gets the
        // primary-colour one.
        if (bundle?.moneyFlag ?: "" == "已入账") {
            moneyFlagTextView.background = greenBackground
        } else {
            moneyFlagTextView.background = defaultBackground
        }
    }

    /**
     * These hooks and setData are empty, so all binding happens in updateUIWithBundle.
     */
    override fun onReadAttributeSet(attrs: AttributeSet) {
    }

    override fun onInitSelf() {
    }

    override fun onInitSubViews() {
    }

    override fun onFindSubViews() {
    }

    override fun setData(key: String?, value: Any?) {
    }

    /**
     * The constructors forward unchanged to GGCView, so the row can be built in code or from XML.
     */
    constructor(context: Context?) : super(context)
    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )
}
