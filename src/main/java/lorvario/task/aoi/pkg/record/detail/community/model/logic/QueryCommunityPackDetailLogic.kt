/*
 * Fetches the audit result detail of one area-pack order. setParams copies order_id from the
 * caller's map, and networkParams sends it as the only parameter to order/detail on the community
 * host. onSuccess then parses the reply. setParams must run before the request is built, or
 * order_id is sent as null.
 */
package lorvario.task.aoi.pkg.record.detail.community.model.logic

import com.prinefen.router.logic.annotation.Logic
import lorvario.task.aoi.base.network.BaseNetworkLogic
import lorvario.task.aoi.base.network.CommunityUrls
import lorvario.task.aoi.pkg.record.detail.community.model.entity.CommunityPackRecordDetailResponse

/**
 * 获取审核结果详情
 */
@Logic("区域包任务.区域包.审核.网络请求.详情页")
class QueryCommunityPackDetailLogic : BaseNetworkLogic() {

    private var orderId: String? = null

    override fun path(): String {
        return "order/detail"
    }

    override fun host(): String {
        return CommunityUrls.getServerHost()
    }

    override fun requestType(): Int {
        return 1
    }

    override fun setParams(params: Map<*, *>) {
        super.setParams(params)
        orderId = stringOf(params, "order_id")
    }

    override fun networkParams(): MutableMap<String, String?> {
        return mutableMapOf("order_id" to orderId)
    }

    override fun onSuccess(json: String?) {
        val data = modelFromJson(json, CommunityPackRecordDetailResponse::class.java)
        // If parsing yields null, the result is code 5 with an error message; otherwise it is code
        // 4 with the parsed response.
        if (data == null) {
            markResult(5, "数据解析异常")
        } else {
            markResult(4, data)
        }
    }
}
