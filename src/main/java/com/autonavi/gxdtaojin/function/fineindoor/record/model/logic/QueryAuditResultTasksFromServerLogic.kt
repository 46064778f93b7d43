/*
 * Asks the shared query logic for the audit-result task list by returning list type "5".
 */
package com.autonavi.gxdtaojin.function.fineindoor.record.model.logic

import com.prinefen.router.logic.annotation.Logic

// 获取审核的结果的任务
@Logic("精细化室内.记录.网络请求.获取用户的审核结果任务")
class QueryAuditResultTasksFromServerLogic : AbstractQueryLogic() {
    override fun getListType(): String {
        return "5"
    }
}
