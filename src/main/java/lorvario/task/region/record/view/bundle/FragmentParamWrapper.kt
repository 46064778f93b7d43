/*
 * Groups the list-fragment parameters for the waitSubmit, waitAudit and auditResult lists into one
 * mutable holder, each Params typed by its own item view and Bundle.
 */
package lorvario.task.region.record.view.bundle

import com.alsavio.basic.base.recyclerviewfragment.view.RecyclerViewFragment
import lorvario.task.region.record.view.recyclerview.AuditResultItemView
import lorvario.task.region.record.view.recyclerview.WaitAuditItemView
import lorvario.task.region.record.view.recyclerview.WaitSubmitItemView

class FragmentParamWrapper(
        var waitSubmit: RecyclerViewFragment.Params<WaitSubmitItemView, Bundle>,
        var waitAudit: RecyclerViewFragment.Params<WaitAuditItemView, Bundle>,
        var auditResult: RecyclerViewFragment.Params<AuditResultItemView, Bundle>)
