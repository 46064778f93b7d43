/*
 * Groups the RecyclerViewFragment parameters for the three record lists (waiting to submit,
 * waiting for audit, and audit results), each typed by its own item view.
 */
package com.autonavi.gxdtaojin.function.fineindoor.record.view.bundle

import com.alsavio.basic.base.recyclerviewfragment.view.RecyclerViewFragment
import com.autonavi.gxdtaojin.function.fineindoor.record.view.recyclerview.AuditResultItemView
import com.autonavi.gxdtaojin.function.fineindoor.record.view.recyclerview.WaitAuditItemView
import com.autonavi.gxdtaojin.function.fineindoor.record.view.recyclerview.WaitSubmitItemView

/**
 * The properties are var, so one list's Params can be replaced without rebuilding the whole
 * wrapper.
 */
class FragmentParamWrapper(
    var waitSubmit: RecyclerViewFragment.Params<WaitSubmitItemView, Bundle>,
    var waitAudit: RecyclerViewFragment.Params<WaitAuditItemView, Bundle>,
    var auditResult: RecyclerViewFragment.Params<AuditResultItemView, Bundle>,
)
