/*
 * Queries audited-invalid tasks through the inherited logic, changing only the returned list type
 * code.
 */
package com.autonavi.gxdtaojin.function.discovernew.record.logic

import com.prinefen.router.logic.annotation.Logic

/**
 * desc: 查询已审核无效的发现新店任务的逻辑类
 */
@Logic(value = "发现新店.记录.网络请求.获取已审核无效任务")
class QueryAPAuditFailLogic : AbstractAPQueryLogic() {

    override fun getListType(): String = "3"
}
