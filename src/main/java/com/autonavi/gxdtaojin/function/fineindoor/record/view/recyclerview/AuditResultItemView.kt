/*
 * Shows one audited bundle as a list row: its name, address, income, whether double reward was
 * reached, and the submit, pass and fail counts for shops and guide maps. getLayoutId supplies the
 * row layout and onAfterInit looks up its TextViews. bind fills them later. Because the fields are
 * lateinit, bind must not run before onAfterInit.
 */
package com.autonavi.gxdtaojin.function.fineindoor.record.view.recyclerview

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.TextView
import com.autonavi.gxdtaojin.R
import com.autonavi.gxdtaojin.function.fineindoor.record.view.bundle.Bundle
import com.alsavio.basic.widget.GGCView
import java.util.Locale
import unnamed.BundleBindable

class AuditResultItemView : GGCView, BundleBindable<Bundle> {

    lateinit var taskNameTextView: TextView
    lateinit var addressTextView: TextView
    lateinit var incomeTextView: TextView
    lateinit var awardTextView: TextView
    lateinit var shopAuditResutTextView: TextView
    lateinit var naviAuditResutTextView: TextView

    constructor(context: Context?) : super(context)
    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    override fun getLayoutId() = R.layout.item_view_fine_indoor_record_audit_result

    override fun onAfterInit() {
        // The !! makes a missing view id fail here, during setup, rather than later in bind.
        taskNameTextView = findViewById(R.id.taskNameTextView)!!
        addressTextView = findViewById(R.id.addressTextView)!!
        incomeTextView = findViewById(R.id.incomeTextView)!!
        awardTextView = findViewById(R.id.awardTextView)!!
        shopAuditResutTextView = findViewById(R.id.shopAuditResutTextView)!!
        naviAuditResutTextView = findViewById(R.id.naviAuditResutTextView)!!
    }

    override fun initListeners() {

    }

    override fun initData() {

    }

    override fun parseAttributes(attrs: AttributeSet) = Unit

    @SuppressLint("SetTextI18n")
    override fun bind(bundle: Bundle?) {
        taskNameTextView.text = bundle?.taskName
        addressTextView.text = bundle?.address
        // Locale.CHINA keeps a dot as the decimal separator. For example, income 12.5 becomes
        // "收益：12.50元". A null bundle passes null to the formatter, which prints "null".
        incomeTextView.text = "收益：${String.format(Locale.CHINA, "%.02f", bundle?.income)}元"

        // Bundles of TYPE_SPECIAL hide the award and shop rows. Visibility is set in both
        // branches, so a view that was last bound to a special bundle shows these rows again.
        if (bundle?.auditStatus == Bundle.TYPE_SPECIAL) {
            awardTextView.visibility = View.GONE
            shopAuditResutTextView.visibility = View.GONE
        } else {
            awardTextView.visibility = View.VISIBLE
            shopAuditResutTextView.visibility = View.VISIBLE

            // A null bundle counts as no double reward, so the row shows 未达成.
            val hasDoubleReward = (bundle?.doubleReward == true)
            awardTextView.text = "翻倍奖励：" + if (hasDoubleReward) "已达成" else "未达成"
            // The shop counts default to null, and string templates print null as "null".
            shopAuditResutTextView.text =
                "店铺 提交量：${bundle?.shopSubmitCount} 通过量：${bundle?.shopPassCount} 未通过：${bundle?.shopFailCount}"
        }
        // The guide-map row is filled for every task type. Its counts default to 0.
        naviAuditResutTextView.text =
            "导览图 提交量：${bundle?.naviSubmitCount} 通过量：${bundle?.naviPassCount} 未通过：${bundle?.naviFailCount}"
    }

    override fun setExtra(key: String?, value: Any?) = Unit
}
