/*
 * Renders one row of the waiting-for-audit list from a Bundle, filling the views of the layout
 * named by layoutID each time the row is bound. Unlike the audit-result row, it shows no award,
 * puts 预估 before the price and shows progress as finished over total. The lifecycle hooks do
 * nothing.
 */
package lorvario.task.community.pkg.record.list.view.recyclerview

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import com.autonavi.floor.android.ui.widget.GGCView
import com.autonavi.floor.android.ui.widget.recyclerview.IItemView
import com.autonavi.gxdtaojin.toolbox.utils.TypeUtils
import java.util.Locale
import kotlinx.android.synthetic.main.item_view_community_pkg_record_wait_audit_list.view.*
import lorvario.task.community.R
import lorvario.task.community.base.ui.extension.updateVisibilityByBool
import lorvario.task.community.pkg.record.list.view.bundle.Bundle

class WaitAuditItemView : GGCView, IItemView<Bundle> {

    constructor(context: Context?) : super(context)
    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    override fun layoutID(): Int {
        return R.layout.item_view_community_pkg_record_wait_audit_list
    }

    @SuppressLint("SetTextI18n")
    override fun updateUIWithBundle(bundle: Bundle?) {

        nameTextView.text = bundle?.name
        // Two decimals under Locale.CHINA, so 8.0 shows as "预估8.00元".
        priceTextView.text = java.lang.String.format(Locale.CHINA, "预估%.2f元", bundle?.price)
        // A finishCount of 3 and a totalCount of 10 give "3/10". A null bundle gives "null/null".
        progressTextView.text = "${bundle?.finishCount.toString()}/${bundle?.totalCount.toString()}"
        // The label is shown only when TypeUtils.isTrue accepts the flag.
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
