package unnamed

import com.autonavi.gxdtaojin.function.discovernew.record.logic.AddPoiBundle
import com.autonavi.gxdtaojin.function.discovernew.record.recyclerview.ApWaitAuditItemView
import com.alsavio.basic.base.recyclerviewfragment.view.RecyclerViewFragment

/**
 * 审核列表存储
 */
class AuditListHolder (
    var waitAuditList: RecyclerViewFragment.Params<ApWaitAuditItemView, AddPoiBundle>,
    var auditSuccessList: RecyclerViewFragment.Params<ApWaitAuditItemView, AddPoiBundle>,
    var auditFailList: RecyclerViewFragment.Params<ApWaitAuditItemView, AddPoiBundle>
) {


}
