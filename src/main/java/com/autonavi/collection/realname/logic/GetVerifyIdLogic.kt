/*
 * Requests a verify id by a GET to /alipay/get_alipay_verify_id, sending the name, card number and
 * Alipay account that setParams copied from the caller's map. The reply is parsed as a
 * RealNameResponse, the same type VerifyLogic uses. Errno 0 gives code 4 with that response, and a
 * parse failure, a server error or a network failure gives code 5 with a message.
 */
package com.autonavi.collection.realname.logic

import com.autonavi.collection.realname.network.BaseNetworkLogic
import com.autonavi.collection.realname.network.CommunityUrls
import com.prinefen.router.logic.annotation.Logic

@Logic("实名认证.获取verifyId")
class GetVerifyIdLogic : BaseNetworkLogic() {
    var id_card_name: String = ""

    var id_card_no: String = ""

    var alipay_account_no: String = ""

    /**
     * All three keys must hold String values; a missing or non-String entry throws at its cast,
     * after the base class has already received the map.
     */
    override fun setParams(params: Map<*, *>) {
        super.setParams(params)
        id_card_name = params["id_card_name"] as String
        id_card_no = params["id_card_no"] as String
        alipay_account_no = params["alipay_account_no"] as String
    }

    override fun networkParams(): MutableMap<String, String> {
        val params = mutableMapOf<String, String>()
        params["id_card_name"] = id_card_name
        params["id_card_no"] = id_card_no
        params["alipay_account_no"] = alipay_account_no
        return params
    }

    override fun requestType(): Int {
        return BaseNetworkLogic.REQUEST_GET
    }

    override fun host(): String {
        return CommunityUrls.getServerHost()
    }

    override fun path(): String {
        return "/alipay/get_alipay_verify_id"
    }

    override fun onSuccess(json: String?) {
        val resp = modelFromJson(json, RealNameResponse::class.java)
        if (resp == null) {
            markResult(5, "数据返回异常")
        } else if (resp.errno == 0) {
            markResult(4, resp)
        } else {
            markResult(5, resp.errinfo)
        }
    }

    override fun onFailure(e: Throwable?) {
        markResult(5, "网络异常")
    }

}
