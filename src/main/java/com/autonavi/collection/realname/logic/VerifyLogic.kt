/*
 * Submits identity and Alipay account details to /alipay/modify_alipay_user_info by GET and
 * reports the RealNameResponse through markResult. setParams copies six required String entries
 * into fields, and networkParams sends them out under the same keys, so the two lists must change
 * together. Errno 0 gives code 4 with the response; an unparsable reply, any other errno or a
 * transport failure gives code 5 with a message.
 */
package com.autonavi.collection.realname.logic

import com.autonavi.collection.realname.network.BaseNetworkLogic
import com.autonavi.collection.realname.network.CommunityUrls
import com.prinefen.router.logic.annotation.Logic

@Logic("实名认证.支付宝实名验证")
class VerifyLogic : BaseNetworkLogic() {

    var id_card_name = ""

    var id_card_no = ""

    var auth_code = ""

    var verify_id = ""

    var type = ""

    var alipay_account_no = ""

    /**
     * Each of the six keys must map to a String; the first missing or non-String entry throws,
     * which leaves the later fields at their previous values.
     */
    override fun setParams(params: Map<*, *>) {
        super.setParams(params)
        id_card_name = params["id_card_name"] as String
        id_card_no = params["id_card_no"] as String
        auth_code = params["auth_code"] as String
        verify_id = params["verify_id"] as String
        type = params["type"] as String
        alipay_account_no = params["alipay_account_no"] as String
    }

    override fun networkParams(): MutableMap<String, String> {
        val params = mutableMapOf<String, String>()
        params["id_card_name"] = id_card_name
        params["id_card_no"] = id_card_no
        params["auth_code"] = auth_code
        params["verify_id"] = verify_id
        params["type"] = type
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
        return "/alipay/modify_alipay_user_info"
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
        markResult(5, "网络数据错误")
    }

    companion object{
        const val VERIFY_LOGIC_BIND = 0
        const val VERIFY_LOGIC_UN_BIND = 1
    }

}
