/*
 * Fetches an agreement short link by a GET to /alipay/sign with one query field. It reports a
 * SignUrlResponse through markResult, with code 4 when errno is 0 and code 5 otherwise.
 */
package com.autonavi.collection.realname.logic

import com.autonavi.collection.realname.network.BaseNetworkLogic
import com.autonavi.collection.realname.network.CommunityUrls
import com.prinefen.router.logic.annotation.Logic

@Logic("实名认证.佩仁协议短链接")
class SignLogic : BaseNetworkLogic() {

    /**
     * Defaults to "1", but setParams overwrites it and throws if the map has no String under
     * signCodeType, so the default only holds before setParams runs.
     */
    var signCodeType = "1"

    override fun setParams(params: Map<*, *>) {
        super.setParams(params)
        signCodeType = params["signCodeType"] as String
    }

    override fun networkParams(): MutableMap<String, String> {
        val params = mutableMapOf<String, String>()
        // The camel-case key read in setParams is sent under the snake-case name sign_code_type.
        params["sign_code_type"] = signCodeType
        return params
    }

    override fun requestType(): Int {
        return BaseNetworkLogic.REQUEST_GET
    }

    override fun host(): String {
        return CommunityUrls.getServerHost()
    }

    override fun path(): String {
        return "/alipay/sign"
    }

    override fun onSuccess(json: String?) {
        val resp = modelFromJson(json, SignUrlResponse::class.java)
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
