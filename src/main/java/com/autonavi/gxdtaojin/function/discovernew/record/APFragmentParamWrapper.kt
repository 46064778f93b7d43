package com.autonavi.gxdtaojin.function.discovernew.record

import com.alsavio.basic.base.recyclerviewfragment.view.RecyclerViewFragment
import com.autonavi.gxdtaojin.function.discovernew.record.logic.AddPoiBundle
import com.autonavi.gxdtaojin.function.discovernew.record.recyclerview.ApWaitAuditItemView

/**
 * Bundles three RecyclerViewFragment parameter sets of the same type, one each for the wait-audit,
 * audit-success and audit-fail lists, so they can be passed as one value.
 */
class APFragmentParamWrapper(
        var waitAudit: RecyclerViewFragment.Params<ApWaitAuditItemView, AddPoiBundle>,
        var auditSuccess: RecyclerViewFragment.Params<ApWaitAuditItemView, AddPoiBundle>,
        var auditFail: RecyclerViewFragment.Params<ApWaitAuditItemView, AddPoiBundle>
)
