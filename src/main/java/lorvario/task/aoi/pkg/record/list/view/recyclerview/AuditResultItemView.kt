/*
 * Shows one audited Bundle as a list row, filling its name, price, award, quantity, time and lock
 * label. onAfterInit looks up the text views in the inflated layout, and bind then writes the
 * Bundle's fields into them. bind reads lateinit fields, so calling it before onAfterInit throws.
 * A null bundle still goes through every step, producing nullable texts and a visible award line.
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

class AuditResultItemView : GGCView, BundleBindable<Bundle> {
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
        return R.layout.item_view_aoi_pkg_record_audit_result_list
    }

    private lateinit var nameTextView: TextView
    private lateinit var priceTextView: TextView
    private lateinit var progressTextView: TextView
    private lateinit var unableEnterLabel: TextView
    private lateinit var timeTextView: TextView
    private lateinit var awardTextView: TextView

    /**
     * Every view id must exist in the layout returned by getLayoutId, or findViewById yields null
     * for a non-null field.
     */
    override fun onAfterInit() {
        nameTextView = findViewById(R.id.nameTextView)
        priceTextView = findViewById(R.id.priceTextView)
        progressTextView = findViewById(R.id.progressTextView)
        unableEnterLabel = findViewById(R.id.unableEnterLabel)
        timeTextView = findViewById(R.id.timeTextView)
        awardTextView = findViewById(R.id.awardTextView)
    }

    override fun initListeners() {
    }

    override fun initData() {
    }

    @SuppressLint("SetTextI18n")
    override fun bind(bundle: Bundle?) {
        nameTextView.text = bundle?.name
        // Locale.CHINA puts '.' before two decimals, so a price of 12.5 prints as "12.50" followed
        // by the literal suffix.
        priceTextView.text = String.format(Locale.CHINA, "%.2f元", bundle?.price)
        awardTextView.text = String.format(Locale.CHINA, "+%.2f元", bundle?.award)
        // award is a non-null Double, so this tests only that bundle is non-null. For example,
        // award 0.005 hides the line and award 0.02 shows "+0.02…", while a null bundle keeps it
        // visible.
        if (bundle?.award != null && bundle.award <= 0.01) {
            awardTextView.setVisible(false)
        } else {
            awardTextView.setVisible(true)
        }
        // The Kotlin template prints "null" before the suffix when bundle is null.
        progressTextView.text = "${bundle?.quantity}条"
        unableEnterLabel.setVisible(unboxOrFalse(bundle?.locked))
        timeTextView.text = bundle?.timeText
    }

    override fun setExtra(key: String?, value: Any?) {
    }
}
