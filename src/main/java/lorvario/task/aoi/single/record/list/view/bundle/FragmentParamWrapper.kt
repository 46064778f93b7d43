/*
 * Holds the three list-fragment parameter sets of one record screen: waiting to submit, waiting
 * for audit, and audit result. Each set pairs its own item view type with the shared
 * YardPoiRecordItemBundle row data.
 */
package lorvario.task.aoi.single.record.list.view.bundle

import com.autonavi.collection.recyclerview.recyclerview.fragment.view.RecyclerViewFragment
import lorvario.task.aoi.single.record.list.view.recyclerview.YardPoiAuditResultItemView
import lorvario.task.aoi.single.record.list.view.recyclerview.YardPoiWaitAuditItemView
import lorvario.task.aoi.single.record.list.view.recyclerview.YardPoiWaitSubmitItemView

class FragmentParamWrapper(
    waitSubmit: RecyclerViewFragment.Params<YardPoiWaitSubmitItemView, YardPoiRecordItemBundle>,
    waitAudit: RecyclerViewFragment.Params<YardPoiWaitAuditItemView, YardPoiRecordItemBundle>,
    auditResult: RecyclerViewFragment.Params<YardPoiAuditResultItemView, YardPoiRecordItemBundle>
) {
    var waitSubmit: RecyclerViewFragment.Params<YardPoiWaitSubmitItemView, YardPoiRecordItemBundle>
    var waitAudit: RecyclerViewFragment.Params<YardPoiWaitAuditItemView, YardPoiRecordItemBundle>
    var auditResult: RecyclerViewFragment.Params<YardPoiAuditResultItemView, YardPoiRecordItemBundle>

    /**
     * The constructor values are copied into mutable properties, so a caller can replace any tab's
     * Params later.
     */
    init {
        this.waitSubmit = waitSubmit
        this.waitAudit = waitAudit
        this.auditResult = auditResult
    }
}
