/*
 * Asks the community server's "order/count" path for counts of yard_package orders. It uses
 * request type 0, whereas the list query uses 1. The reply is parsed into QueryTaskCountResponse.
 * A parse failure or a non-200 code marks result 5 with a message; otherwise result 4 carries the
 * data.
 */
package lorvario.task.community.pkg.record.list.model.logic

import com.prinefen.router.logic.annotation.Logic
import java.net.HttpURLConnection
import lorvario.task.community.base.network.BaseNetworkLogic
import lorvario.task.community.base.network.CommunityUrls
import lorvario.task.community.pkg.record.list.model.entity.QueryTaskCountResponse

@Logic("院内任务.院内包.记录.网络请求.获取任务数量")
class QueryTaskCountLogic : BaseNetworkLogic() {

    override fun host(): String = CommunityUrls.getServerHost()

    override fun path(): String = "order/count"

    override fun requestType(): Int = 0

    override fun networkParams(): MutableMap<Any, Any?> {
        return mutableMapOf("product_type" to "yard_package")
    }

    override fun onSuccess(json: String?) {
        val model = modelFromJson(json, QueryTaskCountResponse::class.java)
        if (model == null || model.code != HttpURLConnection.HTTP_OK) {
            return markResult(5, "数据返回异常")
        }
        markResult(4, model.data)
    }
}
