/*
 * Binds a yard-point record that is still waiting for audit into a list row from the wait-audit
 * layout. Unlike the audit-result row, it shows only the name, an estimated price and the expiry
 * text, with no award or money-flag badge.
 */
package lorvario.task.aoi.single.record.list.view.recyclerview

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import com.autonavi.floor.android.ui.widget.GGCView
import com.autonavi.floor.android.ui.widget.recyclerview.IItemView
import java.util.Locale
import kotlinx.android.synthetic.main.item_view_aoi_yard_poi_record_wait_audit_list.view.*
import lorvario.task.aoi.R
import lorvario.task.aoi.single.record.list.view.bundle.YardPoiRecordItemBundle

/**
 * 场地点等待审核的状态
 */
class YardPoiWaitAuditItemView : GGCView, IItemView<YardPoiRecordItemBundle> {
    override fun layoutID(): Int {
        return R.layout.item_view_aoi_yard_poi_record_wait_audit_list
    }

    @SuppressLint("SetTextI18n")
    override fun updateUIWithBundle(bundle: YardPoiRecordItemBundle?) {
        nameTextView.text = bundle?.name

        // The price carries the estimate prefix 预估 and two decimals under the Chinese locale, e.g.
        // 8 becomes "预估8.00元".
        priceTextView.text = String.format(Locale.CHINA, "预估%.2f元", bundle?.price)

        timeTextView.text = bundle?.expireTimeDsec
    }

    /**
     * The lifecycle hooks and setData do nothing, so updateUIWithBundle is the only place that
     * sets the row's content.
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
     * The constructors pass straight through to GGCView, so the row can be created in code or
     * inflated from XML.
     */
    constructor(context: Context?) : super(context)
    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )
}
