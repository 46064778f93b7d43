/*
 * Network logic for the order detail request: initParams captures order_id, and getParams sends it
 * to the order/detail path on the configured server host. onSuccess parses the response body into
 * OrderDetailResponse.
 */
package unnamed

import com.prinefen.router.logic.annotation.Logic
import lorvario.task.aoi.base.network.BaseNetworkLogic

@Logic("区域包任务.区域包.审核.网络请求.详情页")
class OrderDetailLogic : BaseNetworkLogic() {

    private var orderId: String? = null

    override fun getParams(): Map<String, String?> {
        return mutableMapOf(
            "order_id" to orderId
        )
    }

    override fun onSuccess(response: String?) {
        val data: OrderDetailResponse? = parseJson(response, OrderDetailResponse::class.java)
        if (data == null) {
            // Code 5 reports a parse failure with a message, while code 4 below carries the parsed
            // response.
            notifyResult(5, "数据解析异常")
            return
        }
        notifyResult(4, data)
    }

    override fun getPath(): String {
        return "order/detail"
    }

    override fun getRequestType(): Int {
        return 1
    }

    override fun initParams(params: Map<Any, Any>) {
        super.initParams(params)
        orderId = getStringParam(params, "order_id")
    }

    public override fun getBaseUrl(): String {
        return ServerConfig.getServerHost()
    }
}
