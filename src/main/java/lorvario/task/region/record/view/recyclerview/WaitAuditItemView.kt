/*
 * Shows one Bundle as a pending-audit list row with the building name, photo count, estimated
 * income and submit time. getLayoutId supplies the layout, onAfterInit caches the four text views,
 * and bindData writes each field into its labelled text.
 */
package lorvario.task.region.record.view.recyclerview

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.widget.TextView
import com.alsavio.basic.widget.GGCView
import lorvario.task.region.record.view.bundle.Bundle
import unnamed.AppResources3
import unnamed.BundleBindable

class WaitAuditItemView : GGCView, BundleBindable<Bundle> {
  private var buildingView: TextView? = null
  private var detailView: TextView? = null
  private var priceView: TextView? = null
  private var submitTimeView: TextView? = null

  override fun getLayoutId(): Int =
    AppResources3.layout.item_view_region_record_wait_audit_list

  override fun onAfterInit() {
    buildingView = findViewById(AppResources3.id.buildingTextView)
    detailView = findViewById(AppResources3.id.detailTextView)
    priceView = findViewById(AppResources3.id.priceTextView)
    submitTimeView = findViewById(AppResources3.id.submitTimeTextView)
  }

  override fun initListeners() {

  }

  override fun initData() {

  }

  override fun parseAttributes(attrs: AttributeSet) {

  }

  @SuppressLint("SetTextI18n")
  override fun bindData(bundle: Bundle?) {
    buildingView?.text = bundle?.buildingName
    detailView?.text = "提交量：${bundle?.photoCount}"
    priceView?.text = "预估收益：\u00a5${bundle?.estimatedIncome}"
    submitTimeView?.text = "提交时间：${bundle?.submitTime}"
  }

  override fun putExtra(key: String?, value: Any?) {}

  constructor(context: Context?) : super(context)
  constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs)
  constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)
}
