/*
 * Renders one row of the audit-result list from a Bundle: name, price, award, record count, expiry
 * text and an unable-enter label. The layout named by layoutID supplies the views.
 * updateUIWithBundle fills them through synthetic accessors each time the row is bound. The
 * remaining lifecycle hooks do nothing.
 */
package lorvario.task.community.pkg.record.list.view.recyclerview

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import com.autonavi.floor.android.ui.widget.GGCView
import com.autonavi.floor.android.ui.widget.recyclerview.IItemView
import com.autonavi.gxdtaojin.toolbox.utils.TypeUtils
import java.util.Locale
import kotlinx.android.synthetic.main.item_view_community_pkg_record_audit_result_list.view.*
import lorvario.task.community.R
import lorvario.task.community.base.ui.extension.updateVisibilityByBool
import lorvario.task.community.pkg.record.list.view.bundle.Bundle

class AuditResultItemView : GGCView, IItemView<Bundle> {

    constructor(context: Context?) : super(context)
    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    override fun layoutID(): Int {
        return R.layout.item_view_community_pkg_record_audit_result_list
    }

    @SuppressLint("SetTextI18n")
    override fun updateUIWithBundle(bundle: Bundle?) {
        nameTextView.text = bundle?.name
        // Locale.CHINA fixes the decimal separator, so a price of 12.5 shows as "12.50元".
        priceTextView.text = java.lang.String.format(Locale.CHINA, "%.2f元", bundle?.price)
        awardTextView.text = java.lang.String.format(Locale.CHINA, "+%.2f元", bundle?.award)
        // Awards of 0.01 or less are hidden, so 0.005 hides the label while 0.02 shows "+0.02元". A
        // null bundle falls to the else branch and keeps the label visible.
        if (bundle?.award != null && bundle.award <= 0.01) {
            awardTextView.updateVisibilityByBool(false)
        } else {
            awardTextView.updateVisibilityByBool(true)
        }
        // Shows only totalCount with the 条 suffix, so 7 gives "7条". With a null bundle the text
        // becomes "null条".
        progressTextView.text = "${bundle?.totalCount.toString()}条"
        unableEnterLabel.updateVisibilityByBool(TypeUtils.isTrue(bundle?.isUnableEnter))

        timeTextView.text = bundle?.expireTimeDsec
    }

    /** 设置数据 */
    override fun setData(key: String?, value: Any?) {

    }

    /** 读取属性 */
    override fun onReadAttributeSet(attrs: AttributeSet) {

    }

    /** 查找子视图 */
    override fun onFindSubViews() {

    }

    /** 初始化自身 */
    override fun onInitSelf() {

    }

    /** 初始化子视图 */
    override fun onInitSubViews() {

    }

}
