/*
 * Fetches the server configuration, takes its yard section and saves four integer settings into
 * the "CommunityServerConfig" preferences, which QueryCommunityTaskServerConfigFromLocalLogic
 * reads back. BaseNetworkLogic builds the request from host, path, requestType and networkParams,
 * and it calls onSuccess with the raw body. If the body cannot be parsed, errno is non-zero or the
 * yard section is missing, nothing is written and the previous values stay.
 */
package lorvario.task.community.base.config.model.logic

import android.content.Context
import com.prinefen.router.logic.annotation.Logic
import org.json.JSONObject
import lorvario.task.community.base.config.model.entity.ConfigResponse
import lorvario.task.community.base.network.BaseNetworkLogic
import lorvario.task.community.base.network.CommunityUrls

@Logic("院内任务.网络请求.获取服务端配置")
class QueryCommunityTaskServerConfigLogic : BaseNetworkLogic() {
    private var context: Context? = null

    override fun setParams(params: Map<*, *>) {
        super.setParams(params)
        context = params["context"] as Context?
    }

    /**
     * Without a context the preferences cannot be written, so the request is skipped entirely.
     */
    override fun shouldRun(): Boolean {
        return super.shouldRun() && context != null
    }

    override fun host(): String {
        return CommunityUrls.getConfigHost()
    }

    override fun path(): String {
        return "huodong/gxd_config"
    }

    override fun requestType(): Int {
        return 0
    }

    override fun networkParams(): MutableMap<Any, Any> {
        // The "needs" parameter is sent as an empty JSON object, alongside get_default set to "1".
        val needs = JSONObject()
        return mutableMapOf("get_default" to "1", "needs" to needs.toString())
    }

    override fun onSuccess(json: String?) {
        val response = modelFromJson(json, ConfigResponse::class.java) ?: return
        if (response.errno != 0) return
        val yardInfo = response.attributeInfo?.yard ?: return
        // A field missing from an otherwise valid yard section overwrites any stored value with
        // the default. For example, a null distance saves 100 even if 250 was stored before.
        val accuracyLimit = yardInfo.accuracyLimit ?: 100
        val distance = yardInfo.distance ?: 100
        val shootNum = yardInfo.shootNum ?: 200
        val eventDistance = yardInfo.eventDistance ?: 5000
        val editor = context!!.getSharedPreferences("CommunityServerConfig", Context.MODE_PRIVATE).edit()
        editor.putInt("AccuracyLimit", accuracyLimit)
        editor.putInt("Distance", distance)
        editor.putInt("PhotoCount", shootNum)
        editor.putInt("EventDistance", eventDistance)
        // apply commits asynchronously, so a read that follows at once may still see the old
        // values.
        editor.apply()
    }
}
