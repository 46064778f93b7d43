/*
 * Shows one bundle that is waiting for audit as a list row: its name, address, the shop and
 * guide-map submit counts, and the submission time. getLayoutId supplies the row layout and
 * onAfterInit looks up the TextViews that bind fills later. Because the fields are lateinit, bind
 * must run after onAfterInit.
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
import unnamed.BundleBindable
import unnamed.DateUtils

class WaitAuditItemView : GGCView, BundleBindable<Bundle> {

    lateinit var taskNameTextView: TextView
    lateinit var addressTextView: TextView
    lateinit var submitTimeTextView: TextView
    lateinit var shopAuditResutTextView: TextView
    lateinit var naviAuditResutTextView: TextView

    constructor(context: Context?) : super(context)
    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    override fun getLayoutId() = R.layout.item_view_fine_indoor_record_wait_audit

    override fun onAfterInit() {
        // The !! makes a missing view id fail during setup rather than inside bind.
        taskNameTextView = findViewById(R.id.taskNameTextView)!!
        addressTextView = findViewById(R.id.addressTextView)!!
        submitTimeTextView = findViewById(R.id.submitTimeTextView)!!
        shopAuditResutTextView = findViewById(R.id.shopAuditResutTextView)!!
        naviAuditResutTextView = findViewById(R.id.naviAuditResutTextView)!!
    }

    override fun initListeners() {}

    override fun initData() {}

    override fun parseAttributes(attrs: AttributeSet) = Unit

    @SuppressLint("SetTextI18n")
    override fun bind(bundle: Bundle?) {
        taskNameTextView.text = bundle?.taskName
        addressTextView.text = bundle?.address
        // Special bundles hide the shop row. Both branches set visibility, so a view that was
        // bound to a special bundle before shows the row again.
        if (bundle?.auditStatus == Bundle.TYPE_SPECIAL) {
            shopAuditResutTextView.visibility = View.GONE
        } else {
            shopAuditResutTextView.visibility = View.VISIBLE
            // shopSubmitCount defaults to null, which prints as "null".
            shopAuditResutTextView.text = "店铺 提交量：${bundle?.shopSubmitCount}"
        }
        // This row stays visible for every task type. A null bundle prints "null" here.
        naviAuditResutTextView.text = "导览图 提交量：${bundle?.naviSubmitCount}"
        // formatSecond runs only when submitTime is not null. The default value 0 is passed
        // through to it. A null bundle or a null time shows "提交时间：null".
        submitTimeTextView.text = "提交时间：${bundle?.submitTime?.let { DateUtils.formatSecond(it) }}"
    }

    override fun setExtra(key: String?, value: Any?) = Unit
}
