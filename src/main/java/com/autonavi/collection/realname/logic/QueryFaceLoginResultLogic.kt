/*
 * Queries the outcome of a face verification with a POST to /alipay/query_face_login_result that
 * carries no fields of its own, and reports the result through markResult.
 */
package com.autonavi.collection.realname.logic

import com.autonavi.collection.realname.network.BaseNetworkLogic
import com.autonavi.collection.realname.network.CommunityUrls
import com.prinefen.router.logic.annotation.Logic

@Logic("人脸识别.查询可信实人认证结果")
class QueryFaceLoginResultLogic : BaseNetworkLogic() {

    override fun setParams(params: Map<*, *>) {
        super.setParams(params)
    }

    override fun networkParams(): MutableMap<String, String> {
        return mutableMapOf<String, String>()
    }

    override fun requestType(): Int {
        return BaseNetworkLogic.REQUEST_POST
    }

    override fun host(): String {
        return CommunityUrls.getServerHost()
    }

    override fun path(): String {
        return "/alipay/query_face_login_result"
    }

    /**
     * A reply that does not parse yields code 5 with a fixed text; errno 0 passes the
     * QueryFaceLoginResultResponse with code 4; any other errno forwards the server's errinfo with
     * code 5.
     */
    override fun onSuccess(json: String?) {
        val resp = modelFromJson(json, QueryFaceLoginResultResponse::class.java)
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
