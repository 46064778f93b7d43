/*
 * Network logic for the message/push request, registered under the same name string that
 * MessageViewModel passes to LogicRouter. The caller's parameters arrive through setParams and are
 * sent back from networkParams. The reply JSON is parsed into MessageResponse and turned into a
 * result through markResult.
 */
package com.autonavi.gxdtaojin.message.logic

import com.autonavi.gxdtaojin.application.Urls
import com.autonavi.gxdtaojin.message.entity.MessageResponse
import com.prinefen.router.logic.annotation.Logic
import lorvario.task.community.base.network.BaseNetworkLogic

@Logic("网络请求，消息触达")
class MessageLogic : BaseNetworkLogic() {

    override fun path(): String {
        return "message/push"
    }

    override fun host(): String {
        return Urls.newServiceBase
    }

    override fun requestType(): Int {
        return 0
    }

    override fun onSuccess(json: String?) {

        val response = modelFromJson(json, MessageResponse::class.java)
        // Unparseable JSON is reported with code 5 and a fixed message.
        if (response == null) {
            markResult(5, "数据解析异常")
            return
        }

        // A server code of -1 forwards the server's own description instead of the generic text.
        if (response.code == -1) {
            markResult(5, response.desc)
            return
        }

        when (response.code) {
            // Only code 200 passes the response data on, with result code 4. Any other code, for
            // example 500, ends with code 5.
            200 -> markResult(4, response.data)
            else -> markResult(5, "数据异常")
        }
    }

    override fun networkParams(): MutableMap<Any?, Any?> {
        return map
    }

    /**
     * Stays an empty map until setParams replaces it, so params set before the request are what is
     * sent.
     */
    var map : MutableMap<Any?,Any?> = mutableMapOf()

    override fun setParams(params: MutableMap<Any?, Any?>) {
        super.setParams(params)
        map = params
    }
}
