/*
 * Fetches the detail of one order from the community server. setParams reads order_id from the
 * caller's map, networkParams sends it as the only request parameter to the order/picture/detail
 * path, and onSuccess parses the reply into a SinglePoiRecordDetailResponse.
 */
package lorvario.task.community.pkg.record.detail.single.model.logic

import com.prinefen.router.logic.annotation.Logic
import lorvario.task.community.base.network.BaseNetworkLogic
import lorvario.task.community.base.network.CommunityUrls
import lorvario.task.community.pkg.record.detail.single.model.entity.SinglePoiRecordDetailResponse

@Logic("单点任务.审核.网络请求.详情页")
class QuerySinglePoiRecordDetailLogic: BaseNetworkLogic() {

    private var orderId: String? = null

    override fun setParams(params: MutableMap<Any?, Any?>) {
        super.setParams(params)
        // This must run before networkParams reads orderId; when stringOf yields null, the
        // order_id parameter is sent with a null value.
        orderId = stringOf(params, "order_id")
    }

    override fun host(): String {
        return CommunityUrls.getServerHost()
    }

    override fun path(): String {
        return "order/picture/detail"
    }

    override fun requestType(): Int {
        return 1
    }

    override fun networkParams(): MutableMap<String, String?> {
        val params = mutableMapOf<String, String?>()
        params["order_id"] = orderId

        return params
    }

    override fun onSuccess(result: String?) {
        val response = modelFromJson(result, SinglePoiRecordDetailResponse::class.java)
        // A reply that cannot be parsed is reported under code 5 with a parse-error message;
        // otherwise code 4 carries the parsed response.
        if (response == null) {
            markResult(5, "数据解析异常")
        } else {
            markResult(4, response)
        }
    }

}
