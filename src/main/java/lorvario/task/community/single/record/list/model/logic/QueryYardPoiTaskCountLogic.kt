/*
 * Asks the server for yard order counts through order/count, using request type 0 where the list
 * request uses 1. networkParams returns only product_type "yard", whatever parameters the caller
 * passes. A reply that fails to parse or carries a code other than 200 marks code 5 with one
 * shared message; otherwise code 4 carries the parsed data.
 */
package lorvario.task.community.single.record.list.model.logic

import com.prinefen.router.logic.annotation.Logic

import lorvario.task.community.base.network.BaseNetworkLogic
import lorvario.task.community.base.network.CommunityUrls
import lorvario.task.community.single.record.list.model.entity.QueryYardPoiCountResponse

/**
 * 查询不同状态下的任务数量
 */
@Logic("院内任务.院内单点.记录.网络请求.获取任务数量")
internal class QueryYardPoiTaskCountLogic : BaseNetworkLogic() {

    override fun host(): String {
        return CommunityUrls.getServerHost()
    }

    override fun path(): String {
        return "order/count"
    }

    override fun requestType(): Int {
        return 0
    }

    override fun onSuccess(json: String?) {
        val responseData = modelFromJson(json, QueryYardPoiCountResponse::class.java)
        if (responseData == null || responseData.code != 200) {
            markResult(5, "数据返回异常")
            return
        }
        markResult(4, responseData.data)
    }

    override fun networkParams(): MutableMap<Any?, Any?> {
        return mutableMapOf(
            Pair("product_type", "yard")
        )
    }
}
