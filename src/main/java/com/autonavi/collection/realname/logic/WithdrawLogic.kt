/*
 * Requests an Alipay transfer of the given amount by a GET to /alipay/transfer and reports the
 * WithdrawResponse through markResult, with code 4 for errno 0 and code 5 otherwise.
 */
package com.autonavi.collection.realname.logic

import com.autonavi.collection.realname.network.BaseNetworkLogic
import com.autonavi.collection.realname.network.CommunityUrls
import com.prinefen.router.logic.annotation.Logic
import java.util.UUID

@Logic("实名认证.支付宝提现")
class WithdrawLogic : BaseNetworkLogic() {

    var money: String = ""

    override fun setParams(params: Map<*, *>) {
        super.setParams(params)
        // money is passed through as the caller's String, with no parsing or range check here.
        money = params["money"] as String
    }

    override fun networkParams(): MutableMap<String, String> {
        val params = mutableMapOf<String, String>()
        params["money"] = money
        // A new random UUID and the current epoch time in milliseconds are generated on every
        // call, so repeated calls build maps with different values.
        params["nonce_str"] = UUID.randomUUID().toString()
        params["timestamp"] = System.currentTimeMillis().toString()
        return params
    }

    override fun requestType(): Int {
        return BaseNetworkLogic.REQUEST_GET
    }

    override fun host(): String {
        return CommunityUrls.getServerHost()
    }

    override fun path(): String {
        return "/alipay/transfer"
    }

    override fun onSuccess(json: String?) {
        val resp = modelFromJson(json, WithdrawResponse::class.java)
        if (resp == null) {
            markResult(5, "数据返回异常")
        } else if (resp.errno == 0) {
            markResult(4, resp)
        } else {
            markResult(5, resp.errinfo)
        }
    }

    override fun onFailure(e: Throwable?) {
        markResult(5, "网络数据错误")
    }
}
