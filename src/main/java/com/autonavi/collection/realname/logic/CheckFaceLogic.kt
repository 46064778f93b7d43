/*
 * Asks the server at CommunityUrls.getServerHost() whether a face check is needed, by a POST to
 * /user/check_face_login with no request fields, and reports the parsed CheckFaceLoginResponse
 * through markResult.
 */
package com.autonavi.collection.realname.logic

import com.autonavi.collection.realname.network.BaseNetworkLogic
import com.autonavi.collection.realname.network.CommunityUrls
import com.prinefen.router.logic.annotation.Logic

@Logic("人脸识别.是否需要人脸识别")
class CheckFaceLogic : BaseNetworkLogic() {
    override fun setParams(params: Map<*, *>) {
        super.setParams(params)
    }

    override fun networkParams(): MutableMap<String, String> {
        return mutableMapOf()
    }

    override fun requestType(): Int {
        return BaseNetworkLogic.REQUEST_POST
    }

    override fun host(): String {
        return CommunityUrls.getServerHost()
    }

    override fun path(): String {
        return "/user/check_face_login"
    }

    /**
     * An unparsable reply and a nonzero errno both end in code 5; only errno 0 passes the whole
     * response with code 4.
     */
    override fun onSuccess(json: String?) {
        val resp = modelFromJson(json, CheckFaceLoginResponse::class.java)
        if (resp == null) {
            markResult(5, "")
        } else if (resp.errno == 0) {
            markResult(4, resp)
        } else {
            markResult(5, resp.errinfo)
        }
    }

    /**
     * Uses the same empty message as an unparsable reply, so callers cannot tell the two apart by
     * the message.
     */
    override fun onFailure(e: Throwable?) {
        markResult(5, "")
    }
}
