/*
 * Fetches one order's detail from the community server. setParams stores order_id from the
 * caller's map, and networkParams sends it back under the same key to the order/detail path on the
 * server host. onSuccess parses the reply and reports the outcome through markResult.
 */
package lorvario.task.community.pkg.record.detail.community.model.logic

import com.prinefen.router.logic.annotation.Logic
import lorvario.task.community.base.network.BaseNetworkLogic
import lorvario.task.community.base.network.CommunityUrls
import lorvario.task.community.pkg.record.detail.community.model.entity.CommunityPackRecordDetailResponse

/** 院内包详情页 */
@Logic("院内包任务.院内包.审核.网络请求.详情页")
class QueryCommunityPackDetailLogic : BaseNetworkLogic() {

    /**
     * Null until setParams runs, and in that case order_id is sent as null.
     */
    private var orderId: String? = null

    override fun setParams(params: Map<*, *>) {
        super.setParams(params)
        orderId = stringOf(params, "order_id")
    }

    override fun requestType(): Int  = 1

    override fun networkParams(): Map<String, String?> {
        return mutableMapOf<String, String?>().apply {
            put("order_id", orderId)
        }
    }

    override fun host(): String  = CommunityUrls.getServerHost()

    override fun path(): String  = "order/detail"

    /**
     * A null parse result is reported with code 5 and a message. Otherwise the parsed response
     * goes out with code 4.
     */
    override fun onSuccess(json: String?) {
        val response = modelFromJson(json, CommunityPackRecordDetailResponse::class.java)
        if (response == null) {
            markResult(
                5, "数据解析异常"
            )
        } else {
            markResult(4, response)
        }
    }
}
