/*
 * Shows one Bundle that is waiting for audit as a list row, with its name, estimated price,
 * completion progress, time and lock label. onAfterInit fetches the text views from the inflated
 * layout, and bind writes the Bundle's fields into them. Because bind reads lateinit fields,
 * onAfterInit must have run first.
 */
package lorvario.task.aoi.pkg.record.list.view.recyclerview

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.widget.TextView
import com.alsavio.basic.widget.GGCView
import java.util.Locale
import lorvario.task.aoi.pkg.record.list.view.bundle.Bundle
import unnamed.BundleBindable
import unnamed.R
import unnamed.unboxOrFalse
import unnamed.setVisible

class WaitAuditItemView : GGCView, BundleBindable<Bundle> {
    constructor(context: Context?) : super(context)
    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    override fun parseAttributes(attrs: AttributeSet) {
    }

    override fun getLayoutId(): Int {
        return R.layout.item_view_aoi_pkg_record_wait_audit_list
    }

    private lateinit var nameTextView: TextView
    private lateinit var priceTextView: TextView
    private lateinit var progressTextView: TextView
    private lateinit var unableEnterLabel: TextView
    private lateinit var timeTextView: TextView

    override fun onAfterInit() {
        nameTextView = findViewById(R.id.nameTextView)
        priceTextView = findViewById(R.id.priceTextView)
        progressTextView = findViewById(R.id.progressTextView)
        unableEnterLabel = findViewById(R.id.unableEnterLabel)
        timeTextView = findViewById(R.id.timeTextView)
    }

    override fun initListeners() {
    }

    override fun initData() {
    }

    @SuppressLint("SetTextI18n")
    override fun bind(bundle: Bundle?) {
        nameTextView.text = bundle?.name
        // The price follows a literal prefix and uses two decimals, so 8 becomes "8.00".
        priceTextView.text = String.format(Locale.CHINA, "预估%.2f元", bundle?.price)
        // Writes completed over total, so 3 done of 10 gives "3/10", and a null bundle gives
        // "null/null".
        progressTextView.text = "${bundle?.completedCount}/${bundle?.quantity}"
        // The lock label shows only when unboxOrFalse returns true for the bundle's locked flag.
        unableEnterLabel.setVisible(unboxOrFalse(bundle?.locked))
        timeTextView.text = bundle?.timeText
    }

    override fun setExtra(key: String?, value: Any?) {
    }
}
