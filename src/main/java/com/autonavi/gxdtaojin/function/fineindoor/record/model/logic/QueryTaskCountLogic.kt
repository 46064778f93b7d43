/*
 * Fetches task counts with a request to the "/indoorMap/tongji" path on Urls.newServiceBase,
 * sending no parameters. The JSON reply is parsed into QueryTaskCountResponse and marked as result
 * 4 with the parsed object when errno is 0, and otherwise as result 5 with an error message.
 */
package com.autonavi.gxdtaojin.function.fineindoor.record.model.logic

import com.autonavi.gxdtaojin.application.Urls
import com.autonavi.gxdtaojin.function.fineindoor.record.model.entity.QueryTaskCountResponse
import com.prinefen.router.logic.annotation.Logic
import lorvario.task.region.base.network.BaseNetworkLogic

// 查询任务数量请求
@Logic("精细化室内.记录.网络请求.获取任务数量")
class QueryTaskCountLogic : BaseNetworkLogic() {

    override fun host(): String {
        return Urls.newServiceBase
    }

    override fun path(): String {
        return "/indoorMap/tongji"
    }

    override fun requestType(): Int {
        return 0
    }

    override fun networkParams(): MutableMap<Any, Any> {
        return mutableMapOf()
    }

    override fun onSuccess(json: String?) {
        val data = modelFromJson(json, QueryTaskCountResponse::class.java)
        // A null parse result fails this test too, because null == 0 is false, so it takes the
        // error branch.
        if (data?.errno == 0) {
            markResult(4, data)
        } else {
            markResult(5, "数据返回异常")
        }
    }
}
