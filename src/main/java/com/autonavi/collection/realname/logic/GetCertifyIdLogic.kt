/*
 * Posts meta_info to /alipay/get_certify_id on the community server and parses the reply as a
 * GetCertifyIdResponse. Errno 0 yields code 4 with that object, and any other outcome yields code
 * 5 with a text message.
 */
package com.autonavi.collection.realname.logic

import com.autonavi.collection.realname.network.BaseNetworkLogic
import com.autonavi.collection.realname.network.CommunityUrls
import com.prinefen.router.logic.annotation.Logic

@Logic("人脸识别.获取可信实人认证唯一标识")
class GetCertifyIdLogic : BaseNetworkLogic() {

    var meta_info: String = ""

    /**
     * meta_info must be present as a String, or the cast throws; it is read before the base class
     * receives the map.
     */
    override fun setParams(params: Map<*, *>) {
        meta_info = params["meta_info"] as String
        super.setParams(params)
    }

    /**
     * Sends exactly one field, the value stored by setParams.
     */
    override fun networkParams(): MutableMap<String, String> {
        val params = mutableMapOf<String, String>()
        params["meta_info"] = meta_info
        return params
    }

    override fun requestType(): Int {
        return BaseNetworkLogic.REQUEST_POST
    }

    override fun host(): String {
        return CommunityUrls.getServerHost()
    }

    override fun path(): String {
        return "/alipay/get_certify_id"
    }

    override fun onSuccess(json: String?) {
        val resp = modelFromJson(json, GetCertifyIdResponse::class.java)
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
