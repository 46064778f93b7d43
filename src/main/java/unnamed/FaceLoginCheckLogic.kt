/*
 * Asks the server whether face verification is needed. It sends a request with no parameters to
 * the check_face_login path on the configured server host, then calls notifyResult with code 4 and
 * the parsed response when its status is 0, or code 5 otherwise.
 */
package unnamed

import com.autonavi.collection.realname.network.BaseNetworkLogic
import com.prinefen.router.logic.annotation.Logic

/**
 * 判断是否需要人脸认证
 *
 */
@Logic("人脸识别.是否需要人脸识别")
class FaceLoginCheckLogic : BaseNetworkLogic() {

    override fun getParams(): Map<String, String> {
        return LinkedHashMap()
    }

    override fun onNetworkError(throwable: Throwable?) {
        // A network failure reports code 5 with an empty message, the same as a body that can't be
        // parsed.
        notifyResult(5, "")
    }

    override fun onSuccess(s: String?) {
        val response = parseJsonToClass(s, FaceLoginResponse::class.java)
        if (null == response) {
            notifyResult(5, "")
        } else {
            // Only status 0 succeeds; any other status sends code 5 with the server's message.
            if (0 == response.status) {
                notifyResult(4, response)
            } else {
                notifyResult(5, response.message)
            }
        }
    }

    override fun getBaseUrl(): String {
        return ApiHostConfig.getServerHost()
    }

    override fun getPath(): String {
        return "/user/check_face_login"
    }

    override fun getRequestType(): Int {
        return 1
    }

    override fun addParams(params: MutableMap<Any, Any>) {
        super.addParams(params)
    }
}
