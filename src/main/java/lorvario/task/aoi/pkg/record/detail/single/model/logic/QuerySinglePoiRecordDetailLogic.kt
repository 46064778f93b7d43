/*
 * Fetches the audit detail of one single-point order. It takes the same order_id path as the
 * area-pack query, but the request goes to order/picture/detail and the reply is parsed as
 * SinglePoiRecordDetailResponse.
 */
package lorvario.task.aoi.pkg.record.detail.single.model.logic

import com.prinefen.router.logic.annotation.Logic
import lorvario.task.aoi.base.network.BaseNetworkLogic
import lorvario.task.aoi.base.network.CommunityUrls
import lorvario.task.aoi.pkg.record.detail.single.model.entity.SinglePoiRecordDetailResponse

@Logic("区域单点任务.审核.网络请求.详情页")
class QuerySinglePoiRecordDetailLogic : BaseNetworkLogic() {

    /**
     * Stays null until setParams runs.
     */
    private var orderId: String? = null

    override fun path(): String {
        return "order/picture/detail"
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

    /**
     * A null parse marks code 5 with an error message instead of data, so callers never receive a
     * null response with code 4.
     */
    override fun onSuccess(json: String?) {
        val data = modelFromJson(json, SinglePoiRecordDetailResponse::class.java)
        if (data == null) {
            markResult(5, "数据解析异常")
        } else {
            markResult(4, data)
        }
    }
}
