/*
 * Router logic that sends a request with no parameters to the indoor statistics path on the new
 * service base and reports the parsed outcome.
 */
package unnamed

import com.prinefen.router.logic.annotation.Logic
import lorvario.task.region.base.network.BaseNetworkLogic
import com.autonavi.gxdtaojin.application.Urls

@Logic("精细化室内.记录.网络请求.获取任务数量")
class IndoorStatLogic : BaseNetworkLogic() {
    override fun getPath() = "/indoorMap/tongji"

    override fun getRequestType() = 0

    override fun getBaseUrl(): String = Urls.newServiceBase

    override fun getParams(): MutableMap<Any?, Any?> = mutableMapOf()

    /**
     * Only code 0 sends the StatResponse as result 4; a null parse or any other code sends result
     * 5 with a message.
     */
    override fun onSuccess(response: String?) {
        val result = parseJson(response, StatResponse::class.java)
        if (result?.code == 0) { // 请求成功
            sendResult(4, result)
        } else sendResult(5, "数据返回异常")
    }
}
