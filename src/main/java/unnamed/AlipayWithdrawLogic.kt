/*
 * Sends a withdrawal request to "/alipay/transfer" on the ApiHostConfig host and turns the reply
 * into result codes. initParams must set money first; onSuccess posts 4 with the parsed
 * BaseResponse2 when errorCode is 0, otherwise 5 with a message.
 */
package unnamed

import com.autonavi.collection.realname.network.BaseNetworkLogic
import com.prinefen.router.logic.annotation.Logic

import java.util.LinkedHashMap
import java.util.UUID

@Logic("实名认证.支付宝提现")
class AlipayWithdrawLogic : BaseNetworkLogic() {
    var money = ""

    override fun getRequestType() = 0

    /**
     * Each call makes a new UUID nonce and millisecond timestamp, and LinkedHashMap keeps the
     * order money, nonce_str, timestamp.
     */
    override fun getParams(): Map<String, String> = LinkedHashMap<String, String>().apply {
        put("money", money)
        put("nonce_str", UUID.randomUUID().toString())
        put("timestamp", System.currentTimeMillis().toString())
    }

    override fun onNetworkError(e: Throwable?) {
        postResult(5, "网络数据错误")
    }

    override fun onSuccess(jsonStr: String?) {
        val resp = parseJsonToClass(jsonStr, BaseResponse2::class.java)
        if (resp == null) {
            postResult(5, "数据返回异常")
        } else {
            if (resp.errorCode == 0) {
                postResult(4, resp)
            } else {
                postResult(5, resp.errorInfo)
            }
        }
    }

    override fun getBaseUrl() = ApiHostConfig.getServerHost()

    override fun getPath() = "/alipay/transfer"

    override fun initParams(params: Map<Any, Any>) {
        super.initParams(params)
        // Throws if "money" is missing or is not a String.
        money = params["money"] as String
    }
}
