/*
 * Binds one AddPoiBundle into an audit-record row: a title, a coloured status label with a price,
 * the submit time and a horizontal strip of thumbnails. onAfterInit looks up the views that
 * bindData writes to, so it must run first. Each bind builds a fresh ImageListAdapter, and tapping
 * an image opens a full-screen preview of the bundle's images at that index.
 */
package com.autonavi.gxdtaojin.function.discovernew.record.recyclerview

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.autonavi.gxdtaojin.R
import com.autonavi.gxdtaojin.function.discovernew.record.logic.AddPoiBundle
import com.autonavi.gxdtaojin.third.photoview.extension.ImagePreviewPagerActivity
import com.alsavio.basic.widget.GGCView
import unnamed.BundleBindable
import unnamed.DateUtils
import unnamed.StringNumberUtils

class ApWaitAuditItemView : GGCView, BundleBindable<AddPoiBundle> {
    override fun getLayoutId(): Int {
        return R.layout.item_view_add_poi_record_wait_audit_list
    }

    override fun parseAttributes(attrs: AttributeSet) {
    }

    override fun onAfterInit() {
        poi_name_tv = findViewById(R.id.poi_name_tv)
        audit_status_tv = findViewById(R.id.audit_status_tv)
        price_tv = findViewById(R.id.price_tv)
        submit_time_tv = findViewById(R.id.submit_time_tv)
        recycler_view = findViewById(R.id.recycler_view)
    }

    override fun initListeners() {

    }

    override fun initData() {

    }

    /**
     * These are assigned only in onAfterInit, and reading any of them earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var poi_name_tv: TextView
    lateinit var audit_status_tv: TextView
    lateinit var price_tv: TextView
    lateinit var submit_time_tv: TextView
    lateinit var recycler_view: RecyclerView

    constructor(context: Context?) : super(context)
    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)


    @SuppressLint("SetTextI18n")
    override fun bindData(bundle: AddPoiBundle) {
        // String templates print null fields as "null", so a missing taskType gives "null-"
        // followed by the name.
        poi_name_tv.text = "${bundle.taskType}-${bundle.poiName}"
        // A status outside the three codes matches no branch, so the status label and price keep
        // whatever an earlier bind set.
        when (bundle.examineResultStatus) {
            AddPoiBundle.Companion.EXAMINE_ING -> {
                audit_status_tv.text = "审核中"
                audit_status_tv.setTextColor(resources.getColor(R.color.color_FF8127))
                // Only the in-review state shows expectPrice. The passed and failed states both
                // show realPrice with a plus sign.
                price_tv.text = "预计收入${bundle.expectPrice}元"
            }
            AddPoiBundle.Companion.EXAMINE_RESULT_STATUS_SUCCESS -> {
                audit_status_tv.text = "审核通过"
                audit_status_tv.setTextColor(resources.getColor(R.color.color_00CB9B))
                price_tv.text = "+${bundle.realPrice}元"
            }
            AddPoiBundle.Companion.EXAMINE_RESULT_STATUS_FAIL -> {
                audit_status_tv.text = "审核失败"
                audit_status_tv.setTextColor(resources.getColor(R.color.color_FF4B4B))
                price_tv.text = "+${bundle.realPrice}元"
            }
        }
        // parseLongSafe turns the string timestamp into a long, which DateUtils.formatMinute then
        // formats.
        submit_time_tv.text = "提交时间：${DateUtils.formatMinute(StringNumberUtils.parseLongSafe(bundle.submitTimeDsec))}"

        // If imageList is null, recycler_view's adapter is cleared and its layout manager is left as it was.
        recycler_view.adapter = null
        bundle.imageList?.let { urlList ->
            val adapter = ImageListAdapter(urlList, context)
            adapter.setOnImageClickListener(object : ImageListAdapter.OnImageClickListener {
                override fun onImageClick(position: Int) {
                    // This reads the captured bundle again when the tap happens, not the list the
                    // adapter was built from.
                    ImagePreviewPagerActivity.startWithUriListAt(
                        context, bundle.imageList!!, position
                    )
                }
            })
            // Every bind that has images installs a new horizontal layout manager.
            recycler_view.layoutManager = LinearLayoutManager(context).apply {
                orientation = LinearLayoutManager.HORIZONTAL
            }
            recycler_view.adapter = adapter
        }
    }

    override fun setAttribute(key: String?, value: Any?) {

    }
}
