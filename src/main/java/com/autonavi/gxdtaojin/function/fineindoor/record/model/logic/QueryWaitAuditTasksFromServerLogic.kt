/*
 * Asks the shared query logic for the waiting-for-audit task list by returning list type "1".
 */
package com.autonavi.gxdtaojin.function.fineindoor.record.model.logic

import com.prinefen.router.logic.annotation.Logic

// 获取待审核的任务的逻辑
@Logic("精细化室内.记录.网络请求.获取用户的待审核任务")
class QueryWaitAuditTasksFromServerLogic : AbstractQueryLogic() {
    override fun getListType(): String {
        return "1"
    }
}
