package com.autonavi.gxdtaojin.function.fineindoor.record.view

/**
 * Short names for the fine indoor record task info classes.
 */
typealias TaskInfo = FineIndoorRecordTaskInfo

typealias WaitSubmitTaskInfo = FineIndoorRecordWaitSubmitTaskInfo

typealias WaitAuditTaskInfo = FineIndoorRecordWaitAuditTaskInfo

typealias TaskResultInfo = FineIndoorRecordTaskResultInfo
