/*
 * Short aliases for the fragment parameter holder and the three recycler item view types, so
 * record-view code can name them tersely.
 */
package lorvario.task.region.record.view

import lorvario.task.region.record.view.bundle.FragmentParamWrapper
import lorvario.task.region.record.view.recyclerview.AuditResultItemView
import lorvario.task.region.record.view.recyclerview.WaitAuditItemView
import lorvario.task.region.record.view.recyclerview.WaitSubmitItemView

typealias Wrapper = FragmentParamWrapper
typealias WaitAudit = WaitAuditItemView
typealias WaitSubmit = WaitSubmitItemView
typealias AuditResult = AuditResultItemView
