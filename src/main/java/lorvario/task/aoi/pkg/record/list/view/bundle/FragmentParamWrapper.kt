/*
 * Holds three replaceable fragment parameter sets, one each for the wait-submit, wait-audit and
 * audit-result item view lists, all with Bundle arguments.
 */
package lorvario.task.aoi.pkg.record.list.view.bundle


import com.alsavio.basic.base.recyclerviewfragment.view.RecyclerViewFragment

import lorvario.task.aoi.pkg.record.list.view.recyclerview.AuditResultItemView
import lorvario.task.aoi.pkg.record.list.view.recyclerview.WaitAuditItemView
import lorvario.task.aoi.pkg.record.list.view.recyclerview.WaitSubmitItemView

/**
 * Every property is var, so callers can swap any parameter set after construction.
 */
class FragmentParamWrapper(
        var waitSubmit: RecyclerViewFragment.Params<WaitSubmitItemView, Bundle>,
        var waitAudit: RecyclerViewFragment.Params<WaitAuditItemView, Bundle>,
        var auditResult: RecyclerViewFragment.Params<AuditResultItemView, Bundle>
)
