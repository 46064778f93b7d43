/*
 * Asks the community server host at "order/count" for the order count, sending product_type
 * "yard_package", and parses the JSON reply as a QueryTaskCountResponse.
 */
package lorvario.task.aoi.pkg.record.list.model.logic

import com.prinefen.router.logic.annotation.Logic

import lorvario.task.aoi.base.network.BaseNetworkLogic
import lorvario.task.aoi.base.network.CommunityUrls
import lorvario.task.aoi.pkg.record.list.model.entity.QueryTaskCountResponse

@Logic("区域任务.区域包.记录.网络请求.获取任务数量")
class QueryTaskCountLogic : BaseNetworkLogic() {

    override fun host(): String {
        return CommunityUrls.getServerHost()
    }

    override fun path(): String {
        return "order/count"
    }

    override fun requestType(): Int {
        return 0
    }

    override fun networkParams(): MutableMap<Any?, Any?> {
        return mutableMapOf("product_type" to "yard_package")
    }

    /**
     * Only a parsed body with code 200 produces result 4 carrying its data; a failed parse or any
     * other code produces result 5 with an error message.
     */
    override fun onSuccess(json: String?) {
        val data = modelFromJson(json, QueryTaskCountResponse::class.java)
        if (data != null && data.code == 200) {
            markResult(4, data.data)
        } else {
            markResult(5, "数据返回异常")
        }
    }
}
