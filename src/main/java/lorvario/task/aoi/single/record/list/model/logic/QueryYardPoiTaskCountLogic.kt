/*
 * Asks the server at "order/count" for the yard task counts and passes the body's data on as the
 * result.
 */
package lorvario.task.aoi.single.record.list.model.logic

import com.prinefen.router.logic.annotation.Logic
import java.net.HttpURLConnection
import lorvario.task.aoi.base.network.BaseNetworkLogic
import lorvario.task.aoi.base.network.CommunityUrls
import lorvario.task.aoi.single.record.list.model.entity.QueryYardPoiCountResponse

/**
 * 区域任务.区域单点.记录.网络请求.获取任务数量
 *
 */
@Logic("区域任务.区域单点.记录.网络请求.获取任务数量")
class QueryYardPoiTaskCountLogic : BaseNetworkLogic() {

    override fun host(): String {
        return CommunityUrls.getServerHost()
    }

    override fun path(): String {
        return "order/count"
    }

    /**
     * Only the fixed product type is sent; no caller parameters are read.
     */
    override fun networkParams(): Map<Any?, Any?> {
        val map = mutableMapOf<Any?, Any?>()
        map["product_type"] = "yard"
        return map
    }

    override fun requestType(): Int {
        return 0
    }

    override fun onSuccess(json: String?) {
        val response = modelFromJson(json, QueryYardPoiCountResponse::class.java)
        // A null parse and a non-200 code in the body are treated the same, and both end with code
        // 5.
        if (response == null || response.code != HttpURLConnection.HTTP_OK) {
            markResult(5, "数据返回异常")
            return
        }
        markResult(4, response.data)
    }
}
