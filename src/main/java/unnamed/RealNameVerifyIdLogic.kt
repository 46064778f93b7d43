/*
 * Requests a verifyId for Alipay real-name verification from the configured server host.
 * fillParams copies the three identity fields out of a caller map, and getParams sends them to
 * /alipay/get_alipay_verify_id. The outcome is reported through notifyResult, with 4 for success
 * and 5 for any failure.
 */
package unnamed

import com.autonavi.collection.realname.network.BaseNetworkLogic
import com.prinefen.router.logic.annotation.Logic

/**
 *  描述: 获取支付宝实名认证的verifyId。
 */
@Logic("实名认证.获取verifyId")
class RealNameVerifyIdLogic : BaseNetworkLogic() {
    override fun getBaseUrl(): String {
        return ServerConfig.getServerHost()
    }

    var id_card_name: String = ""

    var id_card_no: String = ""

    var alipay_account_no: String = ""

    override fun getParams(): MutableMap<String, String> {
        val params = mutableMapOf<String, String>()
        params["id_card_name"] = id_card_name
        params["id_card_no"] = id_card_no
        params["alipay_account_no"] = alipay_account_no
        return params
    }

    override fun onNetworkError(e: Throwable?) {
        notifyResult(5, "网络异常，请检查网络连接")
    }

    override fun onSuccess(json: String?) {
        // A null parse result and a nonzero code both report 5. The message is fixed text in the
        // first case and the server's msg in the second.
        val response = parseJson(json, ApiResponse3::class.java)
        if (response == null) {
            notifyResult(5, "数据返回异常")
        } else {
            if (response.code == 0) { //业务数据成功返回
               notifyResult(4, response)
            } else {
                notifyResult(5, response.msg)
            }
        }

    }

    override fun getPath(): String {
        return "/alipay/get_alipay_verify_id"
    }

    override fun getRequestType(): Int {
        return 0
    }

    override fun fillParams(params: MutableMap<Any, Any>) {
        super.fillParams(params)
        // Each value is cast to String, so a missing or non-String entry throws here.
        id_card_name = params["id_card_name"] as String
        id_card_no = params["id_card_no"] as String
        alipay_account_no = params["alipay_account_no"] as String

    }
}
