/*
 * Shows one yard POI record that is still waiting for audit as a list row, using the wait-audit
 * layout. Only updateUIWithBundle does work, filling the name, estimated price and expiry text
 * from the YardPoiRecordItemBundle. The lifecycle hooks and setData are empty. Unlike the
 * audit-result row, it shows no reward or money status.
 */
package lorvario.task.community.single.record.list.view.recyclerview

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import com.autonavi.floor.android.ui.widget.GGCView
import com.autonavi.floor.android.ui.widget.recyclerview.IItemView
import kotlinx.android.synthetic.main.item_view_yard_poi_record_wait_audit_list.view.*
import lorvario.task.community.R
import lorvario.task.community.single.record.list.view.bundle.YardPoiRecordItemBundle
import java.util.Locale

class YardPoiWaitAuditItemView : GGCView, IItemView<YardPoiRecordItemBundle> {
    constructor(context: Context?) : super(context)
    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    override fun layoutID() = R.layout.item_view_yard_poi_record_wait_audit_list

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

    @SuppressLint("SetTextI18n")
    override fun updateUIWithBundle(bundle: YardPoiRecordItemBundle?) {
        // 名称
        nameTextView.text = bundle?.name
        // The 预估 prefix marks the price as an estimate. Locale.CHINA keeps two decimals with a '.'
        // separator, so a price of 12 shows as 预估12.00元.
        priceTextView.text = String.format(Locale.CHINA, "预估%.2f元", bundle?.price)
        timeTextView.text = bundle?.expireTimeDsec
    }
}
