/*
 * Shows one audited yard POI record as a list row, using the audit-result layout. The list passes
 * a YardPoiRecordItemBundle to updateUIWithBundle, which fills the name, price, reward, expiry and
 * money-status views. The other hooks do nothing. Two rounded backgrounds are built once per row
 * and swapped on the money-status label depending on its text.
 */
package lorvario.task.community.single.record.list.view.recyclerview

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import com.autonavi.floor.android.ui.Colors
import com.autonavi.floor.android.ui.drawable.drawable
import com.autonavi.floor.android.ui.kotlin.extension.updateTextAndVisible
import com.autonavi.floor.android.ui.widget.GGCView
import com.autonavi.floor.android.ui.widget.recyclerview.IItemView
import kotlinx.android.synthetic.main.item_view_yard_poi_record_audit_result_list.view.*
import lorvario.task.community.R
import lorvario.task.community.base.ui.extension.updateVisibilityByBool
import lorvario.task.community.single.record.list.view.bundle.YardPoiRecordItemBundle
import java.util.Locale

class YardPoiAuditResultItemView : GGCView, IItemView<YardPoiRecordItemBundle> {
    constructor(context: Context?) : super(context)
    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    override fun layoutID() = R.layout.item_view_yard_poi_record_audit_result_list

    override fun onFindSubViews() {

    }

    override fun onInitSelf() {

    }

    override fun onInitSubViews() {

    }

    override fun onReadAttributeSet(attrs: AttributeSet) {

    }

    override fun setData(key: String?, value: Any?) {

    }

    /**
     * Both backgrounds are built once per view instance, so rebinding a recycled row only swaps
     * drawables instead of creating new ones.
     */
    private val defaultBackground = drawable {
        color = Colors.colorPrimary
        radius = dip(8)
    }

    private val greenBackground = drawable {
        color = Colors.parseColor("#39B76C")
        radius = dip(8)
    }

    @SuppressLint("SetTextI18n")
    override fun updateUIWithBundle(bundle: YardPoiRecordItemBundle?) {
        // 名称
        nameTextView.text = bundle?.name
        // Locale.CHINA fixes '.' as the decimal separator with two places, so a price of 3.5 shows
        // as 3.50元.
        priceTextView.text = String.format(Locale.CHINA, "%.2f元", bundle?.price)
        awardTextView.text = String.format(Locale.CHINA, "+%.2f元", bundle?.award)
        // 奖励不超过 0.01 时隐藏
        awardTextView.updateVisibilityByBool(
            if (bundle != null) {
                // The reward shows only when it is strictly above 0.01. A reward of 0.01 hides it
                // and 0.02 shows it. With no bundle the view stays visible.
                !(bundle.award <= 0.01)
            } else {
                true
            }
        )
        timeTextView.text = bundle?.expireTimeDsec
        moneyFlagTextView.updateTextAndVisible(bundle?.moneyFlag)
        // Only the exact status text 已入账 gets the green background. Any other value, including
        // null, falls back to the primary colour.
        if (bundle?.moneyFlag == "已入账"){
            moneyFlagTextView.setBackground(greenBackground)
        }else{
            moneyFlagTextView.setBackground(defaultBackground)
        }
    }
}
