/*
 * Asks the shared query logic for the waiting-to-submit task list by returning list type "4".
 */
package com.autonavi.gxdtaojin.function.fineindoor.record.model.logic

import com.prinefen.router.logic.annotation.Logic

// 获取待提交任务的逻辑
@Logic("精细化室内.记录.网络请求.获取用户的待提交任务")
class QueryWaitSubmitTasksFromServerLogic : AbstractQueryLogic() {
    override fun getListType(): String {
        return "4"
    }
}
