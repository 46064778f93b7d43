/*
 * Shows one Bundle as a list row with the building name, the audit status and a line of photo,
 * new-shop and updated-shop counts. GGCView gets the row layout from getLayoutId, and onAfterInit
 * looks up the three text views that bindData later fills.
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

class AuditResultItemView : GGCView, BundleBindable<Bundle> {
  private var buildingView: TextView? = null
  private var auditStatusView: TextView? = null
  private var detailView: TextView? = null

  override fun getLayoutId(): Int =
    AppResources3.layout.item_view_region_record_audit_result_list

  override fun onAfterInit() {
    buildingView = findViewById(AppResources3.id.buildingTextView)
    auditStatusView = findViewById(AppResources3.id.auditStatusTextView)
    detailView = findViewById(AppResources3.id.detailTextView)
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
    auditStatusView?.text = bundle?.auditStatus
    // With a null bundle, the first two views get null text and each count placeholder prints
    // null. Otherwise photoCount 3, newShopCount 1 and updatedShopCount 2 fill the three slots in
    // that order as 3, 1 and 2.
    detailView?.text = "提交图片量:${bundle?.photoCount}  新增店铺:${bundle?.newShopCount}  更新店铺:${bundle?.updatedShopCount}"
  }

  override fun putExtra(key: String?, value: Any?) {}

  constructor(context: Context?) : super(context)
  constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs)
  constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)
}
