/*
 * Gives record-screen types role-based names. TaskInfo, WaitAuditTaskInfo and TaskResultInfo all
 * name the same type and are interchangeable, while WaitSubmitTaskInfo names WaitSubmitModel.
 */
package com.autonavi.gxdtaojin.function.fineindoor.record.view

import com.autonavi.gxdtaojin.function.fineindoor.record.model.entity.RecordListResponse
import com.autonavi.gxdtaojin.function.fineindoor.record.model.entity.WaitSubmitModel

typealias TaskInfo = RecordListResponse.TaskInfo

typealias WaitSubmitTaskInfo = WaitSubmitModel

typealias WaitAuditTaskInfo = RecordListResponse.TaskInfo

typealias TaskResultInfo = RecordListResponse.TaskInfo
