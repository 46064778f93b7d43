/*
 * Network logic that asks the server for a face-login verification result, sending no request
 * parameters. A parsed response whose code is 0 is reported with status 4 and the response itself;
 * anything else is reported with status 5 and a message.
 */
package unnamed

import com.autonavi.collection.realname.network.BaseNetworkLogic
import com.prinefen.router.logic.annotation.Logic

@Logic("人脸识别.查询可信实人认证结果")
class FaceLoginResultLogic : BaseNetworkLogic() {

    override fun getParams(): Map<String, String> {
        return LinkedHashMap()
    }

    override fun onNetworkError(e: Throwable?) {
        // Every network failure reports status 5, the same status as a server rejection, so
        // callers must read the message to tell them apart.
        notifyResult(5, "网络异常，请检查网络连接")
    }

    override fun onSuccess(data: String?) {
        val response = parseJsonToClass(data, FaceLoginResponse::class.java)
        if (response == null) {
            notifyResult(5, "数据返回异常")
        } else {
            if (response.code == 0) {
                notifyResult(4, response)
            } else {
                notifyResult(5, response.message)
            }
        }
    }

    override fun getPath(): String {
        return "/alipay/query_face_login_result"
    }

    override fun getBaseUrl(): String {
        return ApiHostConfig.getServerHost()
    }

    override fun getRequestType(): Int {
        return 1
    }

    override fun bindParams(params: Map<Any, Any>) {
        super.bindParams(params)
    }
}
