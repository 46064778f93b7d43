/*
 * Groups the three list setups, for waiting-to-submit, waiting-for-audit and audit-result records.
 */
package lorvario.task.community.pkg.record.list.view.bundle

import com.autonavi.collection.recyclerview.recyclerview.fragment.view.RecyclerViewFragment
import lorvario.task.community.pkg.record.list.view.recyclerview.AuditResultItemView
import lorvario.task.community.pkg.record.list.view.recyclerview.WaitAuditItemView
import lorvario.task.community.pkg.record.list.view.recyclerview.WaitSubmitItemView

/**
 * Each Params pairs one row view type with Bundle as its data.
 */
class FragmentParamWrapper(
        var waitSubmit: RecyclerViewFragment.Params<WaitSubmitItemView, Bundle>,
        var waitAudit: RecyclerViewFragment.Params<WaitAuditItemView, Bundle>,
        var auditResult: RecyclerViewFragment.Params<AuditResultItemView, Bundle>)
