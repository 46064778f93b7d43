/*
 * Groups the list parameters for three record tabs (waiting to submit, waiting for audit, and
 * audit result), each pairing its item view type with Bundle data.
 */
package unnamed

import com.autonavi.gxdtaojin.function.fineindoor.record.view.bundle.Bundle
import com.autonavi.gxdtaojin.function.fineindoor.record.view.recyclerview.AuditResultItemView
import com.autonavi.gxdtaojin.function.fineindoor.record.view.recyclerview.WaitAuditItemView
import com.autonavi.gxdtaojin.function.fineindoor.record.view.recyclerview.WaitSubmitItemView
import com.alsavio.basic.base.recyclerviewfragment.view.RecyclerViewFragment

class RecordAdapters(
    var waitSubmit: RecyclerViewFragment.Params<WaitSubmitItemView, Bundle>,
    var waitAudit: RecyclerViewFragment.Params<WaitAuditItemView, Bundle>,
    var auditResult: RecyclerViewFragment.Params<AuditResultItemView, Bundle>,
)
